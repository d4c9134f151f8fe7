/*
 * Supplies the home screen's view pager with four pages (live feed, challenges, galleries and
 * articles), pairing each position with a fragment and a tab title. The pager asks getItem for a
 * fragment and getPageTitle for a label at the same position, so both switches must keep the same
 * order. getCount bounds the positions the pager will ask for.
 */
package torteto.friesland.com.home;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.friesland.torteto.R;

import torteto.friesland.com.home.article.ArticleFragment;
import torteto.friesland.com.home.challenge.ChallengeFragment;
import torteto.friesland.com.home.feed.FeedFragment;
import torteto.friesland.com.home.gallery.PhotoGalleryFragment;

class HomeFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must equal the number of cases in both switches. A larger value would hand the pager null
     * for the extra positions.
     */
    private final int PAGE_COUNT = 4;
    private Context mContext;

    /**
     * The context is kept only to resolve the tab title strings.
     */
    HomeFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;

        switch (position) {
            case 0:
                fragment = FeedFragment.newInstance();
                break;
            case 1:
                fragment = ChallengeFragment.newInstance();
                break;
            case 2:
                fragment = PhotoGalleryFragment.newInstance();
                break;
            case 3:
                fragment = ArticleFragment.newInstance();
                break;
            // Not reached while positions stay below PAGE_COUNT.
            default:
                fragment = null;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String pageTitle;

        switch (position) {
            case 0:
                pageTitle = mContext.getString(R.string.home_bottom_nav_live_feed);
                break;
            case 1:
                pageTitle = mContext.getString(R.string.home_bottom_nav_challenges);
                break;
            case 2:
                pageTitle = mContext.getString(R.string.home_bottom_nav_galleries);
                break;
            case 3:
                pageTitle = mContext.getString(R.string.home_bottom_nav_articles);
                break;
            default:
                pageTitle = null;
        }

        return pageTitle;
    }
}
