package torteto.friesland.com.dashboard.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * My activity at 0 and people's activity at 1; LiveFeedFragment gives both tabs custom views.
 */
public class LiveFeedPagerAdapter extends FragmentPagerAdapter {

    public LiveFeedPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? MyFeedFragment.newInstance() : PeopleFeedFragment.newInstance();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
