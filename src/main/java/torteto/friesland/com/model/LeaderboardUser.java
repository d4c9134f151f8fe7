/*
 * A User read from a leaderboard entry, with the entry's rank. The nested "user" object goes to
 * the User constructor, and "userRank" is required.
 */
package torteto.friesland.com.model;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaderboardUser extends User {

    /**************************** OBJECT VARIABLES ******************************/

    private int mRank = 0;

    /************************** CONSTRUCTOR AND LOADER **************************/

    public LeaderboardUser(JSONObject object) throws JSONException {
        // Both keys are required: getJSONObject and getInt throw JSONException when "user" or
        // "userRank" is missing or has the wrong type.
        super(object.getJSONObject("user"));
        mRank = object.getInt("userRank");
    }

    /*************************** GETTER AND SETTER ******************************/

    public int getRank() {
        return mRank;
    }
}
