/*
 * Supplies the two pages of the member challenge pager: unlocked challenges at position 0 and
 * completed challenges at position 1, with each title read from string resources through the
 * stored Context.
 */
package torteto.friesland.com.home.challenge.member;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.friesland.torteto.R;

public class MemberChallengePagerAdapter extends FragmentPagerAdapter {

    private Context mContext;

    public MemberChallengePagerAdapter(FragmentManager fm, Context context) {
        super(fm);

        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;

        switch (position) {
            case 0:
                fragment = UnlockedChallengeFragment.newInstance();
                break;
            // Any position other than 0 gives the completed page; since getCount returns 2, only
            // position 1 reaches this branch.
            default:
                fragment = CompletedChallengeFragment.newInstance();
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        String title = null;

        switch (position) {
            case 0:
                title = mContext.getString(R.string.challenge_tab_unlocked);
                break;
            case 1:
                title = mContext.getString(R.string.challenge_tab_completed);
                break;
        }

        // Positions other than 0 and 1 fall through and return a null title.
        return title;
    }
}
