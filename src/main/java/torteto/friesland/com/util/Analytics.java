/*
 * Sends named analytics events for page views, taps, login, sign-up, OTP and request time-out
 * steps through Firebase Analytics. Each public method fetches the FirebaseAnalytics instance for
 * the given Context, fills a fresh Bundle with its parameters under the key constants declared
 * just above it, and logs the Bundle under its own event name. Callers choose a page or tap by
 * passing one of the public name constants. No state is kept between calls. The methods that take
 * a JSONObject read fixed keys from it and drop the whole event on any failure; the others log
 * whatever strings they are given.
 */
package torteto.friesland.com.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;

public class Analytics {
    
    // page name
    public static final String VIEW_LOGIN_FORM = "p_login_form";
    /**
     * None of the page names is used inside this class. Each is meant as the pageName argument of
     * viewPage, which sends it unchanged as the "page" parameter of one e_view_page event.
     */
    public static final String VIEW_SIGNUP_ENTER_PHONE_NUMBER = "p_sign_up_enter_phone_number";
    public static final String VIEW_SIGNUP_FORM = "p_sign_up_form";
    public static final String VIEW_OTP_VALIDATION = "p_otp_validation";

    // event & parameter
    private static final String EVENT_VIEW_PAGE = "e_view_page";
    private static final String PARAM_PAGE = "page";

