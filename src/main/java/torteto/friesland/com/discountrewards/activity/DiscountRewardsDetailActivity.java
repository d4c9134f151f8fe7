/*
 * Opens the detail screen for one discount reward by inflating the shared container layout and
 * swapping in a DiscountRewardsDetailFragment whose arguments are the launching intent's extras.
 */
package torteto.friesland.com.discountrewards.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.friesland.torteto.R;

import torteto.friesland.com.base.TortetoBaseActivity;
import torteto.friesland.com.discountrewards.fragment.DiscountRewardsDetailFragment;

public class DiscountRewardsDetailActivity extends TortetoBaseActivity {

    /**
     * Extra keys for the reward id and the points it requires; the extras reach the fragment as
     * they are and are not read in this activity.
     */
    public static final String INTENT_DISCOUNT_REWARDS_ID = ".intent_discount_rewards_id";
    public static final String INTENT_DISCOUNT_REWARDS_POINTS_REQUIRED = ".intent_discount_rewards_points_required";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_container_fragment);
        DiscountRewardsDetailFragment fragment = new DiscountRewardsDetailFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container_fragment, fragment)
                .commit();
    }
}
