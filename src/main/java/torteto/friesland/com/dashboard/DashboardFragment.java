/*
 * Builds a tabbed dashboard that appears only once two network requests have both finished. One
 * request loads the user's campaign status, and the other loads the top three and the leaderboard
 * around the current user. Each success handler stores its JSON in fields and sets its own loaded
 * flag. checkWhetherSetupTabs then builds the tabs and hides the progress bar only when both flags
 * are set, so the responses may arrive in either order. The stored data is exposed through
 * getters, and the campaign response also merges the user's point status into the saved user
 * preference and refreshes the navigation drawer.
 */
package torteto.friesland.com.dashboard;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewPager;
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

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.friesland.torteto.R;

import torteto.friesland.com.home.HomeBaseActivity;
import torteto.friesland.com.model.User;
import torteto.friesland.com.util.Config;
import torteto.friesland.com.util.VolleySingleton;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashboardFragment extends Fragment {
    @BindView(R.id.dashboard_TabLayout_tabs)
    TabLayout mTabLayout;
    @BindView(R.id.dashboard_ViewPager_vp)
    ViewPager mViewPager;
    @BindView(R.id.dashboard_LL_progressBarContainer)
    LinearLayout mProgressBarContainer;
    /**
     * Starts as an empty User and is only ever replaced by a parsed one, so getCurrentUser does
     * not return null.
     */
    private User mCurrentUser = new User();

    /**
     * These three stay null until the campaign-status response has been parsed.
     */
    private JSONObject mCurrentChallengeStatus;
    private JSONObject mCurrentLevelStatus;
    private JSONObject mCurrentBadgeStatus;

    public static DashboardFragment newInstance() {

        Bundle args = new Bundle();
        DashboardFragment fragment = new DashboardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        ButterKnife.bind(this, view);
        Config.renameToolbarTitle(this, getString(R.string.drawer_menu_dashboard));

        mProgressBarContainer.setVisibility(View.VISIBLE);

        // Both requests start together; neither waits for the other, since tab setup checks both
        // flags.
        fetchLeaderboardData();
        fetchDashboardData();

        // Hidden until checkWhetherSetupTabs calls setupTabs, which makes it visible again.
        mTabLayout.setVisibility(View.INVISIBLE);

        return view;
    }

    private void setupTabs() {
        mTabLayout.setVisibility(View.VISIBLE);

        // With a limit of 3, up to three pages on each side of the current one stay alive instead
        // of being recreated on swipe.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new DashboardPagerAdapter(getChildFragmentManager(), getActivity()));
        // Give the TabLayout the ViewPager
        mTabLayout.setupWithViewPager(mViewPager);

        Drawable summaryIcon = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_nav_recent));
        Drawable activityIcon = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_nav_activity));
        Drawable myBadgesIcon = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_nav_mybadges));
        Drawable leaderboardIcon = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_nav_leaderboard));

        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            // Gets the tab from the tab layout
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            // *** for inflating custom view for each tab
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.tab_layout, mTabLayout, false);
            TextView tabTextView = (TextView) relativeLayout.findViewById(R.id.tab_title);
            tabTextView.setText(tab.getText());
            // *** adding icon to inflated custom view
            ImageView tabIcon = (ImageView) relativeLayout.findViewById(R.id.tab_icon);

            // Icons follow tab position 0 to 3; a tab beyond index 3 gets the custom view with a
            // title but no icon.
            switch (i) {
                case 0:
                    tabIcon.setImageDrawable(summaryIcon);
                    break;
                case 1:
                    tabIcon.setImageDrawable(activityIcon);
                    break;
                case 2:
                    tabIcon.setImageDrawable(myBadgesIcon);
                    break;
                case 3:
                    tabIcon.setImageDrawable(leaderboardIcon);
                    break;
                default:
                    break;
            }

            tab.setCustomView(relativeLayout);
            // Each tab is selected in turn as its view is set, and the final select below leaves
            // the first tab active.
            tab.select();
        }

        mTabLayout.getTabAt(0).select();
    }

    public User getCurrentUser() {
        return mCurrentUser;
    }

    public JSONObject getCurrentBadgeStatus() {
        return mCurrentBadgeStatus;
    }

    public JSONObject getCurrentLevelStatus() {
        return mCurrentLevelStatus;
    }

    public JSONObject getCurrentChallengeStatus() {
        return mCurrentChallengeStatus;
    }

    public JSONArray getHallOfFameJsonArray() {
        return mHallOfFameJsonArray;
    }

    public JSONArray getTopThreeJsonArray() {
        return mTopThreeJsonArray;
    }

    /**
     * Expects setupTabs to have run and an index below the tab count; otherwise getTabAt returns
     * null.
     */
    public void changeTab(int targetTabIndex) {
        mTabLayout.getTabAt(targetTabIndex).select();
    }

    private void fetchDashboardData() {
        // Volley sends this as a GET because no request body is given; headers come from
        // Config.getGlobalHeaderParams(true).
        JsonObjectRequest dashboardDataRequest = new JsonObjectRequest(Config.BASE_URL + "userCampaignStatuses", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("###", "Finish fetchDashboardData");
                // Set before the isAdded check, so the flag turns true even if the response
                // arrives after the fragment is detached.
                isCampaignStatusLoaded = true;
                try {
                    // Kept while the screen is paused too, so the tabs are there when it resumes.
                    if (isAdded()) {
                        JSONObject data = response.getJSONObject("data");
                        mCurrentUser = new User(data.getJSONObject("user"));
                        mCurrentChallengeStatus = data.getJSONObject("challengeStatus");
                        mCurrentLevelStatus = data.getJSONObject("levelStatus");
                        mCurrentBadgeStatus = data.getJSONObject("badgeStatus");

                        checkWhetherSetupTabs();

                        // Merges only pointStatus into the saved user JSON and keeps its other
                        // fields. If nothing is saved, parsing the default fails, the exception is
                        // printed and the preference is left unchanged.
                        String userString = Config.getGlobalSharedPreferences().getString(Config.PREF_USER, "");
                        try {
                            JSONObject userObject = new JSONObject(userString);
                            JSONObject newUserObject = data.getJSONObject("user");
                            // isNull is true for both a missing key and a JSON null, so either
                            // case keeps the old saved pointStatus.
                            if (!newUserObject.isNull("pointStatus")) {
                                userObject.put("pointStatus", newUserObject.get("pointStatus"));
                            }
                            Config.getGlobalSharedPreferences().edit().putString(Config.PREF_USER, userObject.toString()).commit();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The drawer is refreshed only while the fragment is resumed, since
                        // getActivity is cast to HomeBaseActivity here.
                        if (isResumed()) {
                            HomeBaseActivity activity = ((HomeBaseActivity) getActivity());
                            activity.loadNavDrawerUserInfo();
                        }
                    }
                } catch (JSONException e) {
                    Log.e("###", "Dashboard fragment: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are shown only while the fragment is on screen.
                if(isResumed())
                    Config.showTortetoRequestError(getActivity(), error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Config.getGlobalHeaderParams(true);
            }
        };
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(dashboardDataRequest);
    }

    /**
     * Start as empty arrays, so their getters return empty arrays rather than null before the
     * leaderboard loads.
     */
    JSONArray mTopThreeJsonArray = new JSONArray();
    JSONArray mHallOfFameJsonArray = new JSONArray();

    /**
     * Both flags must be true before checkWhetherSetupTabs builds the tabs.
     */
    boolean isCampaignStatusLoaded = false;
    boolean isLeaderboardLoaded = false;

    private void fetchLeaderboardData() {
        // Asks for a leaderboard centred on the current user's email, with count=3.
        JsonObjectRequest leaderboardDataRequest = new JsonObjectRequest(Config.BASE_URL + "userLeaderboards?count=3&centerUser=" + Config.getCurrentUserEmail(), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("###", "Finish LeaderboardData");
                try {
                    if (isAdded()) {
                        // Unlike the campaign flag, this one is set only while the fragment is
                        // attached.
                        isLeaderboardLoaded = true;

                        mTopThreeJsonArray = response.getJSONArray("topThree");
                        mHallOfFameJsonArray = response.getJSONArray("data");

                        checkWhetherSetupTabs();
                    }
                } catch (JSONException e) {
                    Log.e("###", "Dashboard fragment: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Config.showTortetoRequestError(getActivity(), error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Config.getGlobalHeaderParams(true);
            }
        };
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(leaderboardDataRequest);
    }

    private void checkWhetherSetupTabs() {
        // isAdded is checked again because setupTabs needs the child fragment manager and
        // resources.
        if (isLeaderboardLoaded && isCampaignStatusLoaded && isAdded()) {
            setupTabs();
            mProgressBarContainer.setVisibility(View.GONE);
        }
    }
}
