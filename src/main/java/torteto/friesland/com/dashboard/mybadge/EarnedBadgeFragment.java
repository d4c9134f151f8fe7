/*
 * Shows the earned badges of the enclosing MyBadgesFragment as a vertical list with coloured
 * images. Each time its view is created, it binds the RecyclerView, gives it a layout manager and
 * spacing, and then builds a BadgeAdapter over the parent's earned list. It must be hosted as a
 * child of MyBadgesFragment, because the parent is cast to that type.
 */
package torteto.friesland.com.dashboard.mybadge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.friesland.torteto.R;

import torteto.friesland.com.model.Badge;
import torteto.friesland.com.util.LinearItemSpacing;

import java.util.ArrayList;
import java.util.List;

public class EarnedBadgeFragment extends Fragment {

    @BindView(R.id.singleRV) RecyclerView mBadgesRV;
    List<Badge> mEarnedBadges = new ArrayList<>();
    BadgeAdapter mEarnedBadgeAdapter;

    public EarnedBadgeFragment() {
        // Required empty public constructor
    }

    public static EarnedBadgeFragment newInstance() {
        Bundle args = new Bundle();
        EarnedBadgeFragment fragment = new EarnedBadgeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_single_rv, container, false);
        ButterKnife.bind(this, view);

        setupRV();
        getEarnedBadges();

        return view;
    }

    private void setupRV() {
        // The context comes from the parent fragment's activity, so a parent must exist when this
        // runs.
        mBadgesRV.setLayoutManager(new LinearLayoutManager(getParentFragment().getActivity()));
        mBadgesRV.addItemDecoration(new LinearItemSpacing(8));
    }

    private void getEarnedBadges() {
        MyBadgesFragment myBadgesFragment = (MyBadgesFragment) getParentFragment();
        // This is the parent's own list object, not a copy, so whatever the parent later clears or
        // adds is seen here too.
        mEarnedBadges = myBadgesFragment.getEarnedBadges();

        mEarnedBadgeAdapter = new BadgeAdapter(mEarnedBadges, true);
        mBadgesRV.setAdapter(mEarnedBadgeAdapter);
        mEarnedBadgeAdapter.notifyDataSetChanged();
    }
}
