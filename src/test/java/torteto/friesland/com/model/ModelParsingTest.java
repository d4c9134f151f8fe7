/*
 * Robolectric tests that build the app's model objects straight from hand-written JSON and check
 * their getters and Indonesian sentence builders. One user record is parsed alone and again nested
 * in a feed item. A goal's action and quiz metadata are read back, and a goal with no action is
 * checked through Robolectric's record of started activities.
 */
package torteto.friesland.com.model;

import android.app.Application;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ModelParsingTest {

    /**
     * Carries two sign-in providers, so the user test can see one kept and one dropped. The feed
     * test reuses it as userAction.user, where its first and last name open the action sentence.
     */
    private static final String ANN = "{\"tortetoId\":\"T-1\",\"email\":\"ann@x.id\",\"firstName\":\"Ann\",\"lastName\":\"Budi\","
            + "\"authData\":{\"facebook\":{\"id\":\"fb1\"},\"google\":{\"id\":\"g\"}},"
            + "\"pointStatus\":{\"campaignPoints\":1500,\"coins\":20},\"levelStatus\":{\"id\":2,\"name\":\"Silver\"},"
            + "\"referralUrl\":\"http://x/?code=ANN1\",\"province\":\"31\",\"maternalStatus\":\"1. Mother\"}";

    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void userKeepsItsFieldsAndOnlyKnownSignIns() throws JSONException {
        User user = new User(new JSONObject(ANN));
        assertEquals("ann@x.id", user.getEmail());
        assertEquals("Ann Budi", user.getFullName());
        assertEquals(1500, (int) user.getPointStatus().getCampaignPoint());
        assertEquals("Silver", user.getLevelStatus().getName());
        assertTrue(user.getAuthData().containsKey("facebook"));
        // The google entry is expected to be dropped while facebook survives; a null authData
        // gives an empty map rather than null.
        assertFalse(user.getAuthData().containsKey("google"));
        assertTrue(new User(new JSONObject("{\"email\":\"ann@x.id\",\"authData\":null}")).getAuthData().isEmpty());
    }

    @Test
    public void feedSentenceSumsPointsAndCountsBadges() throws JSONException {
        Feed feed = new Feed(new JSONObject("{\"id\":7,\"userAction\":{\"user\":" + ANN + ","
                + "\"action\":{\"id\":405652392425,\"name\":\"Quiz\",\"description\":\"\"},"
                + "\"metadata\":{\"contentType\":\"quiz\",\"content\":{\"id\":3,\"name\":\"Kuis ASI\"},\"score\":80}},"
                + "\"achievements\":["
                + "{\"type\":\"pointRewardActionPerformed\",\"achievementInfo\":{\"pointReward\":{\"campaignPoints\":1000,\"coins\":5}}},"
                + "{\"type\":\"pointRewardGoalCompletion\",\"achievementInfo\":{\"pointReward\":{\"campaignPoints\":500}}},"
                + "{\"type\":\"badgeEarned\",\"achievementInfo\":{\"badge\":{\"id\":1,\"name\":\"Pintar\"}}},"
                + "{\"type\":\"badgeEarned\",\"achievementInfo\":{\"badge\":{\"id\":2,\"name\":\"Rajin\"}}}]}"));
        assertEquals(7L, (long) feed.getId());
        String sentence = feed.getAchievementSpannableStringBuilder(context).toString();
        // Points are summed over both point achievements, 1000 + 500 = 1500, written with a dot as
        // thousands separator. Coins come only from the first, 5, and the two badgeEarned entries
        // give the count 2.
        assertTrue(sentence, sentence.startsWith("mendapat 1.500 poin dan 5 koin"));
        assertTrue(sentence, sentence.contains("meraih 2 lencana"));
        // With contentType quiz the sentence is the user's full name, the verb for finishing a
        // quiz, then the content's name.
        assertEquals("Ann Budi menyelesaikan kuis Kuis ASI",
                feed.getUserAction().getActionContentStringBuilder(context, true).toString());
    }

    @Test(expected = JSONException.class)
    public void feedWithoutAchievementsIsRefused() throws JSONException {
        // Only an id and no achievements array, so the constructor is expected to throw.
        new Feed(new JSONObject("{\"id\":8}"));
    }

    @Test
    public void challengeKeepsItsQuizContent() throws JSONException {
        Goal goal = new Goal(new JSONObject("{\"id\":11,\"name\":\"Kuis\",\"pointReward\":{\"campaignPoints\":100},"
                + "\"action\":{\"id\":405652392425,\"name\":\"Quiz\",\"description\":\"\"},"
                + "\"metadata\":{\"contentType\":\"quiz\",\"content\":{\"id\":3,\"name\":\"Kuis ASI\",\"data\":["
                + "{\"question\":\"Q1\",\"options\":[\"a\",\"b\"],\"answerIndex\":1}]}}}"));
        // getActionIds maps an action id to its content type; 405652392425 is expected to map to
        // quiz.
        assertEquals("quiz", goal.getAction().getActionIds().get(goal.getAction().getId()));
        assertEquals("Kuis ASI", goal.getGoalMetadata().getContentQuiz().getName());
        assertEquals(1, goal.getGoalMetadata().getContentQuiz().getQuestions().get(0).getAnswerIndex());
        assertEquals("Kuis", new Challenge(goal).getName());
    }

    @Test
    public void aGoalWithoutAKnownActionHasNoIconAndStartsNothing() throws JSONException {
        Goal goal = new Goal(new JSONObject("{\"id\":12,\"name\":\"Belanja\"}"));
        // Even with no action in the JSON, getAction() is expected to return an object with icon
        // id 0, and startChallenge then leaves no started activity.
        assertEquals(0, goal.getAction().getActionIconDrawableId());
        Challenge.startChallenge(goal);
        assertNull(shadowOf(context).getNextStartedActivity());
    }
}
