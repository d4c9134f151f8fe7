/*
 * Binds one category tile. For ordinary items it fills the title, a rounded cover image and an
 * icon from resource arrays, all indexed by the holder's adapter position. For the item flagged as
 * last it hides the tile and shows only the powered-by image. Cover clicks go through the shared
 * IHolderOnClick with the item, the cover's view id and the position at tap time.
 */
package torteto.friesland.com.discountrewards.recycler;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.friesland.torteto.R;

import torteto.friesland.com.model.dicountrewards.Category;

/**
 * Holder type for category
 */

class CategoryViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.text_title)
    TextView title;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.iv_root)
    ImageView ivRoot;
    @BindView(R.id.root)
    View root;
    @BindView(R.id.iv_powered)
    ImageView ivPowered;

    /**
     * Supplied by the adapter when the holder is created and called directly on a cover tap, so it
     * must be non-null by then.
     */
    private final IHolderOnClick<Category> categoryOnClick;
    /**
     * Titles in display order: position 0 gives category_food and position 2 gives category_life.
     * Non-last items must therefore sit at positions 0 to 4.
     */
    private int[] categoryTitles = {R.string.category_food, R.string.category_health, R.string.category_life,
            R.string.category_essential, R.string.category_evoucher};


    CategoryViewHolder(View itemView, IHolderOnClick<Category> categoryOnClick) {
        super(itemView);
        this.categoryOnClick = categoryOnClick;
        ButterKnife.bind(this, itemView);
    }

    void onBind(final Category category) {
        if (category.isLastItem()) {
            ivPowered.setVisibility(View.VISIBLE);
            root.setVisibility(View.GONE);
        } else {
            // The title is looked up by position and written back into the model, replacing any
            // title it carried, before it is shown below.
            category.setTitle(itemView.getResources().getString(categoryTitles[getAdapterPosition()]));
            ivPowered.setVisibility(View.GONE);
            root.setVisibility(View.VISIBLE);
            ivRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    categoryOnClick.onClick(category, R.id.iv_root, getAdapterPosition());
                }
            });
            title.setText(category.getTitle());
            // Cover and icon use the same position as an index into two typed arrays.
            // getResourceId yields -1 when an entry is absent, and each array is recycled right
            // after its lookup.
            TypedArray imgs = itemView.getResources().obtainTypedArray(R.array.discount_rewards_categories_cover);
            int imageResource = imgs.getResourceId(getAdapterPosition(), -1);
            imgs.recycle();
            Bitmap src = BitmapFactory.decodeResource(itemView.getResources(), imageResource);
            // The decoded bitmap is wrapped so its corners are rounded by the spacing_tiny
            // dimension.
            RoundedBitmapDrawable dr =
                    RoundedBitmapDrawableFactory.create(itemView.getResources(), src);
            dr.setCornerRadius(itemView.getResources().getDimension(R.dimen.spacing_tiny));
            ivRoot.setImageDrawable(dr);
            TypedArray icons = itemView.getResources().obtainTypedArray(R.array.discount_rewards_categories_icon);
            int iconResource = icons.getResourceId(getAdapterPosition(), -1);
            icons.recycle();
            ivIcon.setImageResource(iconResource);
        }
    }

}
