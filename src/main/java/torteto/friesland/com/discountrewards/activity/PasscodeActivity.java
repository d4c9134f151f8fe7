/*
 * Hosts a PasscodeFragment in the shared container layout and passes it the launching intent's
 * extras as arguments, so whoever starts this activity supplies the values under the three keys
 * below.
 */
package torteto.friesland.com.discountrewards.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.friesland.torteto.R;

import torteto.friesland.com.base.TortetoBaseActivity;
import torteto.friesland.com.discountrewards.fragment.PasscodeFragment;

public class PasscodeActivity extends TortetoBaseActivity {

    /**
     * Keys for a cover, a code and a description; this activity only declares them and reads none
     * itself.
     */
    public static final String INTENT_PASSCODE_COVER = ".intent_passcode_cover";
    public static final String INTENT_PASSCODE_CODE = ".intent_passcode_code";
    public static final String INTENT_PASSCODE_DESC = ".intent_passcode_desc";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_container_fragment);

        PasscodeFragment fragment = new PasscodeFragment();
        fragment.setArguments(getIntent().getExtras());

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container_fragment, fragment)
                .commit();
    }
}
