/*
 * Shows the about screen and turns taps on its four text links into outside actions. Three of them
 * build a web address and open it with an ACTION_VIEW intent through one helper. The e-mail link
 * hands off to Config. Taps reach the handlers only because onCreateView binds them with
 * ButterKnife before it returns the view.
 */
package torteto.friesland.com.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.friesland.torteto.R;

import torteto.friesland.com.util.Config;

/**
 * About Torteto, with links to its website, its Facebook page, its WhatsApp number and e-mail.
 */
public class AboutFragment extends Fragment {

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        ButterKnife.bind(this, view);
        Config.renameToolbarTitle(this, getString(R.string.drawer_menu_about));
        return view;
    }

    @OnClick(R.id.about_TV_torteto)
    void onLinkClicked() {
        open(getString(R.string.about_website_url));
    }

    @OnClick(R.id.about_TV_torteto_fb)
    void onLinkFbClicked() {
        open(getString(R.string.about_facebook_url));
    }

    @OnClick(R.id.about_TV_torteto_phone_wa)
    void onPhoneClicked() {
        // The number resource is appended after the slash as it stands, and the whole string then
        // goes to open().
        open("https://wa.me/" + getString(R.string.about_whatsapp_number));
    }

    @OnClick(R.id.about_TV_torteto_email)
    void onEmailClicked() {
        Config.contactUsThroughEmail(getActivity());
    }

    private void open(String url) {
        // If no installed app can show the address, startActivity throws
        // ActivityNotFoundException. It is caught so the tap shows the general error instead of
        // crashing the screen.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Config.showTortetoRequestError(getActivity(), getString(R.string.error_general));
        }
    }
}
