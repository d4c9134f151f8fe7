/*
 * Turns each Section into a SectionFragment built from its id and name, and labels its tab with
 * the name. Count, titles and pages are read straight from the shared list at each call.
 */
package torteto.friesland.com.home.article;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * One page a section. The list is ArticleFragment's own, refilled before each
 * notifyDataSetChanged, so every page is built again then.
 */
public class SectionPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Section> mSections;

    public SectionPagerAdapter(FragmentManager fragmentManager, List<Section> sections) {
        super(fragmentManager);
        mSections = sections;
    }

    @Override
    public Fragment getItem(int position) {
        return SectionFragment.newInstance(mSections.get(position).getId(), mSections.get(position).getName());
    }

    @Override
    public int getCount() {
        return mSections.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mSections.get(position).getName();
    }

    /**
     * POSITION_NONE tells the pager that no existing page keeps its place. After
     * notifyDataSetChanged it therefore destroys every page and calls getItem again. Without this,
     * the old fragments would remain on screen with stale sections.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
