/*
 * Shows the user's level progress and two tabs of level challenges, with unlocked challenges in
 * tab 0 and completed challenges in tab 1. Views and the tab pager are set up once per view
 * creation. On every start, onStart reads the level status JSON from the parent DashboardFragment.
 * setupLevelStatus fills the current and next level names, the badges, the progress bar and the
 * points-to-go text. setupChallengesContent then rebuilds the two challenge lists, exposed through
 * the getters, and retitles the tabs with their counts. The fragment must be a child of
 * DashboardFragment, because the parent is cast to that type.
 */
package torteto.friesland.com.dashboard.mylevel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.friesland.torteto.R;

import torteto.friesland.com.dashboard.DashboardFragment;
import torteto.friesland.com.model.Challenge;
import torteto.friesland.com.model.Level;
import torteto.friesland.com.util.Config;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyLevelFragment extends Fragment {

    @BindView(R.id.myLevel_ViewPager) ViewPager mViewPager;
    @BindView(R.id.myLevel_TabLayout) TabLayout mTabLayout;
    @BindView(R.id.levelProgression_IV_currentLevelBadge) ImageView mCurrentLevelBadge;
    @BindView(R.id.levelProgression_TV_currentLevelName) TextView mCurrentLevelName;
    @BindView(R.id.levelProgression_TV_nextLevelBadge) ImageView mNextLevelBadge;
    @BindView(R.id.levelProgression_TV_nextLevelName) TextView mNextLevelName;
    @BindView(R.id.levelProgression_TV_achievementToGo) TextView mAchievementToGo;
    @BindView(R.id.levelProgression_LL_levelProgressBar) LinearLayout mLevelProgressBar;
    /**
     * Both lists are cleared and refilled in place, never replaced, so a list obtained from a
     * getter sees each refill.
     */
    List<Challenge> mUnlockedLevelChallenges = new ArrayList<>();
    List<Challenge> mCompletedLevelChallenges = new ArrayList<>();

    public MyLevelFragment() {
        // Required empty public constructor
    }

    public static MyLevelFragment newInstance() {
        Bundle args = new Bundle();
        MyLevelFragment fragment = new MyLevelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mylevel, container, false);
        ButterKnife.bind(this, view);
        setupTabs();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, and the challenge lists are filled afresh each time. A
        // failure in setupLevelStatus skips the challenge content entirely.
        try {
            setupLevelStatus();
            setupChallengesContent();
        } catch (JSONException e) {
            Log.e("###", "onStart: " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void setupLevelStatus() throws JSONException {
        Log.d("###", "setupLevelStatus: My level");
        DashboardFragment dashboardFragment = (DashboardFragment) getParentFragment();
        JSONObject levelStatus = dashboardFragment.getCurrentLevelStatus();
        // getJSONObject throws when "currentLevel" is absent or not an object, which ends
        // onStart's work for this start.
        Level currentLevel = new Level(levelStatus.getJSONObject("currentLevel"));
        Level nextLevel;
        // Without a next level, the Level comes from the no-argument constructor, and the code
        // below treats an id of 0 as the top level.
        if (levelStatus.isNull("nextLevel")){
            nextLevel = new Level();
        }else{
            nextLevel = new Level(levelStatus.getJSONObject("nextLevel"));
        }

        //set current level
        mCurrentLevelName.setText(currentLevel.getName());
        Glide.with(getActivity())
                .load(currentLevel.getLevelMetadata().getLargeImage())
                .into(mCurrentLevelBadge);

        //set next level
        mNextLevelName.setText(nextLevel.getName());
        Glide.with(getActivity())
                .load(nextLevel.getId() == 0 ? R.drawable.ic_dashboard_next_level : nextLevel.getLevelMetadata().getLargeImage())
                .into(mNextLevelBadge);

        //calculate progress bar
        int currentLevelPoints = currentLevel.getCampaignPointsRequired();
        // The parent's current user and its point status must both be non-null here, because both
        // are dereferenced directly.
        int currentUserPoints = dashboardFragment.getCurrentUser().getPointStatus().getCampaignPoint();
        int nextLevelPoints = nextLevel.getCampaignPointsRequired();

        // pointsToGo is computed for every level but shown only when a next level exists; for
        // example, next 2000 and user 1250 give 750. The percentage below also needs the two level
        // thresholds to differ, because it divides by their difference in integer arithmetic.
        int pointsToGo = nextLevelPoints - currentUserPoints;
        // The arithmetic is integer and truncates before the result becomes a float. Example:
        // level 1000, next 2000, user 1250 gives (250*100)/1000 = 25.
        // At the top level there is no next level, and the bar is full.
        float completionPercentage = nextLevel.getId() == 0 ? 100 :
                ((currentUserPoints - currentLevelPoints) * 100) / (nextLevelPoints - currentLevelPoints);
        // A width of 0 with the percentage as layout weight has the enclosing LinearLayout size
        // the bar from that weight, and this is set again on each start.
        mLevelProgressBar.setLayoutParams(
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, completionPercentage));

        //update level goal to go
        if (nextLevel.getId() != 0){
            // The number is grouped with the separators of the locale held in
            // Config.LOCALE_FORMATTER.
            String formattedPoints = NumberFormat.getNumberInstance(Config.LOCALE_FORMATTER).format(pointsToGo);
            String achvToGo = formattedPoints + " points to go";

            // A missing or null "unlockedLevelGoals" adds no challenge count. The result reads like
            // "<points> points to go, 3 challenges to go".
            if (!levelStatus.isNull("unlockedLevelGoals") && levelStatus.getJSONArray("unlockedLevelGoals").length() != 0){
                achvToGo += ", " + levelStatus.getJSONArray("unlockedLevelGoals").length()
                        + " challenges to go";
            }

            mAchievementToGo.setText(achvToGo);
        }
    }

    /**
     * Reads the level status from the parent again instead of reusing setupLevelStatus's object.
     * It runs only if that method finished without an exception.
     */
    private void setupChallengesContent() throws JSONException {
        DashboardFragment dashboardFragment = (DashboardFragment) getParentFragment();
        JSONObject levelStatus = dashboardFragment.getCurrentLevelStatus();
        mUnlockedLevelChallenges.clear();
        mCompletedLevelChallenges.clear();

        //populate unlocked challenges
        if (!levelStatus.isNull("unlockedLevelGoals")){
            JSONArray unlockedChallengeArray = levelStatus.getJSONArray("unlockedLevelGoals");
            for (int i = 0; i < unlockedChallengeArray.length(); i++){
                JSONObject unlockedChallenge = unlockedChallengeArray.getJSONObject(i);
                // Each unlocked entry pairs a challenge object with its completion percentage as a
                // double; getDouble throws if that value is missing or not numeric.
                Challenge challenge = new Challenge(unlockedChallenge.getJSONObject(Challenge.CHALLENGE),
                        unlockedChallenge.getDouble(Challenge.COMPLETION_PERCENTAGE));
                mUnlockedLevelChallenges.add(challenge);
            }
            changeTabTitle(0, unlockedChallengeArray.length());
        }

        //populate completed challenges
        if (!levelStatus.isNull("completedLevelGoals")){
            JSONArray completedChallengeArray = levelStatus.getJSONArray("completedLevelGoals");
            for (int i = 0; i < completedChallengeArray.length(); i++){
                JSONObject completedChallenge = completedChallengeArray.getJSONObject(i);
                // Completed entries carry a completion date string instead of a percentage.
                Challenge challenge = new Challenge(completedChallenge.getJSONObject(Challenge.CHALLENGE),
                        completedChallenge.getString(Challenge.COMPLETION_DATE));
                mCompletedLevelChallenges.add(challenge);
            }
            changeTabTitle(1, completedChallengeArray.length());
        }
    }

    private void setupTabs(){
        // The child fragment manager nests the pager's pages under this fragment, so their
        // getParentFragment returns it.
        mViewPager.setAdapter(new MyLevelPagerAdapter(getChildFragmentManager(), getActivity()));
        mTabLayout.setupWithViewPager(mViewPager);
    }

    public List<Challenge> getCompletedLevelChallenges(){
        return mCompletedLevelChallenges;
    }

    public List<Challenge> getUnlockedLevelChallenges(){
        return mUnlockedLevelChallenges;
    }

    /**
     * Replaces the tab's own text; for example, (0, 3) gives "3 Unlocked". Any index other than 0
     * gets the "Completed" label, and getTabAt returns null for an index beyond the existing tabs.
     */
    public void changeTabTitle(int tabIdx, int levelCount){
        String tabText;
        if (tabIdx == 0) {
            tabText = levelCount + " Unlocked";
        }else {
            tabText = levelCount + " Completed";
        }
        mTabLayout.getTabAt(tabIdx).setText(tabText);
    }

}
