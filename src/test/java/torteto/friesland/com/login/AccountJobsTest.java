/*
 * Robolectric tests for what a signed-in user does outside the login flow: contact links, the
 * profile and its picture, settings, the About, FAQ and referral screens, push messages, the
 * connection banner and analytics events. signIn runs before each test. It clears the backend that
 * App.server() returns, signs in the HomeJobsTest.ANI account and opens Home. The drawer helper
 * then routes menu taps into Home's fragment container. Tests read and write the global shared
 * preferences through Config and check the backend's stored state, so each test depends on signIn
 * having just reset both.
 */
package torteto.friesland.com.login;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.devspark.appmsg.AppMsg;
import com.friesland.torteto.R;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import torteto.friesland.com.home.HomeBaseActivity;
import torteto.friesland.com.home.HomeJobsTest;
import torteto.friesland.com.profile.EditProfileActivity;
import torteto.friesland.com.pushnotif.MyFirebaseInstanceIDService;
import torteto.friesland.com.pushnotif.TortetoFirebaseService;
import torteto.friesland.com.support.App;
import torteto.friesland.com.util.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static torteto.friesland.com.login.LoginJobsTest.next;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Home activity rebuilt before every test; drawer() and most assertions read views from it.
     */
    private HomeBaseActivity mHome;

    @Before
    public void signIn() throws Exception {
        // Reset comes before sign-in so the sign-in lands on a cleared backend, with no push
        // tokens or outbox mail left by an earlier test.
        App.server().reset();
        App.signIn(HomeJobsTest.ANI);
        mHome = HomeJobsTest.home(null);
    }

    /**
     * Fires the drawer menu action for the given item id and returns the fragment container, so
     * callers look up the new screen's views under it.
     */
    private View drawer(int item) throws Exception {
        ((NavigationView) mHome.findViewById(R.id.home_NavigationView)).getMenu().performIdentifierAction(item, 0);
        // Lets the posted fragment change run; without it the container would still hold the
        // previous screen.
        App.idle();
        return mHome.findViewById(R.id.fragmentContainer);
    }

    @Test
    public void contactUsByEmailFromLoginAndDrawer() throws Exception {
        // Clearing the preferences drops the stored session, so the launch stays on the login
        // screen instead of forwarding to Home. The breast-feeding flag is set again in the same
        // commit.
        Config.getGlobalSharedPreferences().edit().clear().putBoolean("frisomoments.breastfeed_token", true).commit();
        Activity login = App.launch();
        // The text link and the email icon must each open a chooser whose wrapped mail intent is
        // addressed to contact_us_email.
        for (int id : new int[]{R.id.login_TV_click2contact, R.id.login_IV_email}) {
            App.click(login.findViewById(id));
            Intent mail = next(login).getParcelableExtra(Intent.EXTRA_INTENT);
            // For a mailto: URI the scheme-specific part is the bare address.
            assertEquals(login.getString(R.string.contact_us_email), mail.getData().getSchemeSpecificPart());
        }
    }

    @Test
    public void profileIsShownAndItsPictureChanged() throws Exception {
        ((NavigationView) mHome.findViewById(R.id.home_NavigationView)).getHeaderView(0)
                .findViewById(R.id.navDrawer_LL_container).performClick();
        App.idle();
        View profile = mHome.findViewById(R.id.fragmentContainer);
        assertEquals("Ani Wijaya", App.text(profile, R.id.profileSection_TV_username));
        assertEquals("T000001", App.text(profile, R.id.profileDetail_TV_tortetoId));
        assertEquals("MEDAN", App.text(profile, R.id.profileDetail_TV_city));

        App.click(profile.findViewById(R.id.profileDetail_Button_edit));
        Activity edit = App.start(next(mHome));
        assertEquals(EditProfileActivity.class, edit.getClass());
        App.click(edit.findViewById(R.id.editProfile_IV_profPic));
        // The first click, with CAMERA not granted, only asks for the permission; after a denial
        // is reported, the one queued for-result start must be that request and not a photo
        // picker.
        edit.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue("no picker without the camera, only the request for it",
                shadowOf(edit).getNextStartedActivityForResult().intent.getAction().endsWith("REQUEST_PERMISSIONS"));
        // With the permission granted, the next click goes straight to the picker that
        // App.choosePhoto answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        App.click(edit.findViewById(R.id.editProfile_IV_profPic));
        App.choosePhoto(edit, "content://media/external/images/2");
        App.click(edit.findViewById(R.id.editProfile_Button_save));
        // After saving, the stored user JSON must point the picture at an uploaded file under
        // BASE_URL + "files/", not at the local content URI.
        assertTrue(new JSONObject(Config.getGlobalSharedPreferences().getString("frisomoments.user_object_json", ""))
                .getString("profilePicture").startsWith(Config.BASE_URL + "files/"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void settingsTurnPushesOffAndOnLinkFacebookAndLogOut() throws Exception {
        View settings = drawer(R.id.drawer_menu_settings);
        SwitchCompat push = (SwitchCompat) settings.findViewById(R.id.settings_SwitchCompat_pushNotif);
        // The switch starts checked only because Home registered a push token on start.
        assertTrue("the token Home sent on start", push.isChecked());
        App.click(push);
        // The "x" default makes a missing key fail. Turning pushes off must empty the stored token
        // at once, before any idle.
        assertEquals("", Config.getGlobalSharedPreferences().getString("frisomoments.pref_token", "x"));
        App.idle();
        // Once queued work has run, the backend holds an empty token for this user.
        assertEquals("", App.server().pushTokenOf(Config.getCurrentUserEmail()));
        App.click(push);
        App.idle();
        // Turning pushes back on must send the device's current instance token.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), App.server().pushTokenOf(Config.getCurrentUserEmail()));

        SwitchCompat facebook = (SwitchCompat) settings.findViewById(R.id.settings_SwitchCompat_facebook);
        assertTrue(facebook.isChecked());
        // performClick is used with no idle afterwards; the unlink must still complete when the
        // user moves straight to About.
        facebook.performClick();
        drawer(R.id.drawer_menu_about);
        assertFalse("unlinked though the screen was left first", Config.getLoggedInUser().getAuthData().containsKey("facebook"));
        // Settings is built again after the drawer switch, so the switch is looked up afresh; the
        // old reference belongs to the detached screen.
        settings = drawer(R.id.drawer_menu_settings);
        facebook = (SwitchCompat) settings.findViewById(R.id.settings_SwitchCompat_facebook);
        App.click(facebook);
        // Re-linking goes through the Facebook login screen, and its result is handed back to
        // Home.
        LoginJobsTest.continueOnFacebook(mHome);
        App.idle();
        assertEquals("1000001", Config.getLoggedInUser().getAuthData().get("facebook").getString("id"));
        assertEquals("Ani Wijaya", App.text(settings, R.id.settings_TV_facebookUsername));

        App.click(settings.findViewById(R.id.settings_Button_logout));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
        assertTrue(Config.isUserGuest());
        assertEquals("", Config.getCurrentSessionToken());
        // Logging out must leave the user a guest with an empty session token, and must open
        // LoginActivity.
        assertEquals(LoginActivity.class.getName(), next(mHome).getComponent().getClassName());
    }

    @Test
    public void aboutFaqAndReferAFriend() throws Exception {
        View about = drawer(R.id.drawer_menu_about);
        List<String> opened = new ArrayList<>();
        for (int id : new int[]{R.id.about_TV_torteto, R.id.about_TV_torteto_fb, R.id.about_TV_torteto_phone_wa}) {
            App.click(about.findViewById(id));
            opened.add(next(mHome).getDataString());
        }
        // Three different URLs in the set prove each of the three links opens its own address.
        assertEquals(3, new java.util.HashSet<>(opened).size());
        assertTrue(opened.get(2).startsWith("https://wa.me/"));
        App.click(about.findViewById(R.id.about_TV_torteto_email));
        // The email link opens a chooser that wraps an ACTION_SENDTO intent.
        assertEquals(Intent.ACTION_SENDTO, ((Intent) next(mHome).getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        View faq = drawer(R.id.drawer_menu_faq);
        assertEquals(5, ((LinearLayout) faq.findViewById(R.id.faq_LL_list)).getChildCount());

        View referral = drawer(R.id.drawer_menu_referral);
        App.click(referral.findViewById(R.id.referral_Button_share));
        Intent share = next(mHome).getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with the same invite link that LoginJobsTest opens to record a
        // referral code.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("invite?ref=REFT000001"));
    }

    @Test
    public void aPushForTheMemberShowsABannerThatOpensItsScreen() throws Exception {
        Robolectric.buildActivity(LoginActivity.class).create().destroy();
        TortetoFirebaseService service = Robolectric.setupService(TortetoFirebaseService.class);
        Map<String, String> data = new HashMap<>();
        // A push addressed to another user's email must be dropped without any broadcast.
        data.put("to", "budi.santoso@example.com");
        data.put("type", "challengeExpiring");
        data.put("challengeId", "4");
        service.onMessageReceived(new RemoteMessage(data, "Tantanganmu segera berakhir"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());

        data.put("to", Config.getCurrentUserEmail());
        service.onMessageReceived(new RemoteMessage(data, "Tantanganmu segera berakhir"));
        // The broadcast is captured before idling, then Home shows the message body in its banner.
        Intent broadcast = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        App.idle();
        View banner = mHome.findViewById(R.id.infoPopupHeader_TV_content);
        assertEquals("Tantanganmu segera berakhir", ((TextView) banner).getText().toString());
        ((View) banner.getParent()).performClick();
        Intent opened = next(mHome);
        assertEquals(HomeBaseActivity.TAB_INDEX_MY_CHALLENGES, opened.getIntExtra("home.extra.should_select_tab", -1));
        assertEquals(TortetoFirebaseService.PUSH_NOTIF_ACTION, broadcast.getAction());

        // With the stored token emptied, a token refresh must store the device's current token
        // again.
        Config.getGlobalSharedPreferences().edit().putString("frisomoments.pref_token", "").commit();
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        assertEquals(FirebaseInstanceId.getInstance().getToken(), Config.getGlobalSharedPreferences().getString("frisomoments.pref_token", ""));
    }

    @Test
    public void theNoInternetBannerFollowsTheConnection() throws Exception {
        // Read by reflection because Home exposes no accessor for the banner.
        AppMsg banner = App.field(mHome, "mNoInternetAppMsg");
        assertFalse(banner.isShowing());
        mHome.onNetworkConnectionChanged(false);
        // Showing and hiding the banner are posted, so the test idles before each check.
        App.idle();
        assertTrue(banner.isShowing());
        mHome.onNetworkConnectionChanged(true);
        App.idle();
        assertFalse(banner.isShowing());
    }

    @Test
    public void loggingInLogsItsAnalyticsEvents() throws Exception {
        // Clears every preference so no session remains before logging in by ID.
        Config.getGlobalSharedPreferences().edit().clear().commit();
        Activity form = LoginJobsTest.screen(torteto.friesland.com.login.phone.Login2Activity.class, null);
        LoginJobsTest.type(form, R.id.phoneAuth_ET_phoneNumber, "T000001");
        App.click(form.findViewById(R.id.phoneAuth_BTN_next));
        List<String> names = new ArrayList<>();
        for (ShadowLog.LogItem event : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            // Each analytics log line starts with the event name, so the first word is kept.
            names.add(event.msg.split(" ")[0]);
        }
        // The collected names are the failure message, so a failing run shows what was logged.
        assertTrue(names.toString(), names.contains("e_login_with_id") && names.contains("e_login_with_id_success"));
    }
}
