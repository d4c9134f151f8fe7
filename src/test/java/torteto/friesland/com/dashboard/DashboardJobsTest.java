/*
 * Tests of the dashboard opened from the home screen's drawer, with its five tabs checked against
 * the fake backend's fixed data for a member. Before each test the backend is reset, ANI signs in,
 * and the dashboard is opened in a fresh home screen. page selects a tab, waits for idle and
 * returns the pager view. Feed and leaderboard lists are read and scrolled through HomeJobsTest
 * helpers, and load failures are produced by switching the backend down and up.
 */
package torteto.friesland.com.dashboard;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.friesland.torteto.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import torteto.friesland.com.dashboard.activity.MyFeedFragment;
import torteto.friesland.com.dashboard.activity.PeopleFeedFragment;
import torteto.friesland.com.dashboard.mylevel.MyLevelFragment;
import torteto.friesland.com.dashboard.summary.SummaryFragment;
import torteto.friesland.com.home.HomeBaseActivity;
import torteto.friesland.com.home.HomeJobsTest;
import torteto.friesland.com.model.Feed;
import torteto.friesland.com.model.LeaderboardUser;
import torteto.friesland.com.support.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static torteto.friesland.com.home.HomeJobsTest.ANI;
import static torteto.friesland.com.home.HomeJobsTest.assertNewestFirst;
import static torteto.friesland.com.home.HomeJobsTest.feeds;
import static torteto.friesland.com.home.HomeJobsTest.pullToRefresh;
import static torteto.friesland.com.home.HomeJobsTest.scrollToEnd;

