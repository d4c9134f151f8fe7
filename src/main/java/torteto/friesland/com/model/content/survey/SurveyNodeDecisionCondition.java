/*
 * Holds one comparison from a survey decision: a source, an operand naming the comparison and a
 * value, all kept as strings read from JSON. The public constants list the operand names from
 * greaterThan to notEqualTo, but this class stores whatever operand string arrives and performs no
 * comparison itself.
 */
package torteto.friesland.com.model.content.survey;

import org.json.JSONException;
import org.json.JSONObject;

public class SurveyNodeDecisionCondition {
    public static final String GREATER_THAN = "greaterThan";
    public static final String GREATER_THAN_OR_EQUAL_TO = "greaterThanOrEqualTo";
    public static final String LESS_THAN = "lessThan";
    public static final String LESS_THAN_OR_EQUAL_TO = "lessThanOrEqualTo";
    public static final String EQUAL_TO = "equalTo";
    public static final String NOT_EQUAL_TO = "notEqualTo";

    String mSource = "";
    String mOperand = "";
    /**
     * The value is stored as a string even when it looks numeric, so a numeric comparison has to
     * parse it first.
     */
    String mValue = "";

    public SurveyNodeDecisionCondition() {
    }

    public SurveyNodeDecisionCondition(JSONObject json) throws JSONException {

        if (!json.isNull("source")) {
            mSource = json.getString("source");
        }

        if (!json.isNull("operand")) {
            mOperand = json.getString("operand");
        }

        if (!json.isNull("value")) {
            mValue = json.getString("value");
        }
    }

    public String getValue() {
        return mValue;
    }

    public String getOperand() {
        return mOperand;
    }

    public String getSource() {
        return mSource;
    }
}
