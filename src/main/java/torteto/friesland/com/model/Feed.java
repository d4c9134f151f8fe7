/*
 * Turns one activity-feed JSON object into a Feed and builds the styled sentence that summarises
 * its achievements. The JSON constructor fills the id, user action, achievement list, creation
 * time, challenge flags and url, and keeps field defaults for optional keys that are missing or
 * null. getAchievementSpannableStringBuilder adds up the achievements by type and joins localized
 * phrases in a fixed order. It then marks the points and coins figures with a typeface span and a
 * pink colour span. The onboarding flag is set only through setAsOnboarding.
 */
package torteto.friesland.com.model;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.friesland.torteto.R;

import torteto.friesland.com.util.Config;
import torteto.friesland.com.util.TimeAgo;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class Feed {

    /**************************** INSTANCE VARIABLES ****************************/

    private Long mId = 0L;

    private String mUrl;

    /**
     * Starts as an empty UserAction, so getUserAction returns an object even when the JSON has no
     * userAction.
     */
    private UserAction mUserAction = new UserAction();

    private List<Achievement> mAchievements = new ArrayList<>();

    /**
     * Fallback timestamp string handed to TimeAgo when the JSON has no createdAt or a null
     * createdAt.
     */
    private String mCreatedAt = "2010-09-17T06:12:42+0700";

    private boolean mIsChallengeUnlockedByMe = false;

    private boolean mIsChallengeCompletedByMe = false;

    /**
     * The JSON constructor never sets this, so parsed feeds start as false until setAsOnboarding
     * is called.
     */
    private boolean mIsOnBoarding = false;

    /******************************* CONSTRUCTOR *******************************/

    public Feed() {
    }

    /**
     * Each optional key is read only when it is present and non-null, so defaults survive partial
     * JSON.
     */
    public Feed(JSONObject jsonFeed) throws JSONException {
        if (!jsonFeed.isNull("id")) {
            mId = jsonFeed.getLong("id");
        }

        if (!jsonFeed.isNull("userAction")) {
            mUserAction = new UserAction(jsonFeed.getJSONObject("userAction"));
        }

        // Unlike the other keys, achievements is required: getJSONArray throws JSONException when
        // the key is missing or not an array, and that aborts the whole constructor.
        JSONArray jsonAchievements = jsonFeed.getJSONArray("achievements");

        for (int i = 0 ; i < jsonAchievements.length() ; ++i) {
            mAchievements.add(new Achievement(jsonAchievements.getJSONObject(i)));
        }

        if (!jsonFeed.isNull("createdAt")) {
            mCreatedAt = jsonFeed.getString("createdAt");
        }

        String flag = "isChallengeUnlockedByMe";
        if (!jsonFeed.isNull(flag)) {
            mIsChallengeUnlockedByMe = jsonFeed.getBoolean(flag);
        }

        flag = "isChallengeCompletedByMe";
        if (!jsonFeed.isNull(flag)) {
            mIsChallengeCompletedByMe = jsonFeed.getBoolean(flag);
        }

        if (!jsonFeed.isNull("url")) {
            mUrl = jsonFeed.getString("url");
        }
    }

    /*************************** SETTER AND GETTER *****************************/

    public Long getId() {
        return mId;
    }

    public UserAction getUserAction() {
        return mUserAction;
    }

    public List<Achievement> getAchievements() {
        return mAchievements;
    }

    public boolean isChallengeUnlockedByMe() {
        return mIsChallengeUnlockedByMe;
    }

    public boolean isChallengeCompletedByMe() {
        return mIsChallengeCompletedByMe;
    }

    /**
     * The relative time is computed again from the stored string on each call, so the text changes
     * as time passes.
     */
    public String getTimeAgo() {
        return TimeAgo.getTimeAgo(mCreatedAt);
    }

    public void setAchievements(List<Achievement> achievements) {
        mAchievements = achievements;
    }

    public void setUserAction(UserAction userAction) {
        mUserAction = userAction;
    }

    public String getUrl() {
        return mUrl;
    }

    public Feed setUrl(String url) {
        mUrl = url;
        return this;
    }

    public void setAsOnboarding(boolean b) {
        mIsOnBoarding = b;
    }

    public boolean isOnBoarding() {
        return mIsOnBoarding;
    }

    /*************************** CUSTOM METHODS *********************************/

    public SpannableStringBuilder getAchievementSpannableStringBuilder(Context activityContext) {
        // The sentence is built in a fixed order: points and coins, unlocked items, earned badges,
        // completed challenges, level-up.
        String tempAchievement = "";
        String pointsFormatter = "";
        String coinsFormatter = "";
        int points = 0;
        int coins = 0;
        int unlockedChallenges = 0;
        int unlockedBadges = 0;
        int earnedBadges = 0;
        int completedChallenges = 0;
        String levelName = "";
        // The three point-reward types add their points and coins, and the other types are
        // counted. A later LEVEL_UP overwrites levelName, so only the last one in list order is
        // shown.
        for (Achievement achievement : mAchievements) {
            switch (achievement.getType()) {
                case Achievement.POINT_REWARD_ACTION_PERFORMED :
                case Achievement.POINT_REWARD_GOAL_COMPLETION :
                case Achievement.POINT_REWARD_LEVEL_UP :
                    points += achievement.getInfo().getPointReward().getCampaignPoint();
                    coins += achievement.getInfo().getPointReward().getCoins();
                    break;
                case Achievement.GOAL_UNLOCKED :
                    ++unlockedChallenges;
                    break;
                case Achievement.BADGE_UNLOCKED :
                    ++unlockedBadges;
                    break;
                case Achievement.BADGE_EARNED :
                    ++earnedBadges;
                    break;
                case Achievement.GOAL_COMPLETED:
                    ++completedChallenges;
                    break;
                case Achievement.LEVEL_UP:
                    levelName = achievement.getInfo().getLevel().getName();
                    break;
            }
        }

        pointsFormatter = NumberFormat.getNumberInstance(Config.LOCALE_FORMATTER).format(points);
        coinsFormatter = NumberFormat.getNumberInstance(Config.LOCALE_FORMATTER).format(coins);
        // Coins alone count as earned points too, so 0 points and 20 coins still add the
        // earned-points phrase with a formatted 0, followed by the coins phrase.
        boolean hasEarnedPoints = points > 0 || coins > 0;
        boolean hasUnlockedItems = unlockedChallenges > 0 || unlockedBadges > 0;
        boolean hasEarnedBadges = earnedBadges > 0;
        boolean hasCompletedChallenges = completedChallenges > 0;
        boolean hasLevelUp = !levelName.equals("");

        if (hasEarnedPoints) {
            tempAchievement += String.format(activityContext.getString(R.string.feed_achievement_earned_points), pointsFormatter);
            if (coins > 0) {
                tempAchievement += String.format(activityContext.getString(R.string.feed_achievement_and_coins), coinsFormatter);
            }
        }

        // Each section uses the same separator rule: a comma when a later section will also
        // appear, the space-and-space resource when this is the last one, and nothing when no
        // earlier section was written.
        if (hasUnlockedItems) {
            if (hasEarnedPoints) {
                if (hasEarnedBadges || hasCompletedChallenges || hasLevelUp) {
                    tempAchievement += activityContext.getString(R.string.feed_achievement_comma);
                } else {
                    tempAchievement += activityContext.getString(R.string.feed_achievement_space_and_space);
                }
            }
            if (unlockedChallenges > 0) {
                if (unlockedChallenges == 1) {
                    tempAchievement += activityContext.getString(R.string.feed_achievement_unlocked_a_challenge);
                } else {
                    tempAchievement += String.format(activityContext.getString(R.string.feed_achievement_unlocked_x_challenges), unlockedChallenges);
                }
            }
            // Badge text follows the challenge text with " and ", or stands alone without them.
            if (unlockedBadges > 0) {
                if (unlockedBadges == 1) {
                    tempAchievement += activityContext.getString(unlockedChallenges > 0 ? R.string.feed_achievement_and_a_badge : R.string.feed_achievement_unlocked_a_badge);
                } else {
                    tempAchievement += String.format(activityContext.getString(unlockedChallenges > 0 ? R.string.feed_achievement_and_x_badges : R.string.feed_achievement_unlocked_x_badges), unlockedBadges);
                }
            }
        }

        // Example: points plus one earned badge and nothing else gives the points phrase, then the
        // space-and-space separator, then the single earned-badge phrase.
        if (hasEarnedBadges) {
            if (hasEarnedPoints || hasUnlockedItems) {
                if (hasCompletedChallenges || hasLevelUp) {
                    tempAchievement += activityContext.getString(R.string.feed_achievement_comma);
                } else {
                    tempAchievement += activityContext.getString(R.string.feed_achievement_space_and_space);
                }
            }
            if (earnedBadges > 0) {
                if (earnedBadges == 1) {
                    tempAchievement += activityContext.getString(R.string.feed_achievement_earned_a_badge);
                } else {
                    tempAchievement += String.format(activityContext.getString(R.string.feed_achievement_earned_x_badge), earnedBadges);
                }
            }
        }

        // Example: unlocked items, completed challenges and a level-up put a comma here, because
        // the level-up text still follows.
        if (hasCompletedChallenges) {
            if (hasEarnedPoints || hasUnlockedItems || hasEarnedBadges) {
                if (hasLevelUp) {
                    tempAchievement += activityContext.getString(R.string.feed_achievement_comma);
                } else {
                    tempAchievement += activityContext.getString(R.string.feed_achievement_space_and_space);
                }
            }
            if (completedChallenges == 1) {
                tempAchievement += activityContext.getString(R.string.feed_achievement_completed_a_challenge);
            } else {
                tempAchievement += String.format(activityContext.getString(R.string.feed_achievement_completed_x_challenges), completedChallenges);
            }
        }

        // No separator is added before the level-up phrase, unlike the earlier sections. The
        // phrase is the and_became_level resource formatted with the level name.
        if (hasLevelUp) {
            tempAchievement += String.format(activityContext.getString(R.string.feed_achievement_and_became_level), levelName);
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        ssb.append(tempAchievement);

        // Highlighting runs after the full text is built because the spans find their text by
        // searching the finished string. The match needs the formatted number, one space and the
        // global points or coins word, as in "1,500 points" when Config.LOCALE_FORMATTER groups by
        // commas.
        if (hasEarnedPoints) {
            highlightPink(activityContext, ssb, pointsFormatter + " " + activityContext.getString(R.string.global_points));
            if (coins > 0) {
                highlightPink(activityContext, ssb, coinsFormatter + " " + activityContext.getString(R.string.global_coins));
            }
        }

        return ssb;
    }

    /**
     * Applies a typeface loaded from the app assets and the pink colour to the first occurrence of
     * textToHighlight only, so a repeated phrase stays plain. The font is loaded on each call, and
     * EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the styling.
     */
    private static void highlightPink(Context activityContext, SpannableStringBuilder ssb,String textToHighlight){
        int startIndexOfText = ssb.toString().indexOf(textToHighlight);
        int endIndexOfText = startIndexOfText + textToHighlight.length();
        ssb.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(activityContext.getAssets(), "fonts/FSAlbert-Italic.otf")), startIndexOfText, endIndexOfText, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(activityContext.getResources().getColor(R.color.pink)), startIndexOfText, endIndexOfText, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
