/*
 * Gives the my-level pager two pages of level goals and their tab titles. Both pages are the same
 * nested LevelGoalsFragment, told by a boolean argument which list to show. Each page asks its
 * parent fragment for that list and hands it to a ChallengeAdapter in a vertical RecyclerView. The
 * parent must therefore be a MyLevelFragment, so this adapter has to be built with that fragment's
 * child FragmentManager.
 */
package torteto.friesland.com.dashboard.mylevel;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.friesland.torteto.R;

import torteto.friesland.com.home.challenge.ChallengeAdapter;
import torteto.friesland.com.util.LinearItemSpacing;

/**
 * The unlocked level goals at 0 and the completed ones at 1, from the lists MyLevelFragment keeps.
 */
public class MyLevelPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;

    public MyLevelPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 1 passes true and gets the completed list. Position 0 and anything else pass
        // false and get the unlocked list.
        return LevelGoalsFragment.newInstance(position == 1);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getString(position == 0 ? R.string.challenge_tab_unlocked : R.string.challenge_tab_completed);
    }

    /**
     * One list of level goals; it must be nested in MyLevelFragment.
     */
    public static class LevelGoalsFragment extends Fragment {

        private static final String ARG_COMPLETED = "frisomoments.arg_completed";
        private RecyclerView.Adapter mAdapter;

        public static LevelGoalsFragment newInstance(boolean completed) {
            Bundle args = new Bundle();
            args.putBoolean(ARG_COMPLETED, completed);
            LevelGoalsFragment fragment = new LevelGoalsFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_single_rv, container, false);
            // getParentFragment() is null or of another class unless this page was added through
            // MyLevelFragment's child fragment manager. In that case the cast or the call below
            // fails.
            MyLevelFragment parent = (MyLevelFragment) getParentFragment();
            mAdapter = new ChallengeAdapter(getArguments().getBoolean(ARG_COMPLETED)
                    ? parent.getCompletedLevelChallenges() : parent.getUnlockedLevelChallenges(), getActivity());
            RecyclerView list = (RecyclerView) view.findViewById(R.id.singleRV);
            list.setLayoutManager(new LinearLayoutManager(getActivity()));
            list.addItemDecoration(new LinearItemSpacing(8));
            list.setAdapter(mAdapter);
            return view;
        }

        /** The parent fills its lists when it starts, after this page was built. */
        @Override
        public void onResume() {
            super.onResume();
            // mAdapter is set by then, because onCreateView runs before onResume in the fragment
            // lifecycle.
            mAdapter.notifyDataSetChanged();
        }
    }
}
