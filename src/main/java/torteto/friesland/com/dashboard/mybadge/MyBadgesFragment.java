/*
 * Hosts a two-tab pager of badges, with unlocked badges in tab 0 and earned badges in tab 1; each
 * tab has a custom view showing a count above a label. When the view is created, it sets up the
 * tabs first and then parses the badge status JSON from the parent DashboardFragment into two
 * lists, updating each tab's count. The order matters because changeTabTitle writes into text
 * views that only setupTabs creates. Child tab fragments read the lists back through the two
 * getters. A JSONException is logged and stops parsing, and any count not yet updated stays at 0.
 */
package torteto.friesland.com.dashboard.mybadge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.friesland.torteto.R;

import torteto.friesland.com.dashboard.DashboardFragment;
import torteto.friesland.com.model.Badge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBadgesFragment extends Fragment {

    @BindView(R.id.myBadge_ViewPager) ViewPager mViewPager;
    @BindView(R.id.myBadge_TabLayout) TabLayout mTabLayout;
    MyBadgePagerAdapter mBadgePagerAdapter;
    TextView numberTVEarned;
    TextView textTVEarned;
    TextView numberTVUnlocked;
    TextView textTVUnlocked;
    /**
     * Both lists keep their identity for the fragment's life, because they are cleared and
     * refilled rather than replaced, so a list handed out by a getter stays current.
     */
    List<Badge> mUnlockedBadges = new ArrayList<>();
    List<Badge> mEarnedBadges = new ArrayList<>();

    public MyBadgesFragment() {
        // Required empty public constructor
    }

    public static MyBadgesFragment newInstance() {
        Bundle args = new Bundle();
        MyBadgesFragment fragment = new MyBadgesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mybadge, container, false);
        ButterKnife.bind(this, view);
        setupTabs();
        try {
            setupBadgesContent();
        } catch (JSONException e) {
            Log.e("###", "onStart: " + e.getMessage());
            e.printStackTrace();
        }
        return view;
    }

    private void setupTabs(){
        mBadgePagerAdapter = new MyBadgePagerAdapter(getChildFragmentManager(), getActivity());
        mViewPager.setAdapter(mBadgePagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        //custom tab views showing a count and a label
        View viewUnlocked = LayoutInflater.from(getActivity())
                .inflate(R.layout.tab_dashboard_mybadges, null, false);
        numberTVUnlocked = (TextView) viewUnlocked.findViewById(R.id.myBadgeTab_TV_Number);
        textTVUnlocked = (TextView) viewUnlocked.findViewById(R.id.myBadgeTab_TV_Text);
        numberTVUnlocked.setText("0");
        textTVUnlocked.setText(getString(R.string.dashboard_mybadges_unlocked));
        // getTabAt(0) and getTabAt(1) assume the pager adapter offers at least two pages, since
        // setupWithViewPager above created the tabs from it.
        mTabLayout.getTabAt(0).setCustomView(viewUnlocked);

        View viewEarned = LayoutInflater.from(getActivity())
                .inflate(R.layout.tab_dashboard_mybadges, null, false);
        numberTVEarned = (TextView) viewEarned.findViewById(R.id.myBadgeTab_TV_Number);
        textTVEarned = (TextView) viewEarned.findViewById(R.id.myBadgeTab_TV_Text);
        numberTVEarned.setText("0");
        textTVEarned.setText(getString(R.string.dashboard_summary_earned));
        mTabLayout.getTabAt(1).setCustomView(viewEarned);
    }

    private void setupBadgesContent() throws JSONException {
        DashboardFragment dashboardFragment = (DashboardFragment) getParentFragment();
        JSONObject badgeStatus = dashboardFragment.getCurrentBadgeStatus();
        // A view created again parses the status again, so the lists start afresh.
        mUnlockedBadges.clear();
        mEarnedBadges.clear();

        // isNull is true both for a missing key and for JSON null, and either case leaves that
        // list empty and its count at 0. A value that is not an array makes getJSONArray throw.
        if (!badgeStatus.isNull("unlocked")){
            JSONArray unlockedBadges = badgeStatus.getJSONArray("unlocked");
            for (int i = 0; i < unlockedBadges.length(); i++){
                mUnlockedBadges.add(new Badge(unlockedBadges.getJSONObject(i)));
            }
            changeTabTitle(0, unlockedBadges.length());
        }

        if (!badgeStatus.isNull("earned")){
            JSONArray earnedBadges = badgeStatus.getJSONArray("earned");
            for (int i = 0; i < earnedBadges.length(); i++){
                mEarnedBadges.add(new Badge(earnedBadges.getJSONObject(i)));
            }
            changeTabTitle(1, earnedBadges.length());
        }
    }

    /**
     * Returns the live list that UnlockedBadgeFragment copies.
     */
    public List<Badge> getUnlockedBadges(){
        return mUnlockedBadges;
    }

    public List<Badge> getEarnedBadges(){
        return mEarnedBadges;
    }

    /**
     * Any index other than 0 updates the earned count; for example, changeTabTitle(1, 4) shows "4"
     * on the earned tab.
     */
    public void changeTabTitle(int tabIdx, int levelCount){
        if (tabIdx == 0) {
            numberTVUnlocked.setText("" + levelCount);
        }else {
            numberTVEarned.setText("" + levelCount);
        }
    }
}
