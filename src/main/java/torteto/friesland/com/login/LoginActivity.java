/*
 * Runs the sign-in screen. On creation it sends a user who is already signed in on to the home
 * screen, carrying any push-notification extras; otherwise it waits for a Facebook, phone,
 * sign-up, log-in, skip or contact action. Facebook sign-in runs from the button through
 * onActivityResult into the callback manager. Then checkIfTortetoAccountExists posts the token to
 * the backend's users/login endpoint. On success, loginWithAuthData posts again and stores the
 * user and session; an error response leads to requestFacebookUserInfo, which opens either OTP
 * entry or the account question screen. A Google App Invite listener stores any referral code
 * found in an invitation deep link.
 */
package torteto.friesland.com.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.friesland.torteto.R;
import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.appinvite.AppInviteInvitationResult;
import com.google.android.gms.appinvite.AppInviteReferral;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;

import torteto.friesland.com.base.TortetoBaseActivity;
import torteto.friesland.com.home.HomeBaseActivity;
import torteto.friesland.com.login.phone.HasUserRegisteredActivity;
import torteto.friesland.com.login.phone.Login2Activity;
import torteto.friesland.com.login.phone.OtpAuthActivity;
import torteto.friesland.com.login.phone.PhoneAuth2Activity;
import torteto.friesland.com.login.phone.PhoneAuthActivity;
import torteto.friesland.com.login.signup.SignupActivity;
import torteto.friesland.com.popup.BreastFeedPopup;
import torteto.friesland.com.pushnotif.TortetoFirebaseService;
import torteto.friesland.com.util.Analytics;
import torteto.friesland.com.util.Config;
import torteto.friesland.com.util.VolleySingleton;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class LoginActivity extends TortetoBaseActivity implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * Bound by ButterKnife.bind in onCreate, so these views are null until setContentView and bind
     * have run.
     */
    @BindView(R.id.login_IV_facebookLogo)
    ImageView mFacebookLoginButton;

    @BindView(R.id.login_TV_click2contact)
    TextView mTextViewClick2Contact;

    /**
     * Facebook auth payload as JSON text. checkIfTortetoAccountExists writes it and
     * requestFacebookUserInfo passes it on to the registration flow as an extra.
     */
    String mFbAuthData;

    /**
     * Set to true when the backend accepts the Facebook auth data in checkIfTortetoAccountExists.
     */
    boolean isTortetoAcountExist = false;

    /**
     * Created in onCreate before setupLoginManager registers its callback on it; onActivityResult
     * feeds Facebook results into it.
     */
    CallbackManager mCallbackManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Config.forceChangeLocale();

        // The SDK is initialised before LoginManager is used just below and in setupLoginManager.
        FacebookSdk.sdkInitialize(this);

        // Make sure there is no latent active Facebook session.
        LoginManager.getInstance().logOut();

        Log.d("###", "Email: "+ Config.getCurrentUserEmail()+", Device ID: "+Config.getCurrentDeviceId());

        // The callback manager must exist before setupLoginManager registers on it.
        mCallbackManager = CallbackManager.Factory.create();
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // If the user is already logged in, go straight to the home screen
        if (!Config.getCurrentUserEmail().isEmpty()) {
            Intent intent = new Intent(this, HomeBaseActivity.class);
            // NEW_TASK with CLEAR_TASK clears the current task, so Back from home does not return
            // to this screen. onCreate still carries on with the setup below.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // Copies the tab selection or feed ID from the notification that launched this
            // activity onto the home intent.
            intent = handlePushNotificationExtra(intent);

            startActivity(intent);
        } else {
            Log.d("###", "Login: The user email is empty.");
        }

        setupLoginManager();
        setupDeepLinkListener();


        // Show breastfeeding popup
        if (!Config.getGlobalSharedPreferences().getBoolean("frisomoments.breastfeed_token", false)) {
            BreastFeedPopup.show(this);
        }

        // Underlined TextView
        mTextViewClick2Contact.setPaintFlags(mTextViewClick2Contact.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }


    /**
     * Maps the launching intent's "type" extra to extras on the given home intent and returns that
     * same intent. With no extras, no type or an unknown type, the intent comes back unchanged.
     */
    private Intent handlePushNotificationExtra(Intent intent) {
        // User is most likely already logged in
        if (getIntent().getExtras() != null) {
            Intent pushNotifIntent = getIntent();

            String actionType = pushNotifIntent.getStringExtra("type");

            Log.d("### LoginActivity", "LoginActivity onMessageReceived: We get " + actionType + " type.");

            // Guarded because a switch on a null String throws NullPointerException.
            if (actionType != null) {
                switch (actionType) {
                case TortetoFirebaseService.NOTIFICATION_TYPE_CHALLENGE_EXPIRING:
                case TortetoFirebaseService.NOTIFICATION_TYPE_CHALLENGE_REMINDER_TO_COMPLETE:
                    // Expiring and reminder notifications only select the challenges tab.
                    intent.putExtra("home.extra.should_select_tab", HomeBaseActivity.TAB_INDEX_MY_CHALLENGES);
                    break;

                case TortetoFirebaseService.NOTIFICATION_TYPE_CHALLENGE_UNLOCKED:
                case TortetoFirebaseService.NOTIFICATION_TYPE_PHOTO_CONTEST_REJECTED:
                    intent.putExtra("home.extra.should_select_tab", HomeBaseActivity.TAB_INDEX_MY_CHALLENGES);

                    // Store a temporary ID
                    Config.putOneTimeChallengeId(pushNotifIntent.getStringExtra("challengeId"));
                    break;

                case TortetoFirebaseService.NOTIFICATION_TYPE_PHOTO_CONTEST_APPROVED:
                case TortetoFirebaseService.NOTIFICATION_TYPE_GET_PICTURE_LIKED:
                    // Both types carry a numeric "achievementFeedId" string. A missing or
                    // non-numeric value adds no extra, so home opens on its default tab.
                    try {
                        Long achievementFeedId = Long.valueOf(pushNotifIntent.getStringExtra("achievementFeedId"));

                        intent.putExtra(TortetoFirebaseService.EXTRA_NOTIFICATION_ACHIEVEMENT_FEED_ID, achievementFeedId);
                    } catch (NumberFormatException e) {
                        Log.d("### LoginActivity", "No feed id in the notification: " + e.getMessage());
                    }
                    break;
                }
            }
        }

        return intent;
    }

    private void setupLoginManager() {
        // Results reach this callback only after onActivityResult hands them to mCallbackManager.
        // Success starts the backend account check, cancel does nothing and errors are only
        // logged.
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            checkIfTortetoAccountExists(loginResult.getAccessToken());
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(FacebookException exception) {
            Log.e("###", exception.toString());
        }
    });
    }

    private void setupDeepLinkListener() {
        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and reports failures to onConnectionFailed.
        GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(AppInvite.API)
                .build();

        // false tells getInvitation not to launch the deep link itself; the link is only read and
        // stored here.
        boolean autoLaunchDeepLink = false;
        AppInvite.AppInviteApi.getInvitation(mGoogleApiClient, this, autoLaunchDeepLink)
            .setResultCallback(
                    new ResultCallback<AppInviteInvitationResult>() {
                        @Override
                        public void onResult(@NonNull AppInviteInvitationResult result) {
                            if (result.getStatus().isSuccess()) {
                                // Extract deep link from Intent
                                Intent intent = result.getInvitationIntent();
                                String deepLink = AppInviteReferral.getDeepLink(intent);

                                Log.d("###", "Deep link: " + deepLink);
                                // Keeps the text after the last "=": a link ending in "?code=AB12"
                                // stores "AB12". With no "=", lastIndexOf gives -1, so the whole
                                // link is stored.
                                String code = deepLink.substring(deepLink.lastIndexOf("=") + 1);
                                // apply() writes the code in the background without blocking the
                                // callback.
                                Config.getGlobalSharedPreferences()
                                        .edit()
                                        .putString("frisomoments.referral_code", code)
                                        .apply();

                                Log.d("###", "onResult: " + code + " disimpan sebagai kode referensi.");

                            } else {
                                Log.d("###", "getInvitation: Tidak ada reference code.");
                            }
                        }
                    });
    }

    /*
     *
     * Code for FACEBOOK
     *
     */
    @OnClick(R.id.login_IV_facebookLogo)
    void onFbLoginClicked() {
        // The result comes back through onActivityResult, then the LoginManager callback, then
        // checkIfTortetoAccountExists.
        LoginManager.getInstance().logInWithReadPermissions(
                this,
                Arrays.asList("user_photos", "email", "user_birthday", "public_profile"));
    }

    @OnClick(R.id.login_IV_phoneLogo)
    void onPhoneClicked() {
        startActivity(new Intent(this, PhoneAuthActivity.class));
    }

    @OnClick(R.id.login_TV_skipThis)
    void onSkipClicked() {
        Analytics.tap(this, Analytics.TAP_SKIP_TO_TEASER);
        Analytics.skipToTeaser(this);

        // Opens home without a transition, and finish() keeps Back from returning to login.
        Intent intent = new Intent(this, HomeBaseActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.login_Button_signup)
    void onSignUp2Clicked() {
        startActivity(new Intent(this, PhoneAuth2Activity.class));
    }

    @OnClick(R.id.login_Button_login)
    void onLogin2Clicked() {
        startActivity(new Intent(this, Login2Activity.class));
    }


    @OnClick(R.id.login_TV_click2contact)
    void onClickToEmail() {
        Config.contactUsThroughEmail(this);
    }

    @OnClick(R.id.login_IV_email)
    void onClickToEmail2() {
        Config.contactUsThroughEmail(this);
    }

    /**
     * Posts the same auth data a second time, after the existence check has succeeded. On success
     * it stores the user JSON and session token and opens home.
     */
    private void loginWithAuthData(final JSONObject fbAuthData) {
        Log.d("###", "loginWithAuthData: Start");

        /* Logged in FB User */
        JsonObjectRequest loginWithFbAuthRequest = new JsonObjectRequest(
                Request.Method.POST,
                Config.BASE_URL + "users/login",
                fbAuthData,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("###", "onResponse: Successfully logged in using auth data!");

                        // Store the user's info
                        try {
                            // commit() writes synchronously, so the user and session are on disk
                            // before the home screen starts.
                            Config.getGlobalSharedPreferences()
                                    .edit()
                                    .putString(
                                            Config.PREF_USER,
                                            response.getJSONObject("data").getJSONObject("user").toString())
                                    .putString(
                                            Config.PREF_SESSION,
                                            response.getJSONObject("data").getString("sessionToken"))
                                    .commit();

                            startActivity(new Intent(LoginActivity.this, HomeBaseActivity.class));
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and server failures are shown through Config's shared error
                        // display.
                        Config.showTortetoRequestError(LoginActivity.this, error);
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Config.getGlobalHeaderParams(true);
            }
        };

        VolleySingleton.getInstance(this).addToRequestQueue(loginWithFbAuthRequest);
    }

    /**
     * Fetches the Facebook profile and picks the next screen from the backend errorCode. "658"
     * opens OTP entry for phoneNumber as an existing user; any other code, including an empty one,
     * opens the account question screen with the profile fields and mFbAuthData as extras.
     */
    private void requestFacebookUserInfo(AccessToken accessToken, final String errorCode, final String phoneNumber) {
        Log.d("###", "requestFacebookUserInfo: Fetching user info for use in registration screen.");


        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(
                            JSONObject object,
                            GraphResponse response) {


                        Log.d("###", "onCompleted: Graph object = " + object);

                        try {
                            Intent intent;

                            // errorCode is never null here, because checkIfTortetoAccountExists
                            // defaults it to an empty string.
                            if (errorCode.equals("658")) {
                                Log.d("###", "onCompleted: Okay now proceed to OTP validation!");
                                intent = new Intent(LoginActivity.this, OtpAuthActivity.class);

                                intent.putExtra("enterotp.torteto.phone_number", phoneNumber);
                                intent.putExtra("enterotp.torteto.user_new", false);
                            }else{
                                Log.d("###", "onCompleted: Okay now proceed to ask whether mum has Torteto account!");
                                intent = new Intent(LoginActivity.this, HasUserRegisteredActivity.class);
                                // A failed profile request gives no object; it ends in the toast.
                                if (object == null) {
                                    throw new JSONException("No Facebook profile: " + response);
                                }

                                // Each getJSONObject or getString call throws JSONException when
                                // its field is absent, such as a profile with no email field, and
                                // that ends in the toast below.
                                intent.putExtra(SignupActivity.EXTRA_FB_PROFPIC, object.getJSONObject("picture").getJSONObject("data").getString("url"));
                                intent.putExtra(SignupActivity.EXTRA_FB_LAST_NAME, object.getString("last_name"));
                                intent.putExtra(SignupActivity.EXTRA_FB_FIRST_NAME, object.getString("first_name"));
                                intent.putExtra(SignupActivity.EXTRA_FB_EMAIL, object.getString("email"));
                                // Set earlier by checkIfTortetoAccountExists, which always runs
                                // before this request.
                                intent.putExtra(SignupActivity.EXTRA_FB_AUTH_DATA, mFbAuthData);
                            }

                            startActivity(intent);
                            // Login is finished so Back from the next screen does not return here.
                            finish();
                        } catch (JSONException e) {
                            Log.d("###", "onCompleted: Hemmm seems that the FB User JSON is malformed.");
                            Toast.makeText(LoginActivity.this, "Cannot login with this FB user. Use another FB Account", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                });

        Bundle params = new Bundle();

        // Only these fields are requested, matching the keys read in onCompleted; the picture
        // arrives nested as picture.data.url.
        params.putString("fields", "first_name, last_name, email, picture");
        request.setParameters(params);
        request.executeAsync();
    }


    /**
     * Builds Facebook auth data from the access token, keeps its text in mFbAuthData and posts it
     * to users/login. Success goes on to loginWithAuthData. An error response is read for "code"
     * and "phoneNumber" and handed to requestFacebookUserInfo.
     */
    private void checkIfTortetoAccountExists(final AccessToken accessToken) {
        Log.d("###", "checkIfTortetoAccountExists: Checking if the user has a Torteto Account");

        // The expiry is formatted in UTC with milliseconds and a literal Z suffix. Without
        // setTimeZone, the device zone would be used while still labelled Z.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        TimeZone utc = TimeZone.getTimeZone("UTC");
        sdf.setTimeZone(utc);
        try {
            JSONObject fbAuthData = new JSONObject(
                    "{\n" +
                            "  \"authData\" : {\n" +
                            "    \"facebook\": {\n" +
                            "      \"id\": \"" + accessToken.getUserId()+"\",\n" +
                            "      \"access_token\": \"" + accessToken.getToken()+"\",\n" +
                            "      \"expiration_date\": \"" +  sdf.format(accessToken.getExpires())+"\"\n" +
                            "    }\n" +
                            "  }\n" +
                            "}");


            // Stored before the request so requestFacebookUserInfo can attach it in its non-OTP
            // branch.
            mFbAuthData = fbAuthData.toString();

            /* Logged in FB User */
            JsonObjectRequest fbLoginRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    Config.BASE_URL + "users/login",
                    fbAuthData,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("###", "onResponse: Yes, Torteto Account from this FB Token exists.");
                            Log.d("###", "onResponse: Okay now logging in using the auth data.");
                            loginWithAuthData(fbAuthData);

                            /* Set the value to yes */
                            isTortetoAcountExist = true;
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                String body;

                                // networkResponse is null when no HTTP response arrived, as on a
                                // Volley timeout. That exception, like a body that is not JSON,
                                // falls to the catch below.
                                body = new String(error.networkResponse.data,"UTF-8");

                                JSONObject jobj = new JSONObject(body);

                                String errorCode = "";
                                String phoneNumber = "";

                                // Missing keys keep the empty-string defaults, so
                                // requestFacebookUserInfo always receives non-null values.
                                if (jobj.has("code")) {
                                    errorCode = jobj.getString("code");
                                }

                                if (jobj.has("phoneNumber")) {
                                    phoneNumber = jobj.getString("phoneNumber");
                                }

                                Log.d("###", "errorCode = " + errorCode);
                                Log.d("###", "phoneNumber = " + phoneNumber);

                                requestFacebookUserInfo(accessToken, errorCode, phoneNumber);
                            } catch (Exception e){
                                // Reached only when the error body cannot be read or parsed; no
                                // next screen opens.
                                Config.showTortetoRequestError(LoginActivity.this, error);
                            }

                            // These logs run in both branches above.
                            Log.d("###", Config.stringifyVolleyError(error));
                            Log.d("###", "onErrorResponse: There's no Torteto account for this Facebook account.");
                            Log.d("###", "onErrorResponse: Let's first save this user's info, then ask whether this user has a SalesForce account.");
                        }
                    }
            )
            {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return Config.getGlobalHeaderParams(true);
                }
            };

            VolleySingleton.getInstance(this).addToRequestQueue(fbLoginRequest);
        } catch (JSONException e) {

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("###", "onActivityResult: Activity result called..." + resultCode);

        // Without this forwarding, the Facebook login result never reaches the callback registered
        // in setupLoginManager.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // An unresolvable error has occurred and Google APIs will not be available.
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
