package torteto.friesland.com.model.dicountrewards;

import org.json.JSONObject;

/**
 * The answer to a redemption: the code issued (or a reference when there is none) and its text.
 */
public class DiscountRewardsCode {

    private String code;
    private String reference;
    private String description;

    public DiscountRewardsCode(JSONObject jsonObject) {
        this.code = jsonObject.optString("code", "");
        this.reference = jsonObject.optString("reference", "");
        this.description = jsonObject.optString("description", "");
    }

    public String getCode() {
        return code;
    }

    public String getReference() {
        return reference;
    }

    public String getDescription() {
        return description;
    }
}
