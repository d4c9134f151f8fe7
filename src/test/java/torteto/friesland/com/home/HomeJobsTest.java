/*
 * Robolectric tests for the home screen: drawer navigation, the guest teaser and its login
 * prompts, challenge lists when the server is down, the live feed's paging and refresh, liking and
 * sharing from the feed popup, starting each challenge action, and popups opened from a stored
 * challenge id or a push extra. The server is reset before each test, and tests sign in as ANI or
 * BUDI as they need. The static helpers here (home, feeds, scrolling, pull-to-refresh,
 * openFeedItem, openMemberChallenges) and the ANI key are also used by RewardsJobsTest and
 * ArticleGalleryJobsTest. Several helpers read private fields through App.field, so they depend on
 * those field names.
 */
package torteto.friesland.com.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.friesland.torteto.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.facebook.FacebookActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import torteto.friesland.com.about.AboutFragment;
import torteto.friesland.com.action.photocontest.PhotoContestActivity;
import torteto.friesland.com.action.qr.QrScannerActivity;
import torteto.friesland.com.action.quiz.QuizActivity;
import torteto.friesland.com.action.rateshare.RateShareWebViewActivity;
import torteto.friesland.com.action.survey.SurveyActivity;
import torteto.friesland.com.util.Config;
import torteto.friesland.com.dashboard.DashboardFragment;
import torteto.friesland.com.discountrewards.fragment.CategoryFragment;
import torteto.friesland.com.faq.FAQFragment;
import torteto.friesland.com.home.challenge.ChallengeFragment;
import torteto.friesland.com.home.challenge.member.CompletedChallengeFragment;
import torteto.friesland.com.home.challenge.member.UnlockedChallengeFragment;
import torteto.friesland.com.home.feed.FeedFragment;
import torteto.friesland.com.home.referral.ReferralFragment;
import torteto.friesland.com.login.LoginActivity;
import torteto.friesland.com.settings.SettingsFragment;
import torteto.friesland.com.model.Feed;
import torteto.friesland.com.support.App;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Account key passed to App.signIn and App.session here and in the other two test classes.
     */
    public static final String ANI = "081200000001";

    @Before
    public void resetBackend() throws Exception {
        App.server().reset();
    }

    public static HomeBaseActivity home(Intent extras) throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HomeBaseActivity.class);
        // A null argument starts home with no extras; otherwise every extra of the given intent is
        // copied, as with the push arrival intent in arrivingWithAnAchievementShowsItsPopup.
        if (extras != null) {
            intent.putExtras(extras);
        }
        return (HomeBaseActivity) App.start(intent);
    }

    static Fragment shown(HomeBaseActivity home) {
        // Returns null when the container holds no fragment, and the getClass call in the drawer
        // test would then throw.
        return home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    @Test
    public void memberReachesEachScreenFromTheDrawer() throws Exception {
        App.signIn(ANI);
        HomeBaseActivity home = home(null);
        assertEquals(View.GONE, home.findViewById(R.id.home_RL_navViewTeaser).getVisibility());
        NavigationView drawer = (NavigationView) home.findViewById(R.id.home_NavigationView);
        // items and screens are parallel arrays: selecting items[i] must put screens[i] in the
        // container; home is last, so the loop ends back on HomeFragment.
        int[] items = {R.id.drawer_menu_dashboard, R.id.drawer_menu_referral, R.id.drawer_menu_discount_rewards,
                R.id.drawer_menu_settings, R.id.drawer_menu_faq, R.id.drawer_menu_about, R.id.drawer_menu_home};
        Class<?>[] screens = {DashboardFragment.class, ReferralFragment.class, CategoryFragment.class,
                SettingsFragment.class, FAQFragment.class, AboutFragment.class, HomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            drawer.getMenu().performIdentifierAction(items[i], 0);
            App.idle();
            assertEquals(screens[i], shown(home).getClass());
        }
        drawer.getMenu().performIdentifierAction(R.id.drawer_menu_contact_us, 0);
        // Contact us starts a chooser; the mail intent with ACTION_SENDTO is carried inside it
        // under EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    }

    @Test
    public void guestSeesTheTeaserAndIsAskedToLogIn() throws Exception {
        HomeBaseActivity home = home(null);
        // No one is signed in, so the drawer shows the teaser instead of member content.
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_RL_navViewTeaser).getVisibility());

        ViewPager tabs = (ViewPager) home.findViewById(R.id.home_ViewPager_vp);
        tabs.setCurrentItem(HomeBaseActivity.TAB_INDEX_MY_CHALLENGES);
        App.idle();
        RecyclerView challenges = (RecyclerView) home.findViewById(R.id.challenge_RV_guestChallenges);
        assertTrue(challenges.getAdapter().getItemCount() > 0);
        challenges.findViewHolderForAdapterPosition(0).itemView.performClick();
        App.idle();
        // Completing a challenge as a guest opens a second dialog, which must offer a login button
        // leading to LoginActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.challengePopup_Button_complete).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt.findViewById(R.id.pleaseLogin_Button_login));
        prompt.findViewById(R.id.pleaseLogin_Button_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.teaserDrawer_Button_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The teaser's login button both starts LoginActivity and finishes home.
        assertTrue(home.isFinishing());
    }

    /**
     * Second account key, used as the other member in like, feed and push tests.
     */
    public static final String BUDI = "081200000002";

    @Test
    public void challengeListsStopTheirSpinnersWhenTheServerIsDown() throws Exception {
        // With the server down, the guest challenge list must hide its progress container
        // (INVISIBLE) instead of spinning for ever.
        App.server().setDown(true);
        HomeBaseActivity guest = home(null);
        ((ViewPager) guest.findViewById(R.id.home_ViewPager_vp)).setCurrentItem(HomeBaseActivity.TAB_INDEX_MY_CHALLENGES);
        App.idle();
        assertEquals(View.INVISIBLE, App.fragment(guest, ChallengeFragment.class).getView()
                .findViewById(R.id.dashboard_LL_progressBarContainer).getVisibility());

        // Sign-in itself needs the server, so it is brought up for App.signIn and taken down again
        // before the member's home starts.
        App.server().setDown(false);
        App.signIn(ANI);
        App.server().setDown(true);
        HomeBaseActivity member = home(null);
        openMemberChallenges(member);
        // Both the unlocked and the completed list must hide the spinner and still show their
        // RecyclerView.
        for (Class<? extends Fragment> list : java.util.Arrays.asList(UnlockedChallengeFragment.class, CompletedChallengeFragment.class)) {
            View shown = App.fragment(member, list).getView();
            assertEquals(View.INVISIBLE, shown.findViewById(R.id.dashboard_LL_progressBarContainer).getVisibility());
            assertEquals(View.VISIBLE, shown.findViewById(R.id.singleRV).getVisibility());
        }
    }

    public static List<Feed> feeds(IRecyclerView list) throws Exception {
        // Later assertions reread a list fetched earlier, so they rely on this being the adapter's
        // own mFeeds list, not a copy.
        return App.field(list.getIAdapter(), "mFeeds");
    }

    public static void assertNewestFirst(List<Feed> feeds) {
        // Ids must strictly decrease, so a duplicate id fails; lists of zero or one item pass.
        for (int i = 1; i < feeds.size(); i++) {
            assertTrue(feeds.get(i - 1).getId() > feeds.get(i).getId());
        }
    }

    public static void pullToRefresh(View swipeRefreshLayout) throws Exception {
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) App.field(swipeRefreshLayout, "mListener")).onRefresh();
        App.idle();
    }

    public static void scrollToEnd(RecyclerView list) throws Exception {
        // 100000 pixels is far more than the loaded content, so the list lands on its last item,
        // which is where a load-more is triggered.
        list.scrollBy(0, 100000);
        App.idle();
    }

    /** Scrolls up a little and back to the end, as a user does to ask again for what failed. */
    public static void scrollBackToEnd(RecyclerView list) throws Exception {
        // Moving up 200 pixels and back to the end gives the scroll listener a fresh reach of the
        // end, so a load-more that failed is asked for again.
        list.scrollBy(0, -200);
        scrollToEnd(list);
    }

    @Test
    public void liveFeedPagesOlderItemsAndRefreshesNewerOnes() throws Exception {
        App.signIn(ANI);
        // The controller is kept so that the test can pause and resume the same activity later.
        ActivityController<HomeBaseActivity> screen = Robolectric.buildActivity(HomeBaseActivity.class).setup();
        App.idle();
        HomeBaseActivity home = screen.get();
        IRecyclerView list = (IRecyclerView) home.findViewById(R.id.feed_IRV_feeds);
        List<Feed> feeds = feeds(list);
        // The first page holds 10 feeds, newest first.
        assertEquals(10, feeds.size());
        assertNewestFirst(feeds);

        synchronized (App.server()) { // the answer waits until the block ends, as on a slow network
            // Inside the block the server is down, the scroll asks for older items and the screen
            // is paused; App.idle after the block lets that failed answer arrive while paused.
            App.server().setDown(true);
            scrollToEnd(list);
            screen.pause();
        }
        App.idle();
        App.server().setDown(false);
        screen.resume();
        scrollBackToEnd(list);
        // After resume and a fresh reach of the end, the retry appends the older page: 10 + 2 =
        // 12.
        assertEquals("older items after a page that failed while away", 12, feeds.size());
        assertNewestFirst(feeds);

        scrollToEnd(list);
        FeedFragment feed = App.fragment(home, FeedFragment.class);
        // reloadFeeds starts a reload, and the pull-to-refresh that follows at once must not add a
        // second set: the list holds the first page of 10 again, and one scroll brings it back to
        // 12.
        feed.reloadFeeds();
        pullToRefresh(home.findViewById(R.id.feed_SwipeRefresh));
        assertEquals("a refresh waits for the reload on its way", 10, feeds.size());
        scrollToEnd(list);
        assertEquals("older items again after a reload", 12, feeds.size());

        JSONObject budi = App.session(BUDI);
        // BUDI completes a survey and a quiz through direct posts, so the refresh adds two newer
        // feeds: 12 + 2 = 14, still newest first.
        App.post("challenges", new JSONObject().put("actionId", 405652396419L).put("surveyId", "31")
                .put("surveyAnswers", new JSONObject().put("n1.status", "ibu")), budi.getString("sessionToken"));
        App.post("challenges", new JSONObject().put("actionId", 405652392425L).put("quizId", "81").put("score", 50),
                budi.getString("sessionToken"));
        pullToRefresh(home.findViewById(R.id.feed_SwipeRefresh));
        assertEquals(14, feeds.size());
        assertNewestFirst(feeds);
    }

    /**
     * Loads the whole feed and taps the last item of the member whose email starts so, with a
     * photo of that many likes if given; its index in the feed.
     */
    static int openFeedItem(IRecyclerView list, String member, Long likes) throws Exception {
        scrollToEnd(list);
        List<Feed> feeds = feeds(list);
        int found = -1;
        for (int i = 0; i < feeds.size(); i++) {
            if (feeds.get(i).getUserAction().getUser().getEmail().startsWith(member)
                    && (likes == null || feeds.get(i).getUserAction().getUserActionMetadata().getPhoto().getLikes().equals(likes))) {
                found = i;
            }
        }
        // Adapter positions sit two ahead of feed indexes, because IRecyclerView's wrapper adapter
        // puts its refresh header and header before the items; scrolling first makes sure the
        // holder exists.
        list.scrollToPosition(found + 2);
        App.idle();
        list.findViewHolderForAdapterPosition(found + 2).itemView.performClick();
        return found;
    }

    @Test
    public void aLikeInTheFeedPopupCountsOnceAndRewardsTheOwner() throws Exception {
        App.signIn(ANI);
        HomeBaseActivity home = home(null);
        IRecyclerView list = (IRecyclerView) home.findViewById(R.id.feed_IRV_feeds);
        List<Feed> feeds = feeds(list);
        // Opens BUDI's last photo that has two likes.
        int photo = openFeedItem(list, "budi", 2L);
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.pictureSection_IV_heart).performClick();
        App.idle();
        // The heart is tapped twice, but only one push goes out and the count rises from 2 to 3,
        // so the second tap is not a new like.
        popup.findViewById(R.id.pictureSection_IV_heart).performClick();
        App.idle();

        List<Map<String, String>> pushes = App.server().outbox();
        assertEquals(1, pushes.size());
        assertEquals("getPictureLiked", pushes.get(0).get("type"));
        // The push goes to the photo's owner, not to the member who liked it.
        assertEquals("budi.santoso@example.com", pushes.get(0).get("to"));
        assertEquals(3L, (long) feeds.get(photo).getUserAction().getUserActionMetadata().getPhoto().getLikes());
    }

    @Test
    public void ownFeedItemIsSharedToFacebookAndTwitter() throws Exception {
        App.signIn(ANI);
        HomeBaseActivity home = home(null);
        IRecyclerView list = (IRecyclerView) home.findViewById(R.id.feed_IRV_feeds);
        List<Feed> feeds = feeds(list);
        // Opens ANI's own last feed item with any like count; only there the sharing container is
        // shown.
        int own = openFeedItem(list, "ani", null);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, popup.findViewById(R.id.sharingContainer).getVisibility());

        popup.findViewById(R.id.popup_IV_shareFacebook).performClick();
        Intent facebook = shadowOf(home).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
        // Both share targets receive the feed item's url: as FacebookActivity's link extra and as
        // the EXTRA_TEXT of an ACTION_SEND intent.
        assertEquals(feeds.get(own).getUrl(), facebook.getStringExtra(FacebookActivity.EXTRA_LINK));

        popup.findViewById(R.id.popup_IV_shareTwitter).performClick();
        Intent tweet = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, tweet.getAction());
        assertEquals(feeds.get(own).getUrl(), tweet.getStringExtra(Intent.EXTRA_TEXT));
    }

    static RecyclerView openMemberChallenges(HomeBaseActivity home) throws Exception {
        ((ViewPager) home.findViewById(R.id.home_ViewPager_vp)).setCurrentItem(HomeBaseActivity.TAB_INDEX_MY_CHALLENGES);
        App.idle();
        // The unlocked list is taken from the challenge pager's first child; this relies on that
        // child being the unlocked page right after the tab is opened.
        return (RecyclerView) ((ViewPager) home.findViewById(R.id.challenge_ViewPager)).getChildAt(0).findViewById(R.id.singleRV);
    }

    @Test
    public void memberSeesUnlockedAndCompletedChallengesAndStartsEachAction() throws Exception {
        App.signIn(ANI);
        HomeBaseActivity home = home(null);
        RecyclerView unlocked = openMemberChallenges(home);
        TabLayout tabs = (TabLayout) home.findViewById(R.id.challenge_TabLayout);
        // Tab titles carry the list sizes: six unlocked and one completed.
        assertEquals("6 Terbuka", tabs.getTabAt(0).getText().toString());
        assertEquals("1 Selesai", tabs.getTabAt(1).getText().toString());

        java.util.Set<String> started = new java.util.HashSet<>();
        for (int i = 0; i < unlocked.getAdapter().getItemCount(); i++) {
            // The row is scrolled into view first, since findViewHolderForAdapterPosition returns
            // null for a position that is not laid out.
            unlocked.scrollToPosition(i);
            App.idle();
            unlocked.findViewHolderForAdapterPosition(i).itemView.performClick();
            Dialog popup = ShadowDialog.getLatestDialog();
            assertEquals("an open challenge offers back and complete", View.GONE, popup.findViewById(R.id.challengePopup_Button_back).getVisibility());
            assertEquals(View.VISIBLE, popup.findViewById(R.id.challengePopup_LL_backComplete).getVisibility());
            popup.findViewById(R.id.challengePopup_Button_complete).performClick();
            // The started intent is read from the application's shadow rather than from home's.
            Intent action = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // A tap that starts nothing, or starts an intent with no component, is skipped, but
            // the set check below still requires all six screens.
            if (action == null || action.getComponent() == null) {
                continue;
            }
            String screen = action.getComponent().getClassName();
            started.add(screen);
            if (screen.equals(QuizActivity.class.getName())) {
                assertEquals("8", action.getStringExtra(QuizActivity.EXTRA_QUIZ_CHALLENGE_ID));
            } else if (screen.equals(SurveyActivity.class.getName())) {
                assertEquals("3", action.getStringExtra(SurveyActivity.EXTRA_SURVEY_CHALLENGE_ID));
            } else if (screen.equals(RateShareWebViewActivity.class.getName())) {
                assertEquals("6", action.getStringExtra(RateShareWebViewActivity.EXTRA_RATESHARE_CHALLENGE_ID));
            } else if (screen.equals(QrScannerActivity.class.getName())) {
                assertTrue(action.getStringExtra("frisomoments.extra_qr_code_json").contains("TORTETO-QR-41"));
                assertEquals("405652406222", action.getStringExtra("frisomoments.qr_code_action_id"));
            } else if (screen.equals(PhotoContestActivity.class.getName())) {
                assertTrue(action.getStringExtra("frisomoments.extra_photo_contest_json").contains("#MomenBersama"));
            } else {
                assertEquals(HomeBaseActivity.TAB_INDEX_ARTICLES, action.getIntExtra("home.extra.should_select_tab", -1));
            }
        }
        // Set equality requires exactly these six screens: none missing and no extra one started.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(QuizActivity.class.getName(), SurveyActivity.class.getName(),
                RateShareWebViewActivity.class.getName(), QrScannerActivity.class.getName(), PhotoContestActivity.class.getName(),
                HomeBaseActivity.class.getName())), started);

        ViewPager lists = (ViewPager) home.findViewById(R.id.challenge_ViewPager);
        // The completed page's popup must show only the back button and hide the back-and-complete
        // pair.
        lists.setCurrentItem(1);
        App.idle();
        RecyclerView completed = (RecyclerView) lists.getChildAt(1).findViewById(R.id.singleRV);
        completed.findViewHolderForAdapterPosition(0).itemView.performClick();
        App.idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("a completed challenge offers back alone", View.VISIBLE, popup.findViewById(R.id.challengePopup_Button_back).getVisibility());
        assertEquals(View.GONE, popup.findViewById(R.id.challengePopup_LL_backComplete).getVisibility());
    }

    @Test
    public void aChallengeKeptFromAPushOpensItsPopupOnce() throws Exception {
        App.signIn(ANI);
        // A stored one-time id of "4" makes the challenges tab open that challenge's popup on its
        // own and then clear the stored id to an empty string.
        Config.putOneTimeChallengeId("4");
        HomeBaseActivity home = home(null);
        openMemberChallenges(home);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("Pindai Kode QR di Toko", ((TextView) popup.findViewById(R.id.challengePopup_TV_name)).getText().toString());
        assertEquals("", Config.getOneTimeChallengeId());
    }

    @Test
    public void arrivingWithAnAchievementShowsItsPopup() throws Exception {
        // BUDI is signed in, while ANI's session is used to like BUDI's first approved photo,
        // which queues a push carrying achievementFeedId.
        JSONObject budi = App.signIn(BUDI);
        JSONObject ani = App.session(ANI);
        long budisPhoto = App.server().approvedPhotoIds().get(0);
        App.post("photo/like", new JSONObject().put("actionId", "4462176711941").put("photoId", String.valueOf(budisPhoto)),
                ani.getString("sessionToken"));
        Map<String, String> push = App.server().outbox().get(0);
        // The push's feed id is passed as a long extra to home, which must show the goal-completed
        // popup naming the member who liked the photo, while the current user stays BUDI.
        Intent arrival = new Intent().putExtra("frisomoments.extra_push_notif_message_achievement_feed_id",
                Long.valueOf(push.get("achievementFeedId")));
        home(arrival);
        Dialog popup = ShadowDialog.getLatestDialog();
        String text = ((TextView) popup.findViewById(R.id.goalCompleted_TV_actionText)).getText().toString();
        assertTrue(text, text.contains("Ani Wijaya"));
        assertEquals(budi.getJSONObject("user").getString("email"), Config.getCurrentUserEmail());
    }
}
