/*
 * Shows the unlocked badges of the enclosing MyBadgesFragment as a vertical list with grey images.
 * Unlike the earned tab, it works on a snapshot: each time its view is created it copies the
 * parent's current list, so badges the parent adds later appear only after this view is built
 * again. The parent must be a MyBadgesFragment, because it is cast to that type.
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

public class UnlockedBadgeFragment extends Fragment {

    @BindView(R.id.singleRV) RecyclerView mUnlockedBadgesRV;
    BadgeAdapter mUnlockedBadgeAdapter;
    List<Badge> mUnlockedBadges = new ArrayList<>();

    public UnlockedBadgeFragment() {
        // Required empty public constructor
    }

    public static UnlockedBadgeFragment newInstance() {
        Bundle args = new Bundle();
        UnlockedBadgeFragment fragment = new UnlockedBadgeFragment();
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
        return view;
    }

    private void setupRV() {
        // Empties this fragment's own copy from an earlier run, then copies the parent's list; the
        // parent's list itself is left as the parent filled it.
        mUnlockedBadges.clear();
        MyBadgesFragment myBadgesFragment = (MyBadgesFragment) getParentFragment();
        mUnlockedBadges = new ArrayList<>(myBadgesFragment.getUnlockedBadges());

        // False makes every row load the grey image URL.
        mUnlockedBadgeAdapter = new BadgeAdapter(mUnlockedBadges, false);
        // The RecyclerView is inflated anew in each onCreateView, so this decoration is added once
        // per view instance.
        mUnlockedBadgesRV.addItemDecoration(new LinearItemSpacing(8));
        mUnlockedBadgesRV.setAdapter(mUnlockedBadgeAdapter);
        mUnlockedBadgesRV.setLayoutManager(new LinearLayoutManager(getParentFragment().getActivity()));
    }
}
