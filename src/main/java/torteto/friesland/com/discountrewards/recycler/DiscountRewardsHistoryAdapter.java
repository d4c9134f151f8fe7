/*
 * Shows redemption history rows. Each is inflated from item_discount_rewards_history and filled by
 * the holder from the entry at its position, and the rows have no click handling.
 * refreshDiscountRewardsHistory swaps in a new list and redraws all rows.
 */
package torteto.friesland.com.discountrewards.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.friesland.torteto.R;

import torteto.friesland.com.model.dicountrewards.DiscountRewardsHistory;

import java.util.List;

/**
 * Adapter for history discount rewards
 */

public class DiscountRewardsHistoryAdapter extends RecyclerView.Adapter<DiscountRewardsHistoryViewHolder> {
    /**
     * Held by reference and read directly for the count and for binding, so it must not be null.
     */
    private List<DiscountRewardsHistory> discountRewards;

    public DiscountRewardsHistoryAdapter(List<DiscountRewardsHistory> discountRewards) {
        this.discountRewards = discountRewards;
    }

    @Override
    public DiscountRewardsHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new DiscountRewardsHistoryViewHolder(inflater.inflate(R.layout.item_discount_rewards_history, parent, false));
    }

    @Override
    public void onBindViewHolder(DiscountRewardsHistoryViewHolder holder, int position) {
        holder.onBind(discountRewards.get(position));
    }

    @Override
    public int getItemCount() {
        return discountRewards.size();
    }

    public void refreshDiscountRewardsHistory(List<DiscountRewardsHistory> discountRewards) {
        this.discountRewards = discountRewards;
        notifyDataSetChanged();
    }
}
