/*
 * Holds one choice of a survey form field as a value and a display label, each read from its JSON
 * key and left empty when that key is missing or null.
 */
package torteto.friesland.com.model.content.survey;

import org.json.JSONException;
import org.json.JSONObject;

public class SurveyFormOption {
    String mValue = "";
    String mLabel = "";

    public SurveyFormOption() {
    }

    public SurveyFormOption(JSONObject json) throws JSONException {
        if (!json.isNull("value")) {
            mValue = json.getString("value");
        }

        if (!json.isNull("label")) {
            mLabel = json.getString("label");
        }
    }

    public String getValue() {
        return mValue;
    }

    public String getLabel() {
        return mLabel;
    }

}
