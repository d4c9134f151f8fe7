/*
 * Draws one selectable sub-category: its name plus either a checked or an unchecked marker, with a
 * matching text color, chosen from the model's choosen value. A tap on the row reports the item,
 * the iv_root id and the current position to the listener.
 */
package torteto.friesland.com.discountrewards.recycler;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.friesland.torteto.R;

import torteto.friesland.com.model.dicountrewards.SubCategory;

/**
 * holder for sub category
 */

class SubCategoryViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.text_title)
    TextView title;
    @BindView(R.id.root)
    View root;
    @BindView(R.id.iv_accept)
    View ivAccept;
    @BindView(R.id.iv_accept_no)
    View ivAcceptNo;
    private final IHolderOnClick<SubCategory> subCategoryOnClick;


    SubCategoryViewHolder(View itemView, IHolderOnClick<SubCategory> categoryOnClick) {
        super(itemView);
        this.subCategoryOnClick = categoryOnClick;
        ButterKnife.bind(this, itemView);
    }

    void onBind(final SubCategory category) {
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports R.id.iv_root rather than the root view's own id, so listeners that
                // compare view ids see that value.
                subCategoryOnClick.onClick(category, R.id.iv_root, getAdapterPosition());
            }
        });
        title.setText(category.getName());
        // Any value other than -1 counts as selected, and -1 shows the gray title and the
        // unchecked marker. Both branches set both markers and the color, so a recycled row keeps
        // no state from its previous item.
        if (category.getChoosen() != -1) {
            ivAccept.setVisibility(View.VISIBLE);
            ivAcceptNo.setVisibility(View.GONE);
            title.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.electric_blue));
        } else {
            title.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray));
            ivAcceptNo.setVisibility(View.VISIBLE);
            ivAccept.setVisibility(View.GONE);
        }
    }



}
