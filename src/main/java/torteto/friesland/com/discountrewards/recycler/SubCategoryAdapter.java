/*
 * Lists sub-categories as item_sub_category rows, each bound to the entry at its position. Taps
 * are passed through the listener set on the adapter. The list can be replaced, and callers can
 * read an entry by position, such as the position reported in a click.
 */
package torteto.friesland.com.discountrewards.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.friesland.torteto.R;

import torteto.friesland.com.model.dicountrewards.SubCategory;

import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryViewHolder> {
    private List<SubCategory> subCategories;
    /**
     * Captured by each holder in onCreateViewHolder, so it should be set before rows are first
     * created.
     */
    IHolderOnClick<SubCategory> subCategoryIHolderOnClick;

    public void setSubCategoryIHolderOnClick(IHolderOnClick<SubCategory> subCategoryIHolderOnClick) {
        this.subCategoryIHolderOnClick = subCategoryIHolderOnClick;
    }

    public SubCategoryAdapter(List<SubCategory> subCategories) {
        this.subCategories = subCategories;
    }

    @Override
    public SubCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new SubCategoryViewHolder(inflater.inflate(R.layout.item_sub_category, parent, false), subCategoryIHolderOnClick);
    }

    @Override
    public void onBindViewHolder(SubCategoryViewHolder holder, int position) {
        holder.onBind(subCategories.get(position));
    }

    @Override
    public int getItemCount() {
        return subCategories.size();
    }

    public void refreshCategories(List<SubCategory> categories) {
        this.subCategories = categories;
        notifyDataSetChanged();
    }

    /**
     * Reads the current list directly, so a position outside it throws.
     */
    public SubCategory getItemAtPosition(int position) {
        return subCategories.get(position);
    }

}
