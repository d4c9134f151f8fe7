/*
 * Robolectric tests for the login and sign-up flows: a stored session and push taps routed to
 * Home, the breast-feeding notice, invite links, Facebook login, login by ID or phone, the sign-up
 * form and its pickers, the region lists and OTP checks. The backend that App.server() returns is
 * reset before each test, and the facebook.account.id system property is cleared after each test
 * so later tests log in with the default account. The static helpers (screen, next, type,
 * continueOnFacebook, otpScreen, signUp, pick) are also used by AccountJobsTest. They drive
 * screens through explicit intents and move each started activity's intent or result on by hand.
 */
package torteto.friesland.com.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.FacebookActivity;
import com.friesland.torteto.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import torteto.friesland.com.home.HomeBaseActivity;
import torteto.friesland.com.home.HomeJobsTest;
import torteto.friesland.com.login.phone.HasUserRegisteredActivity;
import torteto.friesland.com.login.phone.Login2Activity;
import torteto.friesland.com.login.phone.OtpAuthActivity;
import torteto.friesland.com.login.phone.PhoneAuth2Activity;
import torteto.friesland.com.login.phone.PhoneAuthActivity;
import torteto.friesland.com.login.signup.CitySelectionActivity;
import torteto.friesland.com.login.signup.MaternalStatusSelectionActivity;
import torteto.friesland.com.login.signup.ProvinceSelectionActivity;
import torteto.friesland.com.login.signup.SignupActivity;
import torteto.friesland.com.support.App;
import torteto.friesland.com.util.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Province id passed to the city picker; each city it lists must report this id back as its
     * province.
     */
    static final String BALI = "a0W90000000U9QdEAK";

    @Before
    public void resetBackend() throws Exception {
        App.server().reset();
    }

    @After
    public void forgetFacebookAccount() {
        // Undoes the override set in facebookLogInByDeviceAndByLink, so later tests use the
        // default account.
        System.clearProperty("facebook.account.id");
    }

    /**
     * Builds an explicit intent for the given class and copies only the extras of the optional
     * intent into it. Null means no extras.
     */
    static Activity screen(Class<? extends Activity> type, Intent extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return App.start(intent);
    }

    static Intent next(Activity activity) {
        // Takes the next recorded start off Robolectric's queue, so each call consumes one start.
        // It returns null when nothing was started, and signUp relies on that.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Sets the text directly; no key events or IME actions are sent.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Signs in or shares on the Facebook stand-in's screen, as its user taps Continue. */
    static void continueOnFacebook(Activity caller) throws Exception {
        // Consumes the caller's next for-result start, which must target FacebookActivity.
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), request.getComponent().getClassName());
        Activity facebook = App.start(request);
        // The Continue control is taken as the second child of the root layout; if that layout
        // changes, this lookup breaks.
        ViewGroup layout = (ViewGroup) ((ViewGroup) facebook.findViewById(android.R.id.content)).getChildAt(0);
        layout.getChildAt(1).performClick();
        // Returns the Facebook screen's result code and intent to the caller under the original
        // request, as onActivityResult would.
        shadowOf(caller).receiveResult(request, shadowOf(facebook).getResultCode(), shadowOf(facebook).getResultIntent());
        App.idle();
    }

    static Activity otpScreen(Intent intent) throws Exception {
        // Fails early if the flow didn't move on to the OTP screen.
        assertEquals(OtpAuthActivity.class.getName(), intent.getComponent().getClassName());
        return App.start(intent);
    }

    @Test
    public void aStoredSessionGoesStraightHomeAndAPushTapOpensItsTab() throws Exception {
        // With a session already stored, the login screen forwards to Home without asking for
        // anything.
        App.signIn(HomeJobsTest.ANI);
        Activity login = App.launch();
        Intent home = next(login);
        assertEquals(HomeBaseActivity.class.getName(), home.getComponent().getClassName());

        // A tapped challengeUnlocked push must select My Challenges and keep its challenge id as
        // the one-time id.
        Intent tap = new Intent().putExtra("type", "challengeUnlocked").putExtra("challengeId", "8");
        home = next(screen(LoginActivity.class, tap));
        assertEquals(HomeBaseActivity.TAB_INDEX_MY_CHALLENGES, home.getIntExtra("home.extra.should_select_tab", -1));
        assertEquals("8", Config.getOneTimeChallengeId());

        tap = new Intent().putExtra("type", "getPictureLiked").putExtra("achievementFeedId", "1005");
        home = next(screen(LoginActivity.class, tap));
        // The feed id arrives as the string "1005" and must reach Home as the long 1005.
        assertEquals(1005L, home.getLongExtra("frisomoments.extra_push_notif_message_achievement_feed_id", 0));

        home = next(screen(LoginActivity.class, new Intent().putExtra("type", "photoContest")));
        // A photoContest tap carries no feed id, so Home gets no feed-id extra.
        assertFalse(home.hasExtra("frisomoments.extra_push_notif_message_achievement_feed_id"));
    }

    @Test
    public void theBreastFeedingNoticeShowsUntilAccepted() throws Exception {
        App.launch();
        Dialog notice = ShadowDialog.getLatestDialog();
        App.click(notice.findViewById(R.id.breastFeedPopup_Button_Agree));
        assertFalse(notice.isShowing());
        // Clears Robolectric's dialog record, so the null check reflects only the second launch.
        ShadowDialog.reset();
        App.launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anInviteLinkIsKeptAndItsSignUpRewardsTheReferrer() throws Exception {
        // An invite link opened in LoginActivity must store the code after ref= in the
        // preferences.
        Intent invite = new Intent(Intent.ACTION_VIEW, Uri.parse(Config.BASE_URL + "invite?ref=REFT000001"))
                .setClass(RuntimeEnvironment.getApplication(), LoginActivity.class);
        App.start(invite);
        assertEquals("REFT000001", Config.getGlobalSharedPreferences().getString("frisomoments.referral_code", ""));

        Activity home = signUp("081277770001", "Lia", "lia@example.com");
        // Signing up with a stored code queues a referFriend mail to the account that owns the
        // code.
        assertEquals("referFriend", App.server().outbox().get(0).get("type"));
        assertEquals("ani.wijaya@example.com", App.server().outbox().get(0).get("to"));
        // The "x" default means the key must still exist but be empty, so the code is spent once.
        assertEquals("", Config.getGlobalSharedPreferences().getString("frisomoments.referral_code", "x"));
        assertNotNull(home);
    }

    @Test
    public void facebookLogInByDeviceAndByLink() throws Exception {
        Activity login = App.launch();
        // Facebook login from the launch screen, with the default account, leads to an OTP check
        // before sign-in.
        App.click(login.findViewById(R.id.login_IV_facebookLogo));
        continueOnFacebook(login);
        Activity otp = otpScreen(next(login));
        type(otp, R.id.otp_ET_code, App.server().otpFor(HomeJobsTest.ANI));
        App.click(otp.findViewById(R.id.otp_Button_submit));
        assertEquals("ani.wijaya@example.com", Config.getCurrentUserEmail());

        // Clears the session from the first login while keeping the breast-feeding flag.
        Config.getGlobalSharedPreferences().edit().clear().putBoolean("frisomoments.breastfeed_token", true).commit();
        Activity form = screen(Login2Activity.class, null);
        App.click(form.findViewById(R.id.phoneAuth_BTN_loginWithFacebook));
        continueOnFacebook(form);
        // The Facebook button on Login2Activity goes straight to Home, with no OTP screen.
        assertEquals(HomeBaseActivity.class.getName(), next(form).getComponent().getClassName());
        assertEquals("ani.wijaya@example.com", Config.getCurrentUserEmail());

        Config.getGlobalSharedPreferences().edit().clear().putBoolean("frisomoments.breastfeed_token", true).commit();
        // An account id the backend doesn't know stops at HasUserRegisteredActivity, carrying the
        // Facebook email into the question screen.
        System.setProperty("facebook.account.id", "2000002");
        login = App.launch();
        App.click(login.findViewById(R.id.login_IV_facebookLogo));
        continueOnFacebook(login);
        Intent question = next(login);
        assertEquals(HasUserRegisteredActivity.class.getName(), question.getComponent().getClassName());
        assertEquals("ani.wijaya@example.com", question.getStringExtra(SignupActivity.EXTRA_FB_EMAIL));
    }

    @Test
    public void logInWithAnIdOrAPhoneNumber() throws Exception {
        Activity byId = screen(Login2Activity.class, null);
        type(byId, R.id.phoneAuth_ET_phoneNumber, "T999999");
        App.click(byId.findViewById(R.id.phoneAuth_BTN_next));
        // An unknown ID shows the not-found toast and starts nothing.
        assertEquals("ID Torteto tidak ditemukan.", ShadowToast.getTextOfLatestToast());
        type(byId, R.id.phoneAuth_ET_phoneNumber, "T000002");
        App.click(byId.findViewById(R.id.phoneAuth_BTN_next));
        Intent otp = next(byId);
        // A known ID opens the OTP screen for the phone number on that account.
        assertEquals(HomeJobsTest.BUDI, otp.getStringExtra("enterotp.torteto.phone_number"));

        Activity byPhone = screen(PhoneAuthActivity.class, null);
        type(byPhone, R.id.phoneAuth_ET_phoneNumber, "081288880000");
        App.click(byPhone.findViewById(R.id.phoneAuth_BTN_next));
        // An unregistered number goes to the registration question and carries the number along.
        Intent question = next(byPhone);
        assertEquals(HasUserRegisteredActivity.class.getName(), question.getComponent().getClassName());
        assertEquals("081288880000", question.getStringExtra(SignupActivity.EXTRA_PHONE_NUMBER));
        type(byPhone, R.id.phoneAuth_ET_phoneNumber, HomeJobsTest.ANI);
        App.click(byPhone.findViewById(R.id.phoneAuth_BTN_next));
        Activity code = otpScreen(next(byPhone));
        type(code, R.id.otp_ET_code, App.server().otpFor(HomeJobsTest.ANI));
        App.click(code.findViewById(R.id.otp_Button_submit));

        // The same number typed again after a verified OTP goes straight to Home; only the first
        // login on this device needs the code.
        type(byPhone, R.id.phoneAuth_ET_phoneNumber, HomeJobsTest.ANI);
        App.click(byPhone.findViewById(R.id.phoneAuth_BTN_next));
        assertEquals(HomeBaseActivity.class.getName(), next(byPhone).getComponent().getClassName());
    }

    /** Signs up a new number through the phone check, the form and the OTP; returns Home. */
    static Activity signUp(String phone, String firstName, String email) throws Exception {
        // PhoneAuth2Activity checks the number; an unregistered one opens the sign-up form with
        // the number already filled in.
        Activity check = screen(PhoneAuth2Activity.class, null);
        type(check, R.id.phoneAuth_ET_phoneNumber, phone);
        App.click(check.findViewById(R.id.phoneAuth_BTN_next));
        Activity form = App.start(next(check));
        assertEquals(phone, ((TextView) form.findViewById(R.id.signup_ET_phoneNumber)).getText().toString());

        App.click(form.findViewById(R.id.signup_Button_next));
        // Submitting the empty form must show a toast and start nothing.
        assertNotNull("an empty field is refused", ShadowToast.getTextOfLatestToast());
        assertNull(next(form));

        type(form, R.id.signup_ET_firstName, firstName);
        type(form, R.id.signup_ET_lastName, "Kartika");
        type(form, R.id.signup_ET_emailAddress, email);
        // Focusing the date field opens the picker; App.pickDay(8) picks day 8 of the month it
        // opens on, so 1 January 1990 becomes 1990-01-08.
        form.findViewById(R.id.signup_ET_dateOfBirth).requestFocus();
        App.idle();
        App.pickDay(form, 8);
        assertEquals("the picker opens on 1 January 1990", "1990-01-08", App.text(form.getWindow().getDecorView(), R.id.signup_ET_dateOfBirth));
        // The province comes before the city, since the city list depends on it; rows 12, 1 and 1
        // are arbitrary choices.
        pick(form, R.id.signup_CV_province, 12);
        pick(form, R.id.signup_CV_city, 1);
        pick(form, R.id.signup_CV_maternal, 1);
        App.click(form.findViewById(R.id.signup_Button_next));
        Activity otp = otpScreen(next(form));
        // The OTP is read from the backend for this phone, so the test never needs a fixed code.
        type(otp, R.id.otp_ET_code, App.server().otpFor(phone));
        App.click(otp.findViewById(R.id.otp_Button_submit));
        Intent home = next(otp);
        // A new account must reach Home with the joining campaign's achievement id.
        assertTrue(home.hasExtra("frisomoments.join_campaign_achievement_id"));
        Activity shown = App.start(home);
        View readMore = null; // an invite's sign-up also shows the referral's popup, without the link
        // Every shown dialog is scanned and the last one with a visible read-more link is kept.
        for (android.app.Dialog popup : ShadowDialog.getShownDialogs()) {
            View link = popup.findViewById(R.id.goalCompleted_TV_readMore);
            readMore = link != null && link.getVisibility() == View.VISIBLE ? link : readMore;
        }
        assertNotNull("the join popup links to the challenges tab", readMore);
        App.click(readMore);
        Intent challenges = shadowOf(shown).getNextStartedActivity();
        assertEquals(HomeBaseActivity.TAB_INDEX_MY_CHALLENGES, challenges.getIntExtra("home.extra.should_select_tab", -1));
        return shown;
    }

    /** Opens a picker from the form, taps its row and hands the choice back. */
    static String pick(Activity form, int card, int row) throws Exception {
        App.click(form.findViewById(card));
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity picker = App.start(request);
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.singleRV);
        // RecyclerView binds only rows it has laid out, so the row is scrolled in and the layout
        // run before its view holder is looked up.
        list.scrollToPosition(row);
        App.idle();
        View chosen = list.findViewHolderForAdapterPosition(row).itemView;
        String label = ((TextView) chosen.findViewById(R.id.singleChoice_TV_label)).getText().toString();
        App.click(chosen);
        // Hands the picker's result back to the form under the original request, as a real return
        // would.
        shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        App.idle();
        return label;
    }

    @Test
    public void signUpChecksThePhoneFillsTheFormAndShowsTheJoinPopup() throws Exception {
        signUp("081277770002", "Rosa", "rosa@example.com");
        assertEquals("rosa@example.com", Config.getCurrentUserEmail());
        // The full name joins the typed first name with the last name signUp always uses,
        // "Kartika".
        assertEquals("Rosa Kartika", Config.getLoggedInUser().getFullName());
    }

    @Test
    public void everyProvinceListsItsCities() throws Exception {
        Activity cities = screen(CitySelectionActivity.class, new Intent().putExtra("firoaskdjf.provinceid", BALI));
        RecyclerView list = (RecyclerView) cities.findViewById(R.id.singleRV);
        // The province's city list must have 17 rows, and tapping the first row must return
        // RESULT_OK with a city of that province.
        assertEquals(17, list.getAdapter().getItemCount());
        App.click(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        String city = shadowOf(cities).getResultIntent().getStringExtra("kajsdkjsad.city_id");
        assertEquals(BALI, torteto.friesland.com.login.signup.City.getCityFromId(city).getProvinceId());
        for (torteto.friesland.com.login.signup.Province province : torteto.friesland.com.login.signup.Province.getProvinces()) {
            // Provinces with an empty id are skipped; every other province must list at least one
            // city.
            if (!province.getId().isEmpty()) {
                assertFalse(province.getName(), torteto.friesland.com.login.signup.City.getCitiesFromProvince(province.getId()).isEmpty());
            }
        }

        Activity status = screen(MaternalStatusSelectionActivity.class, null);
        App.click(((RecyclerView) status.findViewById(R.id.singleRV)).findViewHolderForAdapterPosition(1).itemView);
        // Row 1 of the maternal status list returns "Calon Ibu".
        assertEquals("Calon Ibu", shadowOf(status).getResultIntent().getStringExtra("frisomoments.extra_maternal_status"));
        Activity provinces = screen(ProvinceSelectionActivity.class, null);
        assertTrue(((RecyclerView) provinces.findViewById(R.id.singleRV)).getAdapter().getItemCount() > 30);
    }

    @Test
    public void aWrongOtpIsRefusedAndAResentOneLogsIn() throws Exception {
        // Calling the auth endpoint directly makes the backend issue a first OTP before the screen
        // opens.
        App.post("users/phoneAuth/auth", new JSONObject().put("phoneNumber", HomeJobsTest.ANI), null);
        String first = App.server().otpFor(HomeJobsTest.ANI);
        Activity otp = screen(OtpAuthActivity.class, new Intent().putExtra("enterotp.torteto.phone_number", HomeJobsTest.ANI));
        // Any code other than the issued one will do; "1111" is used only when the first code
        // happens to be "0000".
        type(otp, R.id.otp_ET_code, first.equals("0000") ? "1111" : "0000");
        App.click(otp.findViewById(R.id.otp_Button_submit));
        assertEquals("Kode OTP salah.", ShadowToast.getTextOfLatestToast());
        assertTrue(Config.isUserGuest());

        // A resend can repeat the same code, so the test taps again until the backend issues a
        // different one.
        do {
            App.click(otp.findViewById(R.id.otp_TV_resend));
        } while (App.server().otpFor(HomeJobsTest.ANI).equals(first));
        // Once a new code is issued, the old one must be refused and the user must stay a guest.
        type(otp, R.id.otp_ET_code, first);
        App.click(otp.findViewById(R.id.otp_Button_submit));
        assertTrue(Config.isUserGuest());
        type(otp, R.id.otp_ET_code, App.server().otpFor(HomeJobsTest.ANI));
        App.click(otp.findViewById(R.id.otp_Button_submit));
        assertEquals("ani.wijaya@example.com", Config.getCurrentUserEmail());
        assertEquals(HomeBaseActivity.class.getName(), next(otp).getComponent().getClassName());
    }
}
