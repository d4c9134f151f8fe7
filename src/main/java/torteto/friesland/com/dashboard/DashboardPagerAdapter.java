/*
 * Supplies the five dashboard pages and their tab titles. getCount comes from the length of
 * TITLES, and the switch in getItem must follow the same order. A new page therefore needs both a
 * string in TITLES and a case in the switch.
 */
package torteto.friesland.com.dashboard;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.friesland.torteto.R;

import torteto.friesland.com.dashboard.activity.LiveFeedFragment;
import torteto.friesland.com.dashboard.leaderboard.LeaderboardFragment;
import torteto.friesland.com.dashboard.mybadge.MyBadgesFragment;
import torteto.friesland.com.dashboard.mylevel.MyLevelFragment;
import torteto.friesland.com.dashboard.summary.SummaryFragment;

/**
 * The dashboard's pages in the order of its tab icons: summary, activity, my badges, leaderboard,
 * then my level.
 */
public class DashboardPagerAdapter extends FragmentPagerAdapter {

    /**
     * These are string resource ids, turned into text only in getPageTitle through the context
     * held below.
     */
    private static final int[] TITLES = {R.string.dashboard_tab_summary, R.string.dashboard_tab_activity,
            R.string.dashboard_tab_my_badges, R.string.dashboard_tab_leaderboard, R.string.dashboard_tab_my_level};

    private Context mContext;

    public DashboardPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return SummaryFragment.newInstance();
            case 1:
                return LiveFeedFragment.newInstance();
            case 2:
                return MyBadgesFragment.newInstance();
            case 3:
                return LeaderboardFragment.newInstance();
            // Any position from 4 up lands here. The pager only asks for 0 to getCount() - 1, so 4
            // is the only one in use.
            default:
                return MyLevelFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // For example, position 2 gives TITLES[2], dashboard_tab_my_badges, which matches
        // MyBadgesFragment from getItem.
        return mContext.getString(TITLES[position]);
    }
}
