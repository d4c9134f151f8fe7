/*
 * Gives the my-badges pager its two pages and their titles. Position 0 is the unlocked page, and
 * any other position is the earned page.
 */
package torteto.friesland.com.dashboard.mybadge;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.friesland.torteto.R;

/**
 * Unlocked badges at 0 and earned badges at 1.
 */
public class MyBadgePagerAdapter extends FragmentPagerAdapter {

    private Context mContext;

    public MyBadgePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? UnlockedBadgeFragment.newInstance() : EarnedBadgeFragment.newInstance();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The second title reuses a summary string, dashboard_summary_earned, rather than a
        // my-badges one.
        return mContext.getString(position == 0 ? R.string.dashboard_mybadges_unlocked : R.string.dashboard_summary_earned);
    }
}
