/*
 * Hosts the search results screen: a DiscountRewardsSearchFragment placed in the shared container
 * layout, given the launching intent's extras as its arguments, with the soft keyboard held closed
 * on entry.
 */
package torteto.friesland.com.discountrewards.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.friesland.torteto.R;

import torteto.friesland.com.base.TortetoBaseActivity;
import torteto.friesland.com.discountrewards.fragment.DiscountRewardsSearchFragment;

public class DiscountRewardsSearchActivity extends TortetoBaseActivity {

    /**
     * Key for the query text that CategoryFragment's search box sends when the user submits a
     * search.
     */
    public static final String INTENT_SEARCH_QUERY = ".intent_search_query";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_container_fragment);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        DiscountRewardsSearchFragment fragment = new DiscountRewardsSearchFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container_fragment, fragment)
                .commit();
    }
}
