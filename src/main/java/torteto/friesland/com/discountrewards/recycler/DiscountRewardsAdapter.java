/*
 * Supplies discount reward rows. Each row is inflated from item_discount_rewards and bound to the
 * list entry at its position, and taps are passed through the adapter's IHolderOnClick. The list
 * can be replaced wholesale or emptied in place.
 */
package torteto.friesland.com.discountrewards.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.friesland.torteto.R;

import torteto.friesland.com.model.dicountrewards.DiscountRewards;

import java.util.List;

/**
 * Adapter which send onclick back to activity
 */

public class DiscountRewardsAdapter extends RecyclerView.Adapter<DiscountRewardsViewHolder> {
    private List<DiscountRewards> discountRewards;
    /**
     * Handed to each holder only when that holder is created. setOnClick therefore has to run
     * before rows are first laid out, because later changes don't reach existing holders.
     */
    IHolderOnClick<DiscountRewards> onClick;

    public void setOnClick(IHolderOnClick<DiscountRewards> onClick) {
        this.onClick = onClick;
    }

    public DiscountRewardsAdapter(List<DiscountRewards> discountRewards) {
        this.discountRewards = discountRewards;
    }

    @Override
    public DiscountRewardsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new DiscountRewardsViewHolder(inflater.inflate(R.layout.item_discount_rewards, parent, false), onClick);
    }

    @Override
    public void onBindViewHolder(DiscountRewardsViewHolder holder, int position) {
        holder.onBind(discountRewards.get(position));
    }

    @Override
    public int getItemCount() {
        return discountRewards.size();
    }

    /**
     * refresh discount rewards when we have new data
     *
     * @param discountRewards new list discount rewards
     */

    public void refreshDiscountRewards(List<DiscountRewards> discountRewards) {
        // Keeps the caller's list reference rather than a copy, then redraws every row.
        this.discountRewards = discountRewards;
        notifyDataSetChanged();
    }

    /**
     * clear list
     */

    public void clear() {
        // Drains the held list itself, which is the same list the caller passed in. size is read
        // once, so removing index 0 that many times empties it. For example, 3 items give three
        // removals, then one range notice for positions 0 to 2.
        final int size = discountRewards.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                discountRewards.remove(0);
            }

            notifyItemRangeRemoved(0, size);
        }
    }
}
