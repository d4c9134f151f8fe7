/*
 * Holds one branch of a decision node: the conditions parsed from JSON and the id of the node the
 * branch leads to, with getJson serialising the whole branch through Gson. Conditions keep their
 * array order, and the list is empty when the key is missing or null.
 */
package torteto.friesland.com.model.content.survey;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SurveyNodeDecision {
    List<SurveyNodeDecisionCondition> mSurveyNodeDecisionConditions = new ArrayList<>();
    String mNextNodeId = "";

    /**
     * This is the only constructor, so every instance comes from parsed JSON; a malformed
     * condition aborts it with JSONException.
     */
    public SurveyNodeDecision(JSONObject json) throws JSONException {
        if (!json.isNull("conditions")) {
            for (int i = 0; i < json.getJSONArray("conditions").length(); i++) {
                SurveyNodeDecisionCondition condition = new SurveyNodeDecisionCondition(json.getJSONArray("conditions").getJSONObject(i));
                mSurveyNodeDecisionConditions.add(condition);
            }
        }

        if (!json.isNull("nextNodeId")) {
            mNextNodeId = json.getString("nextNodeId");
        }
    }

    public List<SurveyNodeDecisionCondition> getSurveyNodeDecisionConditions() {
        return mSurveyNodeDecisionConditions;
    }

    public String getNextNodeId() {
        return mNextNodeId;
    }

    /**
     * Gson writes the field names mSurveyNodeDecisionConditions and mNextNodeId, with each
     * condition's fields nested inside.
     */
    public String getJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
