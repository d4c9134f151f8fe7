/*
 * Shows the logged-in user's referral URL. Tapping the share button opens the system chooser with
 * a plain-text message that contains the URL. A guest gets the login popup instead of sharing.
 */
package torteto.friesland.com.home.referral;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.friesland.torteto.R;

import torteto.friesland.com.popup.PleaseLoginPopup;
import torteto.friesland.com.util.Config;

/**
 * Invites a friend with the user's referral link; a friend who signs up with it rewards both.
 */
public class ReferralFragment extends Fragment {

    public static ReferralFragment newInstance() {
        return new ReferralFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_referral, container, false);
        Config.renameToolbarTitle(this, getString(R.string.drawer_menu_referral));
        // The URL is read once when the view is created and captured by the listener. A later
        // change to the user is not seen until the view is rebuilt.
        final String referralUrl = Config.getLoggedInUser().getReferralUrl();
        ((TextView) view.findViewById(R.id.referral_TV_link)).setText(referralUrl);
        view.findViewById(R.id.referral_Button_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guest check runs at click time, not at creation, so the link is still
                // displayed to a guest but sharing is blocked.
                if (Config.isUserGuest()) {
                    PleaseLoginPopup.show(getActivity());
                    return;
                }
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, getString(R.string.referral_share_text, referralUrl));
                // The chooser offers every app that accepts plain text, and its title reuses the
                // referral menu label.
                startActivity(Intent.createChooser(share, getString(R.string.drawer_menu_referral)));
            }
        });
        return view;
    }
}
