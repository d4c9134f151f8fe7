/*
 * Feeds a RecyclerView one row per badge from a list handed in by the caller. Each row shows the
 * badge's large image, loaded with Glide, plus its name and description. onCreateViewHolder
 * inflates a row, and its ViewHolder has ButterKnife fill the view fields; onBindViewHolder then
 * fills those views for a position. One flag, fixed at construction, picks between the coloured
 * and the grey image for every row.
 */
package torteto.friesland.com.dashboard.mybadge;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.friesland.torteto.R;

import torteto.friesland.com.model.Badge;

import java.util.List;

public class BadgeAdapter extends RecyclerView.Adapter<BadgeAdapter.ViewHolder> {

    /**
     * The caller's list is stored by reference, not copied, so later changes to it appear once the
     * adapter is notified.
     */
    List<Badge> mBadges;
    boolean mIsAlreadyEarned;

    public BadgeAdapter(List<Badge> badges, boolean isAlreadyEarned) {
        mBadges = badges;
        mIsAlreadyEarned = isAlreadyEarned;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_badge,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Badge badge = mBadges.get(position);

        // True loads getImageUrlLarge, and false loads the grey variant of the same badge
        // metadata.
        Glide.with(holder.icon.getContext())
                .load(mIsAlreadyEarned? badge.getBadgeMetadata().getImageUrlLarge() : badge.getBadgeMetadata().getImageUrlLargeGrey())
                .into(holder.icon);
        holder.mName.setText(badge.getName());
        holder.description.setText(badge.getDescription());
    }

    @Override
    public int getItemCount() {
        return mBadges.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.badge_TV_name)
        TextView mName;
        @BindView(R.id.badge_IV_icon)
        ImageView icon;
        @BindView(R.id.badge_TV_description)
        TextView description;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
