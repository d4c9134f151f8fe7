/*
 * Binds one discount reward row and decides whether it can be claimed. Title and description are
 * rendered from HTML, the level name is shown, and Glide loads the icon from its URL. Taps on the
 * row report the root id, and taps on the active get-now button report that button's id. Both go
 * through the adapter's IHolderOnClick with the current position. Eligibility compares the level's
 * point requirement with the campaign points of the user read from Config.
 */
package torteto.friesland.com.discountrewards.recycler;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.friesland.torteto.R;

import torteto.friesland.com.model.User;
import torteto.friesland.com.model.dicountrewards.DiscountRewards;
import torteto.friesland.com.util.Config;

/**
 * Discount rewards holder item
 */

class DiscountRewardsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.text_title)
    TextView title;
    @BindView(R.id.text_desc)
    TextView desc;
    @BindView(R.id.text_level)
    TextView level;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.root)
    View root;
    @BindView(R.id.text_get_now_disable)
    TextView getNowDisable;
    @BindView(R.id.text_get_now_active)
    TextView getNowActive;
    /**
     * Shared with every holder the adapter creates and called directly on a tap, so it must be
     * non-null by then.
     */
    private final IHolderOnClick<DiscountRewards> onClick;

    DiscountRewardsViewHolder(View itemView, IHolderOnClick<DiscountRewards> onClick) {
        super(itemView);
        this.onClick = onClick;
        ButterKnife.bind(this, itemView);
    }

    void onBind(final DiscountRewards discountRewards) {
        title.setText(Html.fromHtml(discountRewards.getTitle()));
        // Bold is reapplied on each bind, on top of the view's current typeface.
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        desc.setText(Html.fromHtml(discountRewards.getDesc()));
        level.setText(discountRewards.getLevel().getName());
        Glide.with(itemView.getContext()).load(discountRewards.getIconUrl()).into(ivIcon);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time, so the reported position follows later
                // inserts or removals.
                onClick.onClick(discountRewards, R.id.root, getAdapterPosition());
            }
        });
        // Needs a logged-in user with a point status. A requirement of 500 against 500 points
        // counts as reached, because the test uses <=.
        User user = Config.getLoggedInUser();
        // The get-now button is enabled only when the user's campaign points reach the level's
        // requirement; a recycled row is reset to the disabled button otherwise.
        if (discountRewards.getLevel().getCampaignPointsRequirements() <= user.getPointStatus().getCampaignPoint()) {
            getNowActive.setVisibility(View.VISIBLE);
            getNowDisable.setVisibility(View.GONE);
            getNowActive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClick.onClick(discountRewards, R.id.text_get_now_active, getAdapterPosition());
                }
            });

        } else {
            getNowActive.setVisibility(View.GONE);
            getNowDisable.setVisibility(View.VISIBLE);
            getNowActive.setOnClickListener(null);
        }
        // Both buttons are styled bold whichever one is visible.
        getNowDisable.setTypeface(getNowDisable.getTypeface(), Typeface.BOLD);
        getNowActive.setTypeface(getNowActive.getTypeface(), Typeface.BOLD);

    }
}
