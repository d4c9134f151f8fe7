/*
 * Describes one input field of a survey form node: its type (dropdown, textbox, number or date per
 * the constants), name, label, validation attributes and choice options, parsed from JSON. The
 * attributes field always holds an object, the defaults unless the JSON supplies a non-empty
 * attributes object. Options keep their array order and stay empty when absent.
 */
package torteto.friesland.com.model.content.survey;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SurveyNodeForm {
    public static final String TYPE_DROPDOWN = "dropdown";
    public static final String TYPE_TEXTBOX = "textbox";
    public static final String TYPE_NUMBER = "number";
    public static final String TYPE_DATE = "date";

    //Type, name, label, attributes, options
    String mType = "";
    String mName = "";
    String mLabel = "";
    /**
     * Starts as a default SurveyFormAttribute and is only ever replaced by a new one, so the
     * getter never returns null and gives not required, min 1 and max 0 when the JSON has no
     * attributes.
     */
    SurveyFormAttribute mSurveyFormAttribute = new SurveyFormAttribute();
    List<SurveyFormOption> mSurveyFormOptions = new ArrayList<>();

    public SurveyNodeForm() {
    }

    public SurveyNodeForm(JSONObject json) throws JSONException {
        if (!json.isNull("type")) {
            mType = json.getString("type");
        }

        if (!json.isNull("name")) {
            mName = json.getString("name");
        }

        if (!json.isNull("label")) {
            mLabel = json.getString("label");
        }

        // An attributes value whose text is exactly {} is treated like a missing one and keeps the
        // defaults; any other value is parsed with getJSONObject.
        if (!json.isNull("attributes") && !json.getString("attributes").equals("{}")) {
            mSurveyFormAttribute = new SurveyFormAttribute(json.getJSONObject("attributes"));
        }

        if (!json.isNull("options")) {
            for (int i = 0; i < json.getJSONArray("options").length(); i++) {
                mSurveyFormOptions.add(new SurveyFormOption(json.getJSONArray("options").getJSONObject(i)));
            }
        }
    }

    public String getType() {
        return mType;
    }

    public String getName() {
        return mName;
    }

    public String getLabel() {
        return mLabel;
    }

    public SurveyFormAttribute getSurveyFormAttribute() {
        return mSurveyFormAttribute;
    }

    public List<SurveyFormOption> getSurveyFormOptions() {
        return mSurveyFormOptions;
    }

    /**
     * Gson skips the static type constants and writes mType, mName, mLabel, the nested attribute
     * object and the options list under their field names.
     */
    public String getJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
