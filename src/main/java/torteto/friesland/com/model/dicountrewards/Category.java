package torteto.friesland.com.model.dicountrewards;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A category of discount rewards with its sub-categories. An empty object makes the footer row.
 */
public class Category {

    private String slug;
    private String title;
    private List<SubCategory> subCategories = new ArrayList<>();
    private boolean lastItem;

    public Category(JSONObject jsonObject) {
        this.slug = jsonObject.optString("slug", "");
        this.title = jsonObject.optString("name", "");
        JSONArray subCategoriesJson = jsonObject.optJSONArray("sub_categories");
        for (int i = 0; subCategoriesJson != null && i < subCategoriesJson.length(); i++) {
            subCategories.add(new SubCategory(subCategoriesJson.optJSONObject(i)));
        }
    }

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SubCategory> getSubCategories() {
        return subCategories;
    }

    public boolean isLastItem() {
        return lastItem;
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }
}
