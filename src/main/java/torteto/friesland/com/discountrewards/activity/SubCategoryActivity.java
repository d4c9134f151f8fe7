/*
 * Hosts a SubCategoryFragment in the shared container layout and forwards the launching intent's
 * extras to it as arguments.
 */
package torteto.friesland.com.discountrewards.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.friesland.torteto.R;

import torteto.friesland.com.base.TortetoBaseActivity;
import torteto.friesland.com.discountrewards.fragment.SubCategoryFragment;

public class SubCategoryActivity extends TortetoBaseActivity {

    /**
     * Keys for the selected sub-category and the sub-category array; the array key holds the same
     * string as DiscountRewardsActivity.INTENT_ARRAY_SUB_CATEGORIES, so a bundle built with either
     * constant is read the same way.
     */
    public static final String INTENT_SUB_CATEGORY_SELECTED = ".intent_sub_category_selected";
    public static final String INTENT_ARRAY_SUB_CATEGORIES = ".intent_array_sub_categories";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_container_fragment);

        SubCategoryFragment fragment = new SubCategoryFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container_fragment, fragment)
                .commit();
    }
}
