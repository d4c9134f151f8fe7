/*
 * Shows a list of challenges as RecyclerView rows in one of three forms. A guest always gets a
 * guest row; otherwise a challenge with a completion date gets a completed member row and one
 * without gets an unlocked member row. getItemViewType picks the form, onCreateViewHolder inflates
 * the matching layout into a guest or member holder, and onBindViewHolder fills the shared fields,
 * then the form-specific ones. The adapter keeps the list it was given by reference, so the owner
 * mutates that list and calls the notify methods. Tapping a row opens a popup for the challenge at
 * that row's position.
 */
package torteto.friesland.com.home.challenge;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.friesland.torteto.R;

import torteto.friesland.com.model.Challenge;
import torteto.friesland.com.popup.ChallengePopup;
import torteto.friesland.com.util.Config;

import java.util.List;

public class ChallengeAdapter extends RecyclerView.Adapter<ChallengeAdapter.BaseChallengeVH> {
    /**
     * Distinct view-type codes. Only their difference matters, since they are both returned by
     * getItemViewType and switched on when holders are created and bound.
     */
    private final int VIEW_TYPE_GUEST_CHALLENGE = 55;
    private final int VIEW_TYPE_UNLOCKED_CHALLENGE = 23;
    private final int VIEW_TYPE_COMPLETED_CHALLENGE = 34;
    /**
     * Shared with the caller and read on every bind, count and click.
     */
    List<Challenge> mChallenges;
    /**
     * Used as the context for the Challenge text helpers and as the popup's host.
     */
    Activity mCallerActivity;

    public ChallengeAdapter(List<Challenge> challenges, Activity activity) {
        this.mChallenges = challenges;
        this.mCallerActivity = activity;
    }

    @Override
    public BaseChallengeVH onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseChallengeVH vh = null;

        // Unlocked and completed rows share the member layout and differ only in what
        // onBindViewHolder writes into it.
        switch (viewType) {
            case VIEW_TYPE_GUEST_CHALLENGE:
                vh = new GuestChallengeVH(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_guest_challenge, parent, false));
                break;
            case VIEW_TYPE_UNLOCKED_CHALLENGE:
            case VIEW_TYPE_COMPLETED_CHALLENGE:
                vh = new MemberChallengeVH(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_member_challenge, parent, false));
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(BaseChallengeVH holder, int position) {
        Challenge challenge = mChallenges.get(position);

        //Glide ImageView w/Action icon
        Glide.with(holder.mActionIcon.getContext())
                .load(challenge.getAction().getActionIconDrawableId())
                .into(holder.mActionIcon);

        //Challenge details
        holder.mName.setText(challenge.getName());

        // SPANNABLE buffer type keeps any spans in the reward text.
        holder.mReward.setText(challenge.getChallengeRewardSpannable(mCallerActivity), TextView.BufferType.SPANNABLE);

        // The view type is computed again here rather than read from the holder. The casts below
        // match only because the same rules chose the holder's class in onCreateViewHolder.
        switch (getItemViewType(position)) {

            case VIEW_TYPE_GUEST_CHALLENGE:
                GuestChallengeVH guestVH = (GuestChallengeVH) holder;
                guestVH.mExpiredIn.setText(challenge.getExpiresIn(mCallerActivity));
                break;
            case VIEW_TYPE_UNLOCKED_CHALLENGE:
                MemberChallengeVH unlockedVH = (MemberChallengeVH) holder;
                unlockedVH.mExpiredIn.setText(challenge.getExpiresIn(mCallerActivity));
                // The int cast truncates, so 42.7 shows as "42%".
                unlockedVH.mCompletion.setText((int) challenge.getCompletionPercentage() + "%");

                // A width of 0 with a weight equal to the percentage lets the parent LinearLayout
                // size the bar by weight. For example, 42.7 gives weight 42.7f, and its actual
                // share depends on its siblings' weights.
                unlockedVH.mCompletionBar.setLayoutParams(
                        new LinearLayout.LayoutParams(0
                                , ViewGroup.LayoutParams.MATCH_PARENT
                                , (float) challenge.getCompletionPercentage())
                );
                break;
            case VIEW_TYPE_COMPLETED_CHALLENGE:
                MemberChallengeVH completedVH = (MemberChallengeVH) holder;
                // Completed rows put the completion date where unlocked rows show the expiry text,
                // and they always get a full 100% bar.
                completedVH.mExpiredIn.setText(challenge.getCompletionDate(mCallerActivity));
                completedVH.mCompletion.setText(String.valueOf("100%"));

                completedVH.mCompletionBar.setLayoutParams(
                        new LinearLayout.LayoutParams(0
                                , ViewGroup.LayoutParams.MATCH_PARENT
                                , 100F)
                );
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mChallenges.size();
    }

    @Override
    public int getItemViewType(int position) {
        Challenge challenge = mChallenges.get(position);

        // A guest sees every row in guest form, whatever its completion state.
        if (Config.isUserGuest()) {
            return VIEW_TYPE_GUEST_CHALLENGE;
        } else if (!challenge.getCompletionDate(mCallerActivity).isEmpty()) {
            return VIEW_TYPE_COMPLETED_CHALLENGE;
        } else {
            return VIEW_TYPE_UNLOCKED_CHALLENGE;
        }
    }

    /**
     * Holds the views shared by every row form and opens the challenge popup on a tap.
     */
    class BaseChallengeVH extends RecyclerView.ViewHolder {
        @BindView(R.id.challenge_IV_actionIcon)
        ImageView mActionIcon;
        @BindView(R.id.challenge_TV_name)
        TextView mName;
        @BindView(R.id.challenge_TV_reward)
        TextView mReward;

        BaseChallengeVH(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The layout position is read at tap time rather than captured at
                    // construction, so a recycled holder opens the challenge it currently shows.
                    ChallengePopup.show(mChallenges.get(BaseChallengeVH.this.getLayoutPosition()), mCallerActivity);
                }
            });
        }
    }

    /**
     * Member rows add the date text, the percentage text and the bar whose weight is the
     * completion.
     */
    class MemberChallengeVH extends BaseChallengeVH {
        @BindView(R.id.challenge_TV_dateMeta) TextView mExpiredIn;
        @BindView(R.id.challenge_TV_completionPercentage) TextView mCompletion;
        @BindView(R.id.challenge_LL_completionBar) LinearLayout mCompletionBar;

        MemberChallengeVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Guest rows add only the expiry text.
     */
    class GuestChallengeVH extends BaseChallengeVH {
        @BindView(R.id.challenge_TV_dateMeta) TextView mExpiredIn;

        GuestChallengeVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