    /**
     * Logs one e_view_page event whose only parameter holds the given name. Any string is
     * accepted, not just the VIEW_ constants.
     */
    public static void viewPage(Context context, String pageName)
    {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_PAGE, pageName);
        firebaseAnalytics.logEvent(EVENT_VIEW_PAGE, bundle);
    }

    // tap name
    public static final String TAP_SKIP_TO_TEASER = "t_skip_to_teaser";
    /**
     * Like the page names, these tap names reach analytics only through tap(). It records them
     * under the shared e_tap event with a "tap" parameter, so taps are told apart by parameter
     * value, not by event name.
     */
    public static final String TAP_LOGIN_WITH_FACEBOOK = "t_login_with_facebook";

    // event & parameter
    private static final String EVENT_TAP = "e_tap";
    private static final String PARAM_TAP = "tap";

    /**
     * Builds a one-entry Bundle and logs it as e_tap. The instance lookup happens on every call
     * rather than being kept in a field.
     */
    public static void tap(Context context, String tapName)
    {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_TAP, tapName);
        firebaseAnalytics.logEvent(EVENT_TAP, bundle);
    }

    // event & parameter
    private static final String EVENT_SKIP_TO_TEASER = "e_skip_to_teaser";

    /**
     * Sends e_skip_to_teaser with an empty Bundle, so the event carries no parameters. It is
     * separate from a tap with TAP_SKIP_TO_TEASER, and calling both records two distinct events.
     */
    public static void skipToTeaser(Context context)
    {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent(EVENT_SKIP_TO_TEASER, bundle);
    }

    // event & parameter
    private static final String EVENT_LOGIN_SUCCESS = "e_login_success";
    /**
     * The key "phoneNumber" is also the value of PARAM_SIGNUP_PHONE_NUMBER and
     * PARAM_OTP_PHONE_NUMBER, so login, sign-up and OTP events all report the number under one
     * parameter name.
     */
    private static final String PARAM_LOGIN_PHONE_NUMBER = "phoneNumber";

    /**
     * Records a successful login with the phone number passed in, stored as given without
     * formatting or checks.
     */
    public static void loginSuccess(Context context, String phoneNumber)
    {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_LOGIN_PHONE_NUMBER, phoneNumber);
        firebaseAnalytics.logEvent(EVENT_LOGIN_SUCCESS, bundle);
    }

    // event & parameter
    private static final String EVENT_LOGIN_WITH_ID = "e_login_with_id";
    private static final String PARAM_LOGIN_ID = "id";

    /**
     * Marks the start of an id-based login. The id is logged under "id", the same key that the
     * success, failure and OTP variants below reuse through PARAM_LOGIN_ID.
     */
    public static void loginWithId(Context context, String id)
    {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_LOGIN_ID, id);
        firebaseAnalytics.logEvent(EVENT_LOGIN_WITH_ID, bundle);
    }

    // event & parameter
    private static final String EVENT_LOGIN_WITH_ID_SUCCESS = "e_login_with_id_success";

    /**
     * Success variant of the id login, carrying both the id and the phone number in one Bundle.
     */
    public static void loginWithIdSuccess(Context context, String id, String phoneNumber)
    {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_LOGIN_ID, id);
        bundle.putString(PARAM_LOGIN_PHONE_NUMBER, phoneNumber);
        firebaseAnalytics.logEvent(EVENT_LOGIN_WITH_ID_SUCCESS, bundle);
    }

    // event & parameter
    private static final String EVENT_LOGIN_WITH_ID_FAILED = "e_login_with_id_failed";

    /**
     * The failure event carries only the id, since no phone number is passed in.
     */
    public static void loginWithIdFailed(Context context, String id)
    {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_LOGIN_ID, id);
        firebaseAnalytics.logEvent(EVENT_LOGIN_WITH_ID_FAILED, bundle);
    }

    // event & parameter
    private static final String EVENT_LOGIN_WITH_ID_OTP = "e_login_with_id_otp";

    /**
     * OTP step of the id login. It has the same two parameters as loginWithIdSuccess but its own
     * event name, so the two can be counted separately.
     */
    public static void loginWithIdOTP(Context context, String id, String phoneNumber)
    {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_LOGIN_ID, id);
        bundle.putString(PARAM_LOGIN_PHONE_NUMBER, phoneNumber);
        firebaseAnalytics.logEvent(EVENT_LOGIN_WITH_ID_OTP, bundle);
    }

    // event & parameter
    private static final String EVENT_LOGIN_WITH_FACEBOOK = "e_login_with_facebook";
    /**
     * Used as the user id key by the four loginWithFacebook methods below.
     */
    private static final String PARAM_LOGIN_FBID = "fbUserId";

    public static void loginWithFacebook(Context context, String fbUserId)
    {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_LOGIN_FBID, fbUserId);
        firebaseAnalytics.logEvent(EVENT_LOGIN_WITH_FACEBOOK, bundle);
    }

    // event & parameter
    private static final String EVENT_LOGIN_WITH_FACEBOOK_SUCCESS = "e_login_with_facebook_success";

    /**
     * The argument order differs from loginWithIdSuccess: the phone number comes first and the
     * user id second. Swapped arguments would still compile, since both are Strings, and would log
     * each value under the other key.
     */
    public static void loginWithFacebookSuccess(Context context, String phoneNumber, String fbUserId)
    {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_LOGIN_PHONE_NUMBER, phoneNumber);
        bundle.putString(PARAM_LOGIN_FBID, fbUserId);
        firebaseAnalytics.logEvent(EVENT_LOGIN_WITH_FACEBOOK_SUCCESS, bundle);
    }

    // event & parameter
    private static final String EVENT_LOGIN_WITH_FACEBOOK_FAILED = "e_login_with_facebook_failed";

    /**
     * The failure event carries only the user id.
     */
    public static void loginWithFacebookFailed(Context context, String fbUserId)
    {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_LOGIN_FBID, fbUserId);
        firebaseAnalytics.logEvent(EVENT_LOGIN_WITH_FACEBOOK_FAILED, bundle);
    }

    // event & parameter
    private static final String EVENT_LOGIN_WITH_FACEBOOK_OTP = "e_login_with_facebook_otp";

    /**
     * Takes the same two parameters in the same order as loginWithFacebookSuccess, logged under
     * the OTP event name.
     */
    public static void loginWithFacebookOTP(Context context, String phoneNumber, String fbUserId)
    {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_LOGIN_PHONE_NUMBER, phoneNumber);
        bundle.putString(PARAM_LOGIN_FBID, fbUserId);
        firebaseAnalytics.logEvent(EVENT_LOGIN_WITH_FACEBOOK_OTP, bundle);
    }

    // event & parameter
    private static final String EVENT_SIGNUP_ENTER_PHONE_NUMBER = "e_sign_up_enter_phone_number";

    /**
     * Reads PARAM_SIGNUP_PHONE_NUMBER, which is declared further down. This compiles because a
     * static field may be named inside a method body before its declaration.
     */
    public static void signUpEnterPhoneNumber(Context context, String phoneNumber)
    {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_SIGNUP_PHONE_NUMBER, phoneNumber);
        firebaseAnalytics.logEvent(EVENT_SIGNUP_ENTER_PHONE_NUMBER, bundle);
    }

    // event & parameter
    private static final String EVENT_SIGNUP_SUBMIT = "e_sign_up_submit";
    /**
     * Each of these keys names both the field read from the sign-up JSONObject and the Bundle
     * parameter it is copied into. Renaming one changes both the expected input and the logged
     * name.
     */
    private static final String PARAM_SIGNUP_SFID_CONTACT = "SFId_Contact";
    private static final String PARAM_SIGNUP_FIRST_NAME = "firstName";
    private static final String PARAM_SIGNUP_LAST_NAME = "lastName";
    private static final String PARAM_SIGNUP_EMAIL = "email";
    private static final String PARAM_SIGNUP_PHONE_NUMBER = "phoneNumber";
    private static final String PARAM_SIGNUP_DOB = "dob";
    private static final String PARAM_SIGNUP_PROVINCE = "province";
    private static final String PARAM_SIGNUP_CITY = "city";
    private static final String PARAM_SIGNUP_MATERNAL_STATUS = "maternalStatus";
    private static final String PARAM_SIGNUP_CHANNEL = "channel";

    /**
     * Copies ten sign-up fields from the JSONObject into one e_sign_up_submit event.
     */
    public static void signUp(Context context, JSONObject jsonObject)
    {
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            // isNull is true both when the key is absent and when it holds JSON null. Either way
            // an empty string is logged, so the event still goes out.
            if (!jsonObject.isNull(PARAM_SIGNUP_SFID_CONTACT))
            {
                bundle.putString(PARAM_SIGNUP_SFID_CONTACT, jsonObject.getString(PARAM_SIGNUP_SFID_CONTACT));
            }
            else
            {
                bundle.putString(PARAM_SIGNUP_SFID_CONTACT, "");
            }
            // Each of the nine remaining fields is required. getString throws JSONException when a
            // key is missing, and the jump to the catch skips logEvent, so no partial event is
            // sent.
            bundle.putString(PARAM_SIGNUP_FIRST_NAME, jsonObject.getString(PARAM_SIGNUP_FIRST_NAME));
            bundle.putString(PARAM_SIGNUP_LAST_NAME, jsonObject.getString(PARAM_SIGNUP_LAST_NAME));
            bundle.putString(PARAM_SIGNUP_EMAIL, jsonObject.getString(PARAM_SIGNUP_EMAIL));
            bundle.putString(PARAM_SIGNUP_PHONE_NUMBER, jsonObject.getString(PARAM_SIGNUP_PHONE_NUMBER));
            bundle.putString(PARAM_SIGNUP_DOB, jsonObject.getString(PARAM_SIGNUP_DOB));
            bundle.putString(PARAM_SIGNUP_PROVINCE, jsonObject.getString(PARAM_SIGNUP_PROVINCE));
            bundle.putString(PARAM_SIGNUP_CITY, jsonObject.getString(PARAM_SIGNUP_CITY));
            bundle.putString(PARAM_SIGNUP_MATERNAL_STATUS, jsonObject.getString(PARAM_SIGNUP_MATERNAL_STATUS));
            bundle.putString(PARAM_SIGNUP_CHANNEL, jsonObject.getString(PARAM_SIGNUP_CHANNEL));
            firebaseAnalytics.logEvent(EVENT_SIGNUP_SUBMIT, bundle);
        } catch (Exception ex) {
            // Any failure, including a null jsonObject, is only printed to the log. The caller is
            // not told that the event was dropped.
            ex.printStackTrace();
        }
    }

    // event & parameter
    private static final String EVENT_OTP_SUBMIT = "e_otp_submit";
    /**
     * The OTP keys likewise name both the JSONObject fields read and the logged parameters.
     * otpSubmit, otpFailed and otpSuccess each read the same four.
     */
    private static final String PARAM_OTP_PHONE_NUMBER = "phoneNumber";
    private static final String PARAM_OTP_CODE = "otp";
    private static final String PARAM_OTP_IS_NEW_USER = "isNewUser";
    private static final String PARAM_OTP_REFERENCE_CODE = "referenceCode";

    /**
     * Logs a submitted OTP attempt. isNewUser is stored with putBoolean, so it goes out as a
     * boolean, not as text like the other three.
     */
    public static void otpSubmit(Context context, JSONObject jsonObject)
    {
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            bundle.putString(PARAM_OTP_PHONE_NUMBER, jsonObject.getString(PARAM_OTP_PHONE_NUMBER));
            bundle.putString(PARAM_OTP_CODE, jsonObject.getString(PARAM_OTP_CODE));
            // getBoolean throws when the value cannot be read as a boolean. Like a missing key,
            // that drops the whole event.
            bundle.putBoolean(PARAM_OTP_IS_NEW_USER, jsonObject.getBoolean(PARAM_OTP_IS_NEW_USER));
            bundle.putString(PARAM_OTP_REFERENCE_CODE, jsonObject.getString(PARAM_OTP_REFERENCE_CODE));
            firebaseAnalytics.logEvent(EVENT_OTP_SUBMIT, bundle);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // event & parameter
    private static final String EVENT_OTP_FAILED = "e_otp_failed";

    /**
     * Same four fields and failure handling as otpSubmit, under the failure event name.
     */
    public static void otpFailed(Context context, JSONObject jsonObject)
    {
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            bundle.putString(PARAM_OTP_PHONE_NUMBER, jsonObject.getString(PARAM_OTP_PHONE_NUMBER));
            bundle.putString(PARAM_OTP_CODE, jsonObject.getString(PARAM_OTP_CODE));
            bundle.putBoolean(PARAM_OTP_IS_NEW_USER, jsonObject.getBoolean(PARAM_OTP_IS_NEW_USER));
            bundle.putString(PARAM_OTP_REFERENCE_CODE, jsonObject.getString(PARAM_OTP_REFERENCE_CODE));
            firebaseAnalytics.logEvent(EVENT_OTP_FAILED, bundle);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // event & parameter
    private static final String EVENT_OTP_SUCCESS = "e_otp_success";

    /**
     * Same again for a verified code; only the event name differs across these three methods.
     */
    public static void otpSuccess(Context context, JSONObject jsonObject)
    {
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            bundle.putString(PARAM_OTP_PHONE_NUMBER, jsonObject.getString(PARAM_OTP_PHONE_NUMBER));
            bundle.putString(PARAM_OTP_CODE, jsonObject.getString(PARAM_OTP_CODE));
            bundle.putBoolean(PARAM_OTP_IS_NEW_USER, jsonObject.getBoolean(PARAM_OTP_IS_NEW_USER));
            bundle.putString(PARAM_OTP_REFERENCE_CODE, jsonObject.getString(PARAM_OTP_REFERENCE_CODE));
            firebaseAnalytics.logEvent(EVENT_OTP_SUCCESS, bundle);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // event & parameter
    private static final String EVENT_OTP_RESEND = "e_otp_resend";

    /**
     * Resend and cancel take the phone number directly rather than a JSONObject, so they have no
     * try block and no required keys.
     */
    public static void otpResend(Context context, String phoneNumber)
    {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_OTP_PHONE_NUMBER, phoneNumber);
        firebaseAnalytics.logEvent(EVENT_OTP_RESEND, bundle);
    }

    // event & parameter
    private static final String EVENT_OTP_CANCEL = "e_otp_cancel";

    public static void otpCancel(Context context, String phoneNumber)
    {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_OTP_PHONE_NUMBER, phoneNumber);
        firebaseAnalytics.logEvent(EVENT_OTP_CANCEL, bundle);
    }

    // event & parameter
    private static final String EVENT_SIGNUP_SUCCESS = "e_sign_up_success";

    /**
     * Logs the number under "phoneNumber", the same key signUpEnterPhoneNumber uses.
     */
    public static void signUpSuccess(Context context, String phoneNumber)
    {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_SIGNUP_PHONE_NUMBER, phoneNumber);
        firebaseAnalytics.logEvent(EVENT_SIGNUP_SUCCESS, bundle);
    }

    // event & parameter
    private static final String EVENT_REQUEST_TIMED_OUT = "e_request_timed_out";
    /**
     * The URL is logged under the key "sepUrl", not "url".
     */
    private static final String PARAM_REQUEST_URL = "sepUrl";

    /**
     * Logs the address passed in, as given, under e_request_timed_out.
     */
    public static void requestTimedOut(Context context, String url)
    {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_REQUEST_URL, url);
        firebaseAnalytics.logEvent(EVENT_REQUEST_TIMED_OUT, bundle);
    }
}
