/*
 * Holds one discount-reward redemption record read from a JSON object, with a getter and setter
 * for each field. The constructor reads the fields in the order declared. A key that is absent or
 * JSON null gets a default: -1 for the reward and an empty string for the texts.
 */
package torteto.friesland.com.model.dicountrewards;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscountRewardsHistory {

    private int reward;
    private String rewardName;
    private String redemptionCode;
    private String redemptionType;
    private String createdAt;

    public DiscountRewardsHistory(JSONObject jsonObject) {
        try {
            // A null or absent reward becomes -1, which keeps it apart from a parsed reward of 0.
            this.reward = jsonObject.isNull("reward") ? -1 : jsonObject.getInt("reward");
            this.rewardName = jsonObject.isNull("reward_name") ? "" : jsonObject.getString("reward_name");
            this.redemptionCode = jsonObject.isNull("redemption_code") ? "" : jsonObject.getString("redemption_code");
            this.redemptionType = jsonObject.isNull("redemption_type") ? "" : jsonObject.getString("redemption_type");
            this.createdAt = jsonObject.isNull("created_at") ? "" : jsonObject.getString("created_at");
        } catch (JSONException e) {
            // A value that is present but cannot be converted, such as a non-numeric reward, stops
            // parsing here. Fields read before it keep their parsed values, and the rest keep Java
            // defaults: 0 for reward, null for the strings.
            e.printStackTrace();
        }
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public String getRedemptionCode() {
        return redemptionCode;
    }

    public void setRedemptionCode(String redemptionCode) {
        this.redemptionCode = redemptionCode;
    }

    public String getRedemptionType() {
        return redemptionType;
    }

    public void setRedemptionType(String redemptionType) {
        this.redemptionType = redemptionType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
