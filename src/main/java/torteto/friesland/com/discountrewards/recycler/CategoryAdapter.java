/*
 * Shows a list of categories in a RecyclerView, one item_category row each. The adapter holds the
 * caller's list itself, not a copy. Each holder it creates gets the click callback that is current
 * at creation. onBindViewHolder then hands the holder the category at its position.
 */
package torteto.friesland.com.discountrewards.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.friesland.torteto.R;
import torteto.friesland.com.model.dicountrewards.Category;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {
    private List<Category> categories;
    /**
     * Read only in onCreateViewHolder, so set it before any holders are created.
     */
    IHolderOnClick<Category> categoryOnClick;

    public void setCategoryOnClick(IHolderOnClick<Category> categoryOnClick) {
        this.categoryOnClick = categoryOnClick;
    }

    /**
     * The list must not be null, since getItemCount calls size() on it.
     */
    public CategoryAdapter(List<Category> categories) {
        this.categories = categories;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new CategoryViewHolder(inflater.inflate(R.layout.item_category, parent, false), categoryOnClick);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        holder.onBind(categories.get(position));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Replaces the list reference and redraws all rows.
     */
    public void refreshCategories(List<Category> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }
}
