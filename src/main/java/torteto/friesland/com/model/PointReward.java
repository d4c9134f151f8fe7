/*
 * Holds the campaign points, coins and tokens of a reward. The public key constants drive the JSON
 * reads, and any missing or null key stays 0. The formatted getters group the numbers by
 * Config.LOCALE_FORMATTER.
 */
package torteto.friesland.com.model;

import com.google.gson.annotations.SerializedName;

import torteto.friesland.com.util.Config;

import java.text.NumberFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class PointReward {
    /******************************* CONSTANTS **********************************/

    public static final String TOKENS = "tokens";

    public static final String COINS = "coins";

    public static final String POINTS = "campaignPoints";

    /**************************** OBJECT VARIABLES ******************************/

    @SerializedName("campaignPoints")
    int mCampaignPoint = 0;

    @SerializedName("coins")
    int mCoins = 0;

    @SerializedName("tokens")
    int mTokens = 0;

    /************************************ CONSTRUCTOR ***************************/

    public PointReward() {
    }

    /**
     * Each amount is read only when its key is present and non-null. getInt throws JSONException
     * when the value cannot be read as an int.
     */
    public PointReward(JSONObject object) throws JSONException {
        if (!object.isNull(POINTS)) {
            mCampaignPoint = object.getInt(POINTS);
        }

        if (!object.isNull(COINS)) {
            mCoins = object.getInt(COINS);
        }

        if (!object.isNull(TOKENS)) {
            mTokens = object.getInt(TOKENS);
        }
    }

    /*************************** GETTER AND SETTER *****************************/

    public int getCampaignPoint() {
        return mCampaignPoint;
    }

    /**
     * Formats with a new number instance on each call, grouped by Config.LOCALE_FORMATTER.
     */
    public String getFormattedCampaignPoints() {
        return NumberFormat.getNumberInstance(Config.LOCALE_FORMATTER).format(mCampaignPoint);
    }

    public int getCoins() {
        return mCoins;
    }

    public int getTokens() {
        return mTokens;
    }

    public String getFormattedCoins() {
        return NumberFormat.getNumberInstance(Config.LOCALE_FORMATTER).format(mCoins);
    }
}
