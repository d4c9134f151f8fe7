/*
 * Shows a two-tab pager for the live feed. onCreateView inflates the layout, binds the tab layout
 * and pager fields, and then calls setupTabs, which needs those fields. setupTabs gives the pager
 * its adapter through the child fragment manager and links the tabs to it. It then replaces the
 * first tab with a view showing the logged-in user's picture, name and level name, and the second
 * with a fixed view.
 */
package torteto.friesland.com.dashboard.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.friesland.torteto.R;

import torteto.friesland.com.util.Config;

public class LiveFeedFragment extends Fragment {

    @BindView(R.id.dashboardLiveFeed_TabLayout) TabLayout mTabLayout;
    @BindView(R.id.dashboardLiveFeed_ViewPager) ViewPager mViewPager;

    /**
     * The arguments bundle is empty; setArguments is still called so the fragment always has one.
     */
    public static LiveFeedFragment newInstance(){
        Bundle args = new Bundle();
        LiveFeedFragment fragment  =  new LiveFeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View returnView = inflater.inflate(R.layout.fragment_activity, container, false);
        // This must run before setupTabs, which reads mViewPager and mTabLayout.
        ButterKnife.bind(this,returnView);
        setupTabs();
        return returnView;
    }

    private void setupTabs(){
        // The pages are nested inside this fragment, so they are managed by its child fragment
        // manager.
        mViewPager.setAdapter(new LiveFeedPagerAdapter(getChildFragmentManager()));
        // This builds the tabs from the adapter's pages. The custom views below must be set after
        // it, and the adapter must supply at least two pages for getTabAt(0) and getTabAt(1) to
        // find a tab.
        mTabLayout.setupWithViewPager(mViewPager);


        // There is no parent here, because the view becomes a tab's custom view rather than a
        // child of this layout.
        View myFeedView = LayoutInflater.from(getActivity()).inflate(R.layout.tab_dashboard_activity_myfeed, null, false);
        ImageView userProfpic = (ImageView) myFeedView.findViewById(R.id.myFeedTab_IV_profpic);
        TextView usernameTV = (TextView) myFeedView.findViewById(R.id.myFeedTab_TV_userName);
        TextView levelnameTV = (TextView) myFeedView.findViewById(R.id.myFeedTab_TV_leveName);

        // Each of the three fields shown in the tab is read from the logged-in user in Config.
        Config.getLoggedInUser().loadProfilePictureInto(userProfpic);
        usernameTV.setText(Config.getLoggedInUser().getFullName());
        levelnameTV.setText(Config.getLoggedInUser().getLevelStatus().getName());
        mTabLayout.getTabAt(0).setCustomView(myFeedView);

        View allPeopleView = LayoutInflater.from(getActivity()).inflate(R.layout.tab_dashboard_activity_allpeople, null, false);
        mTabLayout.getTabAt(1).setCustomView(allPeopleView);
    }
}
