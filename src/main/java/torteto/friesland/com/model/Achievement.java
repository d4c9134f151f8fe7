/*
 * Models one feed achievement parsed from a JSON object with a "type" string and an
 * "achievementInfo" object, and turns it into what a list row shows. The type chooses the branch
 * in each of the three presentation methods. getAchievementText builds a styled sentence from a
 * string resource and a value taken from AchievementInfo, getIconDrawableId picks a bundled icon,
 * and getIconImageUrl picks a remote image. The no-argument constructor leaves the type empty, so
 * every switch takes its default and yields empty text, icon 0 and an empty URL.
 */
package torteto.friesland.com.model;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.friesland.torteto.R;

import torteto.friesland.com.util.Config;

import java.text.NumberFormat;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class Achievement {

	/** Contains List of Achievement Related Constants */
	public static final String POINT_REWARD_ACTION_PERFORMED = "pointRewardActionPerformed";
	public static final String POINT_REWARD_LEVEL_UP = "pointRewardLevelUp";
	public static final String POINT_REWARD_GOAL_COMPLETION = "pointRewardGoalCompletion";
	public static final String GOAL_COMPLETED = "goalCompleted";
	public static final String BADGE_EARNED = "badgeEarned";
	public static final String LEVEL_UP = "levelUp";
	public static final String GOAL_UNLOCKED = "goalUnlocked";
	public static final String BADGE_UNLOCKED = "badgeUnlocked";

	/**
	 * Empty by default so the switch statements below take their default branch instead of failing
	 * on a null string.
	 */
	private String mType = "";
	private AchievementInfo mInfo;

	public Achievement() {
		super();
		mInfo = new AchievementInfo();
	}

	/**
	 * Both keys are required: getString and getJSONObject throw JSONException when "type" or
	 * "achievementInfo" is absent, and the exception leaves no achievement built.
	 */
	public Achievement(JSONObject achievementJson) throws JSONException {
		super();
		mType = achievementJson.getString("type");
		mInfo = new AchievementInfo(achievementJson.getJSONObject("achievementInfo"));
	}

	public String getType() {
		return mType;
	}

	public AchievementInfo getInfo() {
		return mInfo;
	}

	/**
	 * Formats one value (an amount, or a goal, badge or level name) into the string resource for
	 * the type, then styles that value in the finished text. Unknown types return an empty
	 * builder.
	 */
	public SpannableStringBuilder getAchievementText(Context activityContext) {
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
		String achievementText;

		switch (mType) {
			case POINT_REWARD_ACTION_PERFORMED:
			case POINT_REWARD_GOAL_COMPLETION:
			case POINT_REWARD_LEVEL_UP:
				// The three point-reward types share one message and points win over coins. With
				// 250 points and 10 coins only the points are shown; with 0 points the coins
				// message is used, even when coins are also 0.
				int points = mInfo.getPointReward().getCampaignPoint();
				int coins = mInfo.getPointReward().getCoins();
				// The same formatted string is passed to highlightBlue, because that method finds
				// the value again by searching the finished text for it.
				String formattedPoints = NumberFormat.getNumberInstance(Config.LOCALE_FORMATTER).format(points);
				String formattedCoins = NumberFormat.getNumberInstance(Config.LOCALE_FORMATTER).format(coins);
				if (points != 0) {
					achievementText = String.format(activityContext.getString(R.string.achievement_text_earned_points), formattedPoints);
					stringBuilder.append(achievementText);
					highlightBlue(activityContext, stringBuilder, formattedPoints);
				} else {
					achievementText = String.format(activityContext.getString(R.string.achievement_text_earned_coins), formattedCoins);
					stringBuilder.append(achievementText);
					highlightBlue(activityContext, stringBuilder, formattedCoins);
				}
				break;
			case GOAL_COMPLETED:
				String goalName = mInfo.getGoal().getName();
				achievementText = String.format(activityContext.getString(R.string.achievement_text_completed_goal), goalName);
				stringBuilder.append(achievementText);
				highlightBlue(activityContext, stringBuilder, goalName);
				break;
			case BADGE_EARNED:
				String badgeName = mInfo.getBadge().getName();
				achievementText = String.format(activityContext.getString(R.string.achievement_text_earned_badge), badgeName);
				stringBuilder.append(achievementText);
				highlightBlue(activityContext, stringBuilder, badgeName);
				break;
			case LEVEL_UP:
				String levelName = mInfo.getLevel().getName();
				achievementText = String.format(activityContext.getString(R.string.achievement_text_became_level), levelName);
				stringBuilder.append(achievementText);
				highlightBlue(activityContext, stringBuilder, levelName);
				break;
			case GOAL_UNLOCKED:
				// Unlocked goals are worded as challenges but read the same goal name as
				// GOAL_COMPLETED.
				String challengeName = mInfo.getGoal().getName();
				achievementText = String.format(activityContext.getString(R.string.achievement_text_unlocked_challenge), challengeName);
				stringBuilder.append(achievementText);
				highlightBlue(activityContext, stringBuilder, challengeName);
				break;
			case BADGE_UNLOCKED:
				String unlockedBadgeName = mInfo.getBadge().getName();
				achievementText = String.format(activityContext.getString(R.string.achievement_text_unlocked_badge), unlockedBadgeName);
				stringBuilder.append(achievementText);
				highlightBlue(activityContext, stringBuilder, unlockedBadgeName);
				break;
			default:
				break;
		}
		return stringBuilder;
	}

	/**
	 * Styles the first occurrence of stringToHighlight with the bold typeface from assets and the
	 * royal_blue colour. If the template text before the value contains the same characters, that
	 * earlier copy is styled instead. The value must appear in the builder for the span indices to
	 * be valid.
	 */
	private static void highlightBlue(Context activityContext, SpannableStringBuilder stringBuilder, String stringToHighlight) {
		int spannableStartIndex = stringBuilder.toString().indexOf(stringToHighlight);
		int spannableEndIndex = spannableStartIndex + stringToHighlight.length();

		stringBuilder.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(activityContext.getAssets(),"fonts/FSAlbert-Bold.otf")), spannableStartIndex, spannableEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		stringBuilder.setSpan(new ForegroundColorSpan(activityContext.getResources().getColor(R.color.royal_blue)), spannableStartIndex, spannableEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/**
	 * Returns a bundled drawable id for point-reward and goal types, or 0 when none applies. Badge
	 * and level types always give 0 and get their picture from getIconImageUrl.
	 */
	public int getIconDrawableId() {
		int drawableId = 0;
		switch (mType) {
			case POINT_REWARD_ACTION_PERFORMED:
			case POINT_REWARD_GOAL_COMPLETION:
			case POINT_REWARD_LEVEL_UP:
				int goalPoint = mInfo.getPointReward().getCampaignPoint();
				int goalCoin = mInfo.getPointReward().getCoins();
				// Points take precedence over coins, matching the text chosen in
				// getAchievementText. The break inside each branch leaves the switch, so control
				// reaches the goal cases below only when both are 0.
				if (goalPoint != 0) {
					drawableId = R.drawable.ic_points;
					break;
				} else {
					if (goalCoin != 0) {
						drawableId = R.drawable.ic_medium_coins;
						break;
					}
				}
				// Without points or coins, fall through to the goal's action icon
			case GOAL_COMPLETED:
			case GOAL_UNLOCKED:
				Action action = mInfo.getGoal().getAction();
				// Looks up the action's string type by its numeric id. An unknown id gives null,
				// which matches no branch and leaves 0.
				String actionId = action.getActionIds().get(action.getId());
				// == compares references, and it matches because Action.initiateHashMap stores
				// these same constants as map values. Join-campaign and purchase actions have no
				// branch in this chain and give 0.
				if (actionId == Action.ACTION_QR_CODE) {
					drawableId = R.drawable.ic_large_qr_code;
				} else if (actionId == Action.ACTION_GET_PICTURE_LIKED) {
					drawableId = R.drawable.ic_large_picture_liked;
				} else if (actionId == Action.ACTION_RATE_SHARE_LINK) {
					drawableId = R.drawable.ic_large_rate_and_share;
				} else if (actionId == Action.ACTION_PHOTO_CONTEST) {
					drawableId = R.drawable.ic_large_take_photo;
				} else if (actionId == Action.ACTION_QUIZ) {
					drawableId = R.drawable.ic_large_quiz;
				} else if (actionId == Action.ACTION_SHARE_IN_APP_CONTENT) {
					drawableId = R.drawable.ic_large_share;
				} else if (actionId == Action.ACTION_SURVEY) {
					drawableId = R.drawable.ic_large_survey;
				} else if (actionId == Action.ACTION_FRIEND_REFERRAL || actionId == Action.ACTION_REFER_FRIEND) {
					drawableId = R.drawable.ic_large_refer_a_friend;
				}
				break;
			default:
				break;
		}
		return drawableId;
	}

	/**
	 * Returns the large image URL for badge and level achievements, and an empty string for every
	 * other type. Badge URLs come from BadgeMetadata, which holds an empty string when the JSON
	 * had none.
	 */
	public String getIconImageUrl() throws JSONException {
		String imageUrl = "";
		switch (mType) {
			case BADGE_EARNED:
				imageUrl = mInfo.getBadge().getBadgeMetadata().getImageUrlLarge();
				break;
			case BADGE_UNLOCKED:
				imageUrl = mInfo.getBadge().getBadgeMetadata().getImageUrlLarge();
				break;
			case LEVEL_UP:
				imageUrl = mInfo.getLevel().getLevelMetadata().getLargeImage();
				break;
			default:
				break;
		}
		return imageUrl;
	}
}
