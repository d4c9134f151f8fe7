/*
 * Shows the discount rewards for one category by placing a DiscountRewardsFragment in the shared
 * fragment-container layout and handing it the launching intent's extras unchanged as its
 * arguments.
 */
package torteto.friesland.com.discountrewards.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.friesland.torteto.R;

import torteto.friesland.com.base.TortetoBaseActivity;
import torteto.friesland.com.discountrewards.fragment.DiscountRewardsFragment;

public class DiscountRewardsActivity extends TortetoBaseActivity {

    /**
     * Keys under which CategoryFragment puts the category slug, its title and a parcelable array
     * of its sub-categories before starting this activity.
     */
    public static final String INTENT_CATEGORY_ID = ".intent_category_id";
    public static final String INTENT_CATEGORY_TITLE = ".intent_category_title";
    public static final String INTENT_ARRAY_SUB_CATEGORIES = ".intent_array_sub_categories";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_container_fragment);
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        DiscountRewardsFragment fragment = new DiscountRewardsFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container_fragment, fragment)
                .commit();
    }
}
