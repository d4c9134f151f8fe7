/*
 * Models a survey as nodes linked by string ids: each node holds its id, a type of form, decision
 * or end, display text, a list of form fields, a list of decisions and a next node id. The JSON
 * constructor builds the nested SurveyNodeForm and SurveyNodeDecision objects element by element,
 * so a failure in any of them aborts the whole node with JSONException. Nothing here checks that
 * the filled lists match the type; callers pick the list to use from getType.
 */
package torteto.friesland.com.model.content.survey;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SurveyNode {
    /**
     * Values that mType is compared against; the parser itself stores any type string the JSON
     * gives.
     */
    public static final String NODE_TYPE_FORM = "form";
    public static final String NODE_TYPE_DECISION = "decision";
    public static final String NODE_TYPE_END = "end";

    private String mId = "";
    private String mType = "";
    private String mText = "";
    private List<SurveyNodeForm> mSurveyNodeForms = new ArrayList<>();
    private List<SurveyNodeDecision> mSurveyNodeDecisions = new ArrayList<>();
    private String mNextNodeId = "";

    public SurveyNode() {
    }

    public SurveyNode(JSONObject json) throws JSONException {
        if (!json.isNull("id")) {
            mId = json.getString("id");
        }

        if (!json.isNull("type")) {
            mType = json.getString("type");
        }

        if (!json.isNull("text")) {
            mText = json.getString("text");
        }

        // Forms and decisions keep the order of their JSON arrays, and a missing or null key
        // leaves the list empty.
        if (!json.isNull("forms")) {
            for (int i = 0; i < json.getJSONArray("forms").length(); i++) {
                mSurveyNodeForms.add(new SurveyNodeForm(json.getJSONArray("forms").getJSONObject(i)));
            }
        }

        if (!json.isNull("decisions")) {
            for (int i = 0; i < json.getJSONArray("decisions").length(); i++) {
                mSurveyNodeDecisions.add(new SurveyNodeDecision(json.getJSONArray("decisions").getJSONObject(i)));
            }
        }

        if (!json.isNull("nextNodeId")) {
            mNextNodeId = json.getString("nextNodeId");
        }
    }

    public String getId() {
        return mId;
    }

    public String getType() {
        return mType;
    }

    public String getText() {
        return mText;
    }

    /**
     * Returns the first form and throws IndexOutOfBoundsException when the node has no forms, so
     * call it only on a node whose forms list is non-empty.
     */
    public SurveyNodeForm getTheOnlyOneSurveyForm() {
        return mSurveyNodeForms.get(0);
    }

    /**
     * Returns the internal list, not a copy.
     */
    public List<SurveyNodeForm> getSurveyNodeForms() {
        return mSurveyNodeForms;
    }

    public List<SurveyNodeDecision> getSurveyNodeDecisions() {
        return mSurveyNodeDecisions;
    }

    public String getNextNodeId() {
        return mNextNodeId;
    }
}
