/*
 * Holds validation settings for a survey form field: whether it is required, a min and a max, and
 * a date window counted in days from now, parsed from an attributes JSON object. Missing or null
 * keys keep the defaults of not required, max 0, min 1 and both day offsets 0.
 */
package torteto.friesland.com.model.content.survey;

import org.json.JSONException;
import org.json.JSONObject;

public class SurveyFormAttribute {
    boolean mRequired = false;
    int mMax = 0;
    int mMin = 1;
    int mMaxDaysFromNow = 0;
    int mMinDaysFromNow = 0;

    public SurveyFormAttribute() {
    }

    public SurveyFormAttribute(JSONObject json) throws JSONException {
        if (!json.isNull("required")) {
            mRequired = json.getBoolean("required");
        }

        if (!json.isNull("max")) {
            mMax = json.getInt("max");
        }

        if (!json.isNull("min")) {
            mMin = json.getInt("min");
        }

        // The JSON keys maxDate and minDate hold whole numbers of days, read with getInt into the
        // days-from-now fields.
        if (!json.isNull("maxDate")) {
            mMaxDaysFromNow = json.getInt("maxDate");
        }

        if (!json.isNull("minDate")) {
            mMinDaysFromNow = json.getInt("minDate");
        }
    }

    public boolean isRequired() {
        return mRequired;
    }

    public int getMax() {
        return mMax;
    }

    public int getMin() {
        return mMin;
    }

    public int getMaxDaysFromNow() {
        return mMaxDaysFromNow;
    }

    public int getMinDaysFromNow() {
        return mMinDaysFromNow;
    }

}
