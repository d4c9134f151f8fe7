/*
 * Shows the home screen as a tabbed pager: a ViewPager filled by HomeFragmentPagerAdapter, with a
 * TabLayout linked to it. Each tab gets a custom view holding its title and an icon chosen by
 * position. After the tabs are built, the tab named in the host activity's intent is selected. On
 * resume, it refreshes the drawer header of the hosting HomeBaseActivity for logged-in users.
 */
package torteto.friesland.com.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.friesland.torteto.R;

import torteto.friesland.com.util.Config;

public class HomeFragment extends Fragment {

    /**
     * The arguments bundle is empty and is set only so that the fragment has one.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @BindView(R.id.home_ViewPager_vp)
    ViewPager mViewPager;
    @BindView(R.id.home_TabLayout_tabs)
    TabLayout mTabLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, v);

        Config.renameToolbarTitle(this, getString(R.string.home_toolbar_title));

        setupTabs();

        // Check if we need to select a certain page at onCreate
        int selectedTabIndex = getActivity().getIntent().getIntExtra("home.extra.should_select_tab", 0);
        // This runs after setupTabs, so it overrides the last tab that the loop there leaves
        // selected.
        this.mTabLayout.getTabAt(selectedTabIndex).select();

        return v;
    }

    private void setupTabs () {
        // Attach the pager to the tabs
        mViewPager.setOffscreenPageLimit(0);
        mViewPager.setAdapter(new HomeFragmentPagerAdapter(getChildFragmentManager(), getActivity()));
        // Tabs are created from the adapter's page titles, so the loop below can copy each title
        // into its custom view.
        mTabLayout.setupWithViewPager(mViewPager);

        // Setup tab icons
        Drawable liveFeedIcon = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_nav_livefeed));
        Drawable challengeIcon = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_nav_challenges));
        Drawable galleriesIcon = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_nav_galleries));
        Drawable articlesIcon = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_nav_articles));

        // Iterate over all tabs and set the custom view
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.tab_layout, mTabLayout,
                    false);
            TextView tabTextView = (TextView) relativeLayout.findViewById(R.id.tab_title);
            tabTextView.setText(tab.getText());
            ImageView tabIcon = (ImageView) relativeLayout.findViewById(R.id.tab_icon);

            // Icons follow tab position, so a fifth or later tab would get a custom view with no
            // icon.
            switch (i) {
                case 0:
                    tabIcon.setImageDrawable(liveFeedIcon);
                    break;
                case 1:
                    tabIcon.setImageDrawable(challengeIcon);
                    break;
                case 2:
                    tabIcon.setImageDrawable(galleriesIcon);
                    break;
                case 3:
                    tabIcon.setImageDrawable(articlesIcon);
                    break;
            }

            tab.setCustomView(relativeLayout);
            // Selecting each tab in turn leaves the last one selected when the loop ends.
            tab.select();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The cast requires this fragment to be hosted by HomeBaseActivity.
        HomeBaseActivity homeActivity = (HomeBaseActivity) getActivity();
        if (!Config.isUserGuest())
            homeActivity.loadNavDrawerUserInfo();
    }
}