@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {

    /** A member at the top level, with no level after hers. */
    private static final String SINTA = "081300000029";

    /**
     * Set by open; each call replaces it with a newly started home screen.
     */
    private HomeBaseActivity mHome;

    @Before
    public void openDashboardFromTheDrawer() throws Exception {
        App.server().reset();
        open(ANI);
    }

    private void open(String member) throws Exception {
        // Signing in comes before the home screen is created, so the screen starts with that
        // member's session; the drawer's dashboard item is then triggered, and idle runs what it
        // queued.
        App.signIn(member);
        mHome = torteto.friesland.com.home.HomeJobsTest.home(null);
        ((NavigationView) mHome.findViewById(R.id.home_NavigationView)).getMenu().performIdentifierAction(R.id.drawer_menu_dashboard, 0);
        App.idle();
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        return App.fragment(mHome, type);
    }

    private TabLayout tabs() {
        return (TabLayout) mHome.findViewById(R.id.dashboard_TabLayout_tabs);
    }

    /**
     * Returns the whole dashboard pager, not a single page, so id lookups search every page the
     * pager currently holds.
     */
    private View page(int index) throws Exception {
        tabs().getTabAt(index).select();
        App.idle();
        return mHome.findViewById(R.id.dashboard_ViewPager_vp);
    }

    @Test
    public void dashboardShowsItsTabsWithIcons() {
        assertEquals(View.VISIBLE, tabs().getVisibility());
        // Five titles are checked; only the first four tabs are also checked for an icon drawable.
        String[] titles = {"Ringkasan", "Aktivitas", "Lencana", "Peringkat", "Level"};
        assertEquals(titles.length, tabs().getTabCount());
        for (int i = 0; i < titles.length; i++) {
            View tab = tabs().getTabAt(i).getCustomView();
            assertEquals(titles[i], App.text(tab, R.id.tab_title));
            if (i < 4) {
                assertNotNull(((ImageView) tab.findViewById(R.id.tab_icon)).getDrawable());
            }
        }
    }

    @Test
    public void summaryShowsTheMemberAndLeadsToTheOtherTabs() throws Exception {
        View summary = page(0);
        // Ani's figures come from the backend fixture: for example, level Perunggu with 300 points
        // and 2 challenges to go to Perak.
        assertEquals("Ani Wijaya", App.text(summary, R.id.profileSection_TV_username));
        assertEquals("6", App.text(summary, R.id.summary_TV_unlockedChallenges));
        assertEquals("1", App.text(summary, R.id.summary_TV_completedChallenges));
        assertEquals("Perunggu", App.text(summary, R.id.levelProgression_TV_currentLevelName));
        assertEquals("Perak", App.text(summary, R.id.levelProgression_TV_nextLevelName));
        assertEquals("300 poin lagi, 2 tantangan lagi", App.text(summary, R.id.levelProgression_TV_achievementToGo));
        assertEquals("3", App.text(summary, R.id.summary_TV_unlockedBadges));
        assertEquals("0", App.text(summary, R.id.summary_TV_earnedBadges));
        assertEquals(3, ((RecyclerView) summary.findViewById(R.id.summary_RV_topThree)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) summary.findViewById(R.id.summary_RV_hallOfFame)).getAdapter().getItemCount());

        // The badge section switches the dashboard to tab 2 and the leaderboard button to tab 3;
        // page(0) returns to the summary between the clicks.
        summary.findViewById(R.id.summary_LL_badgeSection).performClick();
        assertEquals(2, tabs().getSelectedTabPosition());
        page(0).findViewById(R.id.summary_Button_viewLeaderboard).performClick();
        assertEquals(3, tabs().getSelectedTabPosition());
        // The challenge section instead starts the home screen, with an extra asking it to select
        // its My Challenges tab.
        page(0).findViewById(R.id.summary_LL_challengeSection).performClick();
        Intent challenges = shadowOf(mHome).getNextStartedActivity();
        assertEquals(HomeBaseActivity.TAB_INDEX_MY_CHALLENGES, challenges.getIntExtra("home.extra.should_select_tab", -1));
    }

    @Test
    public void myActivityPagesAndRefreshesNewestFirst() throws Exception {
        ViewPager activity = (ViewPager) page(1).findViewById(R.id.dashboardLiveFeed_ViewPager);
        // Child 0 of the inner pager is the member's own feed.
        IRecyclerView mine = (IRecyclerView) activity.getChildAt(0).findViewById(R.id.singleIRV);
        List<Feed> myFeeds = feeds(mine);
        assertEquals(2, myFeeds.size());

        String session = App.session(ANI).getString("sessionToken");
        // Two completions are posted straight to the backend with Ani's session token, so the open
        // list can only learn of them through the refresh, which raises it from 2 to 4 items.
        App.post("challenges", new JSONObject().put("actionId", 405652392425L).put("quizId", "81").put("score", 100), session);
        App.post("challenges", new JSONObject().put("actionId", "405652406222").put("qrCodeId", "41"), session);
        pullToRefresh(activity.getChildAt(0).findViewById(R.id.myFeed_SRL));
        assertEquals(4, myFeeds.size());
        assertNewestFirst(myFeeds);

        // Tapping the third row opens an achievement popup.
        mine.findViewHolderForAdapterPosition(2).itemView.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertNotNull(popup.findViewById(R.id.achvPopup_TV_content));

        // With a reload already started, the pull to refresh must not load the items again on top
        // of it; the count stays at 4, with no duplicates.
        fragment(MyFeedFragment.class).reloadFeeds();
        pullToRefresh(activity.getChildAt(0).findViewById(R.id.myFeed_SRL));
        assertEquals("a refresh waits for the reload on its way", 4, myFeeds.size());
    }

    /** The Activity tab's people page, shown. */
    private View peoplePage() throws Exception {
        // Moves the inner activity pager to its second page, the people feed, and returns that
        // page's view.
        ViewPager activity = (ViewPager) page(1).findViewById(R.id.dashboardLiveFeed_ViewPager);
        activity.setCurrentItem(1);
        App.idle();
        return activity.getChildAt(1);
    }

    @Test
    public void peoplesActivityLoadsOlderItemsOnce() throws Exception {
        IRecyclerView people = (IRecyclerView) peoplePage().findViewById(R.id.singleIRV);
        List<Feed> feeds = feeds(people);
        // The first load gives 10 items and scrolling to the end adds 2 older ones; a second
        // scroll adds nothing, so the older items are fetched only once.
        assertEquals(10, feeds.size());
        scrollToEnd(people);
        assertEquals(12, feeds.size());
        scrollToEnd(people);
        assertEquals(12, feeds.size());
        assertNewestFirst(feeds);
    }

    @Test
    public void peoplesActivityRecoversFromFailuresAndReloads() throws Exception {
        View page = peoplePage();
        IRecyclerView people = (IRecyclerView) page.findViewById(R.id.singleIRV);
        View swipe = page.findViewById(R.id.peopleFeed_SRL);
        List<Feed> feeds = feeds(people);
        PeopleFeedFragment feed = fragment(PeopleFeedFragment.class);

        // With the backend down, both the older-items load and the refresh fail; once it is back
        // up, scrolling to the end must still bring the list to 12.
        App.server().setDown(true);
        scrollToEnd(people);
        pullToRefresh(swipe);
        App.server().setDown(false);
        HomeJobsTest.scrollBackToEnd(people);
        assertEquals("older items after a failed page and a failed refresh", 12, feeds.size());

        // After the older items are in, a reload in progress makes the refresh wait; the reload
        // leaves the first 10, and scrolling loads the older 2 again.
        scrollToEnd(people);
        feed.reloadFeeds();
        pullToRefresh(swipe);
        assertEquals("a refresh waits for the reload on its way", 10, feeds.size());
        scrollToEnd(people);
        assertEquals("older items again after a reload", 12, feeds.size());

        // A reload made while the backend is down fails; the later refresh must fill the list in a
        // way that still lets the next scroll reach 12.
        App.server().setDown(true);
        feed.reloadFeeds();
        App.idle();
        App.server().setDown(false);
        pullToRefresh(swipe);
        scrollToEnd(people);
        assertEquals("a refresh that filled the list leads on to the older items", 12, feeds.size());
        assertNewestFirst(feeds);
    }

    @Test
    public void myBadgesCountUnlockedAndEarned() throws Exception {
        TabLayout badgeTabs = (TabLayout) page(2).findViewById(R.id.myBadge_TabLayout);
        // The badge tabs match the summary: 3 unlocked and 0 earned.
        assertEquals("3", App.text(badgeTabs.getTabAt(0).getCustomView(), R.id.myBadgeTab_TV_Number));
        assertEquals("0", App.text(badgeTabs.getTabAt(1).getCustomView(), R.id.myBadgeTab_TV_Number));
    }

    @Test
    public void leaderboardOpensAroundTheMemberAndPagesBothWays() throws Exception {
        View leaderboard = page(3);
        assertEquals(3, ((RecyclerView) leaderboard.findViewById(R.id.leaderboard_RV_topThree)).getAdapter().getItemCount());
        IRecyclerView hallOfFame = (IRecyclerView) leaderboard.findViewById(R.id.leaderboard_IRV_hallOfFame);
        // The list reference is kept, and the later refresh and scroll are seen through it, so the
        // adapter must change this same list rather than replace it.
        List<LeaderboardUser> ranks = App.field(hallOfFame.getIAdapter(), "mLeaderboardUsers");
        // The hall of fame opens on ranks 21 to 40.
        assertEquals(21, ranks.get(0).getRank());
        assertEquals(40, ranks.get(ranks.size() - 1).getRank());

        // The refresh extends the list upward to rank 4, and scrolling to the end extends it down
        // to rank 60; the loop then checks for gaps or repeats in the ranks.
        pullToRefresh(leaderboard.findViewById(R.id.leaderboard_SRL));
        assertEquals(4, ranks.get(0).getRank());
        scrollToEnd(hallOfFame);
        assertEquals(60, ranks.get(ranks.size() - 1).getRank());
        for (int i = 1; i < ranks.size(); i++) {
            assertEquals(ranks.get(i - 1).getRank() + 1, ranks.get(i).getRank());
        }
    }

    @Test
    public void myLevelShowsTheNextLevelAndItsGoals() throws Exception {
        View level = page(4);
        assertEquals("Perunggu", App.text(level, R.id.levelProgression_TV_currentLevelName));
        TabLayout goals = (TabLayout) level.findViewById(R.id.myLevel_TabLayout);
        // Each goal tab shows its count followed by its state.
        assertEquals("2 Unlocked", goals.getTabAt(0).getText().toString());
        assertEquals("0 Completed", goals.getTabAt(1).getText().toString());

        // Leaving for the summary and coming back to Level must not add the goals again: the
        // unlocked list still holds 2.
        page(0);
        level = page(4);
        ViewPager lists = (ViewPager) level.findViewById(R.id.myLevel_ViewPager);
        RecyclerView unlocked = (RecyclerView) lists.getChildAt(0).findViewById(R.id.singleRV);
        assertEquals("back on the level page, each goal is listed once", 2, unlocked.getAdapter().getItemCount());
    }

    private float progress(Class<? extends Fragment> page) {
        // The bar's fill is the weight of its LinearLayout params, and a full bar has weight 100.
        View bar = fragment(page).getView().findViewById(R.id.levelProgression_LL_levelProgressBar);
        return ((android.widget.LinearLayout.LayoutParams) bar.getLayoutParams()).weight;
    }

    @Test
    public void atTheTopLevelTheProgressBarIsFull() throws Exception {
        // Sinta is at the top level, with no level after hers, so both the summary and the level
        // page must show a full bar.
        open(SINTA);
        assertEquals(100f, progress(SummaryFragment.class), 0);
        page(4);
        assertEquals(100f, progress(MyLevelFragment.class), 0);
    }

    @Test
    public void aDashboardThatLoadedWhilePausedShowsItsTabsOnReturn() throws Exception {
        // A separate home screen is built here and paused right after choosing the dashboard, so
        // its loads finish while paused; after resume the tabs must be visible.
        ActivityController<HomeBaseActivity> screen = Robolectric.buildActivity(HomeBaseActivity.class).setup();
        ((NavigationView) screen.get().findViewById(R.id.home_NavigationView)).getMenu().performIdentifierAction(R.id.drawer_menu_dashboard, 0);
        screen.pause();
        App.idle();
        screen.resume();
        App.idle();
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.dashboard_TabLayout_tabs).getVisibility());
    }
}
