/*
 * Holds the four optional parts an achievement can carry: a point reward, a goal, a level and a
 * badge. Each part is parsed from its own key when present. When the key is missing or JSON null,
 * an empty default object takes its place, so Achievement can chain into any getter without a null
 * check, whatever the achievement type.
 */
package torteto.friesland.com.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AchievementInfo {

	private PointReward mPointReward;
	private Goal mGoal;
	private Level mLevel;
	private Badge mBadge;

	public AchievementInfo() {
		super();
		mPointReward = new PointReward();
		mGoal = new Goal();
		mLevel = new Level();
		mBadge = new Badge();
	}

	public AchievementInfo(JSONObject achievementInfoJson) throws JSONException {
		super();
		// isNull is true both for an absent key and for an explicit JSON null, so either case gets
		// the default object.
		if (!achievementInfoJson.isNull("pointReward")) {
			mPointReward = new PointReward(achievementInfoJson.getJSONObject("pointReward"));
		} else {
			mPointReward = new PointReward();
		}

		if (!achievementInfoJson.isNull("goal")) {
			mGoal = new Goal(achievementInfoJson.getJSONObject("goal"));
		} else {
			mGoal = new Goal();
		}

		if (!achievementInfoJson.isNull("level")) {
			mLevel = new Level(achievementInfoJson.getJSONObject("level"));
		} else {
			mLevel = new Level();
		}

		if (!achievementInfoJson.isNull("badge")) {
			mBadge = new Badge(achievementInfoJson.getJSONObject("badge"));
		} else {
			mBadge = new Badge();
		}
	}

	public PointReward getPointReward() {
		return mPointReward;
	}

	public Goal getGoal() {
		return mGoal;
	}

	public Level getLevel() {
		return mLevel;
	}

	public Badge getBadge() {
		return mBadge;
	}
}
