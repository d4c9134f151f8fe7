/*
 * Fills a dashboard summary screen with data held by its parent DashboardFragment. onCreateView
 * binds the layout's views, then pulls the current user, challenge, level and badge status and the
 * two leaderboard arrays from the parent. It writes them into text views, images and two
 * RecyclerViews. A click on the challenge section restarts HomeBaseActivity on a chosen tab, while
 * the badge and leaderboard clicks ask the parent to switch tabs. All data is read once, inside
 * onCreateView, so the parent must already hold it when this view is created.
 */
package torteto.friesland.com.dashboard.summary;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.friesland.torteto.R;

import torteto.friesland.com.dashboard.DashboardFragment;
import torteto.friesland.com.dashboard.LeaderboardUserAdapter;
import torteto.friesland.com.home.HomeBaseActivity;
import torteto.friesland.com.model.LeaderboardUser;
import torteto.friesland.com.model.Level;
import torteto.friesland.com.model.User;
import torteto.friesland.com.util.Config;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SummaryFragment extends Fragment{

    // Profile Section
    @BindView(R.id.profileSection_IV_profpic)               ImageView    mProfPic;
    @BindView(R.id.profileSection_RL_profpicContainer)      RelativeLayout mProfPicContainer;
    @BindView(R.id.profileSection_TV_username)              TextView     mUsername;
    @BindView(R.id.profileSection_TV_userLevel)             TextView     mUserLevel;
    @BindView(R.id.profileSection_TV_userPoints)            TextView     mUserPoints;

    // Challenge section
    @BindView(R.id.summary_TV_unlockedChallenges)           TextView     mUnlockedChallenges;
    @BindView(R.id.summary_TV_completedChallenges)          TextView     mCompletedChallenges;

    // Level Progression section
    @BindView(R.id.levelProgression_IV_currentLevelBadge)   ImageView    mCurrentLevelBadge;
    @BindView(R.id.levelProgression_TV_currentLevelName)    TextView     mCurrentLevelName;
    @BindView(R.id.levelProgression_TV_achievementToGo)     TextView     mAchievementToGo;
    @BindView(R.id.levelProgression_LL_levelProgressBar)    LinearLayout mLevelProgressBar;
    @BindView(R.id.levelProgression_TV_nextLevelName)       TextView     mNextLevelName;
    @BindView(R.id.levelProgression_TV_nextLevelBadge)      ImageView    mNextLevelBadge;

    // Badges Section
    @BindView(R.id.summary_TV_unlockedBadges)               TextView     mUnlockedBadges;
    @BindView(R.id.summary_TV_earnedBadges)                 TextView     mEarnedBadges;

    // Leaderboard section
    @BindView(R.id.summary_RV_topThree)                     RecyclerView mTopThreeRV;
    @BindView(R.id.summary_RV_hallOfFame)                   RecyclerView mHallOfFameRV;

    /**
     * Parent fragment, cast in onCreateView; the badge and leaderboard click handlers and the
     * leaderboard setup call through it, so they rely on onCreateView having run first.
     */
    DashboardFragment mDashboardActivity;
    /**
     * Set while the top-three list is built; when it is true, the hall-of-fame list is never given
     * an adapter.
     */
    boolean isCurrentUserTopThree = false;

    @OnClick(R.id.summary_LL_challengeSection)
    void onChallengeSectionClicked() {
        // Navigate to challenges page
        Intent homeBaseIntent = new Intent(getActivity(), HomeBaseActivity.class);
        // The two flags clear the existing task, so the new HomeBaseActivity becomes its only
        // activity instead of being stacked above the dashboard.
        homeBaseIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        homeBaseIntent.putExtra("home.extra.should_select_tab", HomeBaseActivity.TAB_INDEX_MY_CHALLENGES);
        getActivity().startActivity(homeBaseIntent);
    }

    @OnClick(R.id.summary_LL_badgeSection)
    void onBadgeSectionClicked() {
        // Tab index 2 of the parent DashboardFragment; this number must match the parent's tab
        // order.
        mDashboardActivity.changeTab(2);
    }

    @OnClick(R.id.summary_Button_viewLeaderboard)
    void onLeaderboardClicked() {
        mDashboardActivity.changeTab(3);
    }


    public SummaryFragment() { }

    /**
     * The arguments bundle is empty because the fragment takes all its data from the parent
     * fragment instead.
     */
    public static SummaryFragment newInstance() {
        Bundle args = new Bundle();

        SummaryFragment fragment = new SummaryFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_summary, container, false);
        // Binding must come before the setup calls below, because they write into the bound views.
        ButterKnife.bind(this, rootView);

        mDashboardActivity = (DashboardFragment)getParentFragment();

        // Dashboard data is filled before leaderboard data. Each step catches its own
        // JSONException, so a failure in one does not stop the other.
        getDashboardDataFromActivity();
        getLeaderboardDataFromActivity();

        return  rootView;
    }


    /*
    USER DASHBOARD DATA
     */
    private void getDashboardDataFromActivity() {
        // One try covers all four sections. A JSONException in, for example, the challenge status
        // skips the level and badge sections too, and the error is only logged.
        try {
            DashboardFragment activity = (DashboardFragment) getParentFragment();

            setupUserStatus(activity.getCurrentUser());
            setupChallengeStatus(activity.getCurrentChallengeStatus());
            setupLevelStatus(activity.getCurrentLevelStatus());
            setupBadgeStatus(activity.getCurrentBadgeStatus());

        } catch (JSONException e) {
            Log.e("###", "Summary: getDashboardDataFromActivity: " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void setupUserStatus(User user) throws JSONException {
        // Without a profile picture the container's background is swapped for a transparent
        // drawable; the picture loader still runs in either case.
        if(user.hasNoProfilePicture())
            mProfPicContainer.setBackgroundResource(R.drawable.tw__transparent);
        user.loadProfilePictureInto(mProfPic);

        mUsername.setText(user.getFullName());

        mUserLevel.setText(user.getLevelStatus().getName());
        mUserPoints.setText(user.getPointStatus().getFormattedCampaignPoints());
    }

    private void setupChallengeStatus(JSONObject challengeStatus) throws JSONException {
        // The counts are array lengths, so an empty array shows 0 and a missing key throws
        // JSONException.
        mUnlockedChallenges.setText(String.valueOf(challengeStatus.getJSONArray("unlocked").length()));
        mCompletedChallenges.setText(String.valueOf(challengeStatus.getJSONArray("completed").length()));
    }

    private void setupLevelStatus(JSONObject levelStatus) throws JSONException {
        Level currentLevel = new Level(levelStatus.getJSONObject("currentLevel"));
        Level nextLevel;
        // A null or absent nextLevel gives an empty Level. Below, an id of 0 is how the code
        // recognises that the user has no next level.
        if(levelStatus.isNull("nextLevel"))
            nextLevel = new Level();
        else
            nextLevel = new Level(levelStatus.getJSONObject("nextLevel"));

        mCurrentLevelName.setText(currentLevel.getName());
        Glide.with(getActivity())
                .load(currentLevel.getLevelMetadata().getLargeImage())
                .into(mCurrentLevelBadge);

        mNextLevelName.setText(nextLevel.getName());
        Glide.with(getActivity())
                .load(nextLevel.getId() == 0 ? R.drawable.ic_dashboard_next_level : nextLevel.getLevelMetadata().getLargeImage())
                .into(mNextLevelBadge);

        // Get user point to known progress
        DashboardFragment activity = (DashboardFragment)getParentFragment();
        int currentLevelPoint   = currentLevel.getCampaignPointsRequired();
        int userPoint           = activity.getCurrentUser().getPointStatus().getCampaignPoint();
        int nextLevelPoint      = nextLevel.getCampaignPointsRequired();
        // Example: the current level needs 1000 points, the next needs 2000 and the user has 1500.
        // pointToGo is 500 and the percentage is 500 * 100 / 1000 = 50. The division is on ints,
        // so any fraction is dropped before the result becomes a float. The percentage then
        // becomes the layout weight of the zero-width progress bar.
        int pointToGo           = nextLevelPoint - userPoint;
        // At the top level there is no next level, and the bar is full.
        float percentage        = nextLevel.getId() == 0 ? 100 : (userPoint - currentLevelPoint) * 100 / (nextLevelPoint - currentLevelPoint);

        // Update challenge and point to go
        mLevelProgressBar.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, percentage));
        // At the top level the points-to-go text is never set and keeps whatever the layout gave
        // it.
        if(nextLevel.getId() != 0) {
            String formattedPoint = NumberFormat.getNumberInstance(Config.LOCALE_FORMATTER).format(pointToGo);
            String pointToGoStr = String.format(getString(R.string.dashboard_summary_points_to_go), formattedPoint);

            // The challenges-to-go part is appended only when unlockedLevelGoals is present and
            // non-empty. It consists of ", " and the array length, followed directly by the string
            // resource.
            if(!levelStatus.isNull("unlockedLevelGoals") && levelStatus.getJSONArray("unlockedLevelGoals").length() != 0)
                pointToGoStr += ", " + levelStatus.getJSONArray("unlockedLevelGoals").length() + getString(R.string.dashboard_summary_challenges_to_go);
            mAchievementToGo.setText(pointToGoStr);
        }
    }

    private void setupBadgeStatus(JSONObject badgeStatus) throws JSONException {
        // Same length-based counting as the challenge section: an empty array shows 0 and a
        // missing key throws.
        mUnlockedBadges.setText(String.valueOf(badgeStatus.getJSONArray("unlocked").length()));
        mEarnedBadges.setText(String.valueOf(badgeStatus.getJSONArray("earned").length()));
    }

    /*
    LEADERBOARD DATA
     */
    private void getLeaderboardDataFromActivity() {
        try {
            setupLeaderboardTopThree(mDashboardActivity.getTopThreeJsonArray());
            // The hall of fame is filled only when the current user is not among the top three, so
            // the call above must run first to set the flag.
            if(!isCurrentUserTopThree)
                setupLeaderboardHallOfFame(mDashboardActivity.getHallOfFameJsonArray());
        } catch (JSONException e) {
            // A failure while building the top three also skips the hall of fame.
            e.printStackTrace();
        }
    }

    private void setupLeaderboardTopThree(JSONArray leaderboards) throws JSONException {
        // Nested scrolling is turned off, so this list does not scroll independently inside its
        // scrolling parent.
        mTopThreeRV.setNestedScrollingEnabled(false);
        // A grid of three columns for the top-three entries.
        mTopThreeRV.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        List<LeaderboardUser> leaderboardUsers = new ArrayList<>();
        for(int i=0; i<leaderboards.length(); i++) {
            LeaderboardUser user = new LeaderboardUser(leaderboards.getJSONObject(i));
            // Each entry's email is compared with the signed-in user's email from Config to detect
            // whether that user is in the top three.
            if(user.getEmail().equals(Config.getCurrentUserEmail()))
                isCurrentUserTopThree = true;
            leaderboardUsers.add(user);
        }
        // Built with an extra true argument, unlike the one-argument hall-of-fame adapter below.
        LeaderboardUserAdapter adapter = new LeaderboardUserAdapter(leaderboardUsers, true);
        mTopThreeRV.setAdapter(adapter);
    }

    private void setupLeaderboardHallOfFame(JSONArray leaderboards) throws JSONException {
        mHallOfFameRV.setNestedScrollingEnabled(false);
        // A vertical linear list, unlike the three-column grid used for the top three.
        mHallOfFameRV.setLayoutManager(new LinearLayoutManager(getActivity()));

        List<LeaderboardUser> leaderboardUsers = new ArrayList<>();
        for(int i=0; i<leaderboards.length(); i++)
            leaderboardUsers.add(new LeaderboardUser(leaderboards.getJSONObject(i)));

        LeaderboardUserAdapter adapter = new LeaderboardUserAdapter(leaderboardUsers);
        mHallOfFameRV.setAdapter(adapter);
    }

}
