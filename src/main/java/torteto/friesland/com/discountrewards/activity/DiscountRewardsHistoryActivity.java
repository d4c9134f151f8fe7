/*
 * Shows the user's discount rewards history by placing a DiscountRewardsHistoryFragment in the
 * shared container layout; CategoryFragment's history button starts it with no extras.
 */
package torteto.friesland.com.discountrewards.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.friesland.torteto.R;

import torteto.friesland.com.base.TortetoBaseActivity;
import torteto.friesland.com.discountrewards.fragment.DiscountRewardsHistoryFragment;

public class DiscountRewardsHistoryActivity extends TortetoBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_with_container_fragment);

        // Unlike the sibling activities, no arguments are set here, so the fragment receives
        // nothing from the intent.
        DiscountRewardsHistoryFragment fragment = new DiscountRewardsHistoryFragment();

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container_fragment, fragment)
                .commit();
    }
}
