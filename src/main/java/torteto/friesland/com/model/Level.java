/*
 * Models a level: id, name, description, level-up reward, points required, required goals, image
 * metadata and an optional next level. The Gson names match the keys the JSON constructor reads,
 * so both ways of filling the object use the same fields. The JSON constructor keeps defaults for
 * missing or null keys and parses nested objects through their own constructors. A nested
 * nextLevel is itself a Level.
 */
package torteto.friesland.com.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Level {

    /******************************** CONSTANT VARIABLE ****************************/

    private static transient String CAMPAIGN_POINTS_REQUIRED = "campaignPointsRequired";

    private static transient String GOALS_REQUIRED = "goalsRequired";

    /****************************** OBJECT VARIABLES *****************************/

    @SerializedName("id")
    Long mId = 0L;

    @SerializedName("name")
    String mName = "";

    @SerializedName("description")
    String mDescription = "";

    @SerializedName("levelUpPointReward")
    PointReward mLevelUpPointReward = new PointReward();

    @SerializedName("campaignPointsRequired")
    int mCampaignPointsRequired = 0;

    @SerializedName("goalsRequired")
    List<Goal> mGoalsRequired = new ArrayList<>();

    @SerializedName("levelMetadata")
    LevelMetadata mLevelMetadata = new LevelMetadata();

    /**
     * Stays null unless the JSON has a non-null nextLevel, so callers of getNextLevel must handle
     * null.
     */
    @SerializedName("nextLevel")
    NextLevel mNextLevel = null;

    /************************************ CONSTRUCTOR ***************************/

    public Level() {
    }

    /**
     * Nested constructors can throw JSONException, and that aborts the whole Level.
     */
    public Level(JSONObject object) throws JSONException {
        if (!object.isNull("id")) {
            mId = object.getLong("id");
        }
        if (!object.isNull("name")) {
            mName = object.getString("name");
        }
        if (!object.isNull("description")) {
            mDescription = object.getString("description");
        }
        if (!object.isNull(CAMPAIGN_POINTS_REQUIRED)) {
            mCampaignPointsRequired = object.getInt(CAMPAIGN_POINTS_REQUIRED);
        }
        if (!object.isNull("levelUpPointReward")) {
            mLevelUpPointReward = new PointReward(object.getJSONObject("levelUpPointReward"));
        }
        if (!object.isNull("levelMetadata")) {
            mLevelMetadata = new LevelMetadata(object.getJSONObject("levelMetadata"));
        }
        // NextLevel extends Level, so parsing recurses through nested nextLevel objects as deep as
        // the JSON goes.
        if (!object.isNull("nextLevel")) {
            mNextLevel = new NextLevel(object.getJSONObject("nextLevel"));
        }
        // Goals are appended to the list created at field initialisation. When the key is missing
        // or null the list stays empty.
        if (!object.isNull(GOALS_REQUIRED)) {
            JSONArray goals = object.getJSONArray(GOALS_REQUIRED);
            for (int i = 0 ; i < goals.length() ; ++i) {
                mGoalsRequired.add(new Goal(goals.getJSONObject(i)));
            }
        }
    }

    public NextLevel getNextLevel() {
        return mNextLevel;
    }

    public void setNextLevel(NextLevel mNextLevel) {
        this.mNextLevel = mNextLevel;
    }

    /*************************** GETTER AND SETTER ******************************/

    public Long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getDescription() {
        return mDescription;
    }

    public PointReward getLevelUpPointReward() {
        return mLevelUpPointReward;
    }

    public LevelMetadata getLevelMetadata() {
        return mLevelMetadata;
    }

    public int getCampaignPointsRequired() {
        return mCampaignPointsRequired;
    }

    public List<Goal> getGoalsRequired() {
        return mGoalsRequired;
    }
}
