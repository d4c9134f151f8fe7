/*
 * Holds one goal (challenge): id, name, description, point reward, action, metadata and expiry. It
 * is built from JSON, from defaults, or as a copy of another Goal. Keys that are missing or null
 * keep non-null defaults, so the getters never return null for these fields.
 */
package torteto.friesland.com.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Goal {

    /****************************** OBJECT VARIABLES *****************************/

    Long mId = 0L;

    /**
     * Empty string rather than null, so callers can use it without checking.
     */
    String mName = "";

    String mDescription = "";

    PointReward mPointReward = new PointReward();

    Action mAction = new Action();

    GoalMetadata mGoalMetadata = new GoalMetadata();

    /**
     * The expiry is kept as the raw string and stays empty when the JSON does not provide it.
     */
    String mExpiredAt = "";

    /************************************ CONSTRUCTOR ***************************/

    public Goal() {
    }

    /**
     * Copies field by field. The PointReward, Action and GoalMetadata references are shared with
     * the source, so changing one of those objects affects both goals.
     */
    public Goal(Goal goal) {
        mId = goal.getId();
        mName = goal.getName();
        mDescription = goal.getDescription();
        mPointReward = goal.getPointReward();
        mAction = goal.getAction();
        mGoalMetadata = goal.getGoalMetadata();
        mExpiredAt = goal.getExpiredAt();
    }

    /**
     * The JSON key "metadata", not "goalMetadata", fills mGoalMetadata. Nested objects are parsed
     * by their own constructors, which can throw JSONException.
     */
    public Goal(JSONObject object) throws JSONException {
        if (!object.isNull("id")) {
            mId = object.getLong("id");
        }
        if (!object.isNull("name")) {
            mName = object.getString("name");
        }
        if (!object.isNull("description")) {
            mDescription = object.getString("description");
        }

        if (!object.isNull("pointReward")) {
            mPointReward = new PointReward(object.getJSONObject("pointReward"));
        }

        if (!object.isNull("action")) {
            mAction = new Action(object.getJSONObject("action"));
        }

        if (!object.isNull("metadata")) {
            mGoalMetadata = new GoalMetadata(object.getJSONObject("metadata"));
        }

        if (!object.isNull("expiredAt")) {
            mExpiredAt = object.getString("expiredAt");
        }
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

    public PointReward getPointReward() {
        return mPointReward;
    }

    public Action getAction() {
        return mAction;
    }

    public GoalMetadata getGoalMetadata() {
        return mGoalMetadata;
    }

    public String getExpiredAt() {
        return mExpiredAt;
    }
}
