/*
 * A login screen with two routes to a server session. In the first, the ID typed in the text field
 * is posted to users/phoneAuth/auth2. In the second, the Facebook button's result comes back
 * through onActivityResult into mCallbackManager and then the registered callback, which builds an
 * authData payload and posts it to users/login twice: once as a check, then again to log in. Both
 * routes handle errors the same way: code 658 opens OtpAuthActivity with the phone number, and any
 * other code shows the server message. Both success paths commit the session token and user JSON
 * to the global shared preferences, then open HomeBaseActivity in a cleared task.
 */
package torteto.friesland.com.login.phone;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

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
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.friesland.torteto.R;

import torteto.friesland.com.base.TortetoBaseActivity;
import torteto.friesland.com.home.HomeBaseActivity;
import torteto.friesland.com.model.User;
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

public class Login2Activity extends TortetoBaseActivity {
    /**
     * Created in onCreate before setupLoginManager registers it, and fed by onActivityResult;
     * without that forwarding the Facebook callback never fires.
     */
    CallbackManager mCallbackManager;
    /**
     * Built once by setupProgressDialog; requestLogin2 shows it and the response handlers dismiss
     * it.
     */
    ProgressDialog mProgressDialog;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.container_click) View clickContainer;
    @BindView(R.id.phoneAuth_ET_phoneNumber) EditText mIdET;

    /**
     * Holds the serialized authData from the last Facebook login; within this class it is only
     * written, never read.
     */
    String mFbAuthData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Config.forceChangeLocale();

        setContentView(R.layout.activity_login2);
        // Must follow setContentView so each @BindView field finds its view; setupToolbar and the
        // click listener below depend on these fields being non-null.
        ButterKnife.bind(this);
        FacebookSdk.sdkInitialize(this);
        // Clears any current Facebook session so the button starts from a logged-out state.
        LoginManager.getInstance().logOut();
        Log.d("###", "Email: " + Config.getCurrentUserEmail() + ", Device ID: " + Config.getCurrentDeviceId());
        // Has to exist before setupLoginManager, because registerCallback takes this manager.
        mCallbackManager = CallbackManager.Factory.create();
        setupLoginManager();
        setupToolbar();
        setupProgressDialog();


        // A tap anywhere on the container hides the soft keyboard; the flags value 0 applies no
        // extra conditions to hiding.
        clickContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

        Analytics.viewPage(this, Analytics.VIEW_LOGIN_FORM);
    }

    private void setupLoginManager() {
        // onSuccess hands the token on and then logs out of Facebook at once. loginWithFacebook
        // has already read the user id, token and expiry it needs, and its response handlers keep
        // the AccessToken through a final parameter.
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                loginWithFacebook(loginResult.getAccessToken());
                LoginManager.getInstance().logOut();
            }

            @Override
            public void onCancel() {
                Log.d("###", "Facebook onCancel()");
            }

            @Override
            public void onError(FacebookException error) {
                Log.e("###", error.toString());
            }
        });
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.kembali);
    }

    private void setupProgressDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getString(R.string.global_progress_dialog_please_wait));
        // Not cancelable, so the user cannot dismiss the spinner while a request is in flight;
        // only the Volley handlers close it.
        mProgressDialog.setCancelable(false);
    }

    @OnClick(R.id.phoneAuth_BTN_next)
    void onNextClicked() {
        try {
            Log.e("###", "lanjut");
            // requestLogin2 shows the dialog before building the payload, so an exception thrown
            // there reaches this catch with the dialog still visible.
            requestLogin2();
        }
        catch (JSONException e) {
            Log.e("###", "onNextClicked: Phone number?" + e.getMessage());
            e.printStackTrace();
        }
    }

    @OnClick(R.id.phoneAuth_BTN_loginWithFacebook)
    void onLoginWithFacebookClicked() {
        Analytics.tap(this, Analytics.TAP_LOGIN_WITH_FACEBOOK);
        // The granted result comes back through onActivityResult, then mCallbackManager, then the
        // onSuccess registered in setupLoginManager.
        LoginManager.getInstance().logInWithReadPermissions(
                this, Arrays.asList("user_photos", "email", "user_birthday", "public_profile")
        );
    }

    private void loginWithFacebook(final AccessToken accessToken) {
        Log.d("###", "loginWithFacebook: Checking if the user has a Torteto Account");

        // The pattern puts a literal Z after milliseconds. Setting the zone to UTC makes the
        // formatted expiry really be UTC time to match that suffix.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        TimeZone utc = TimeZone.getTimeZone("UTC");
        sdf.setTimeZone(utc);

        try {
            // The payload nests as authData.facebook with the keys id, access_token and
            // expiration_date. loginWithAuthData later reads id back from this same structure.
            final JSONObject fbAuthData = new JSONObject("" +
                    "{\n" +
                    "  \"authData\" : {\n" +
                    "    \"facebook\": {\n" +
                    "      \"id\": \""+accessToken.getUserId()+"\",\n" +
                    "      \"access_token\": \""+accessToken.getToken()+"\",\n" +
                    "      \"expiration_date\": \""+ sdf.format(accessToken.getExpires()) +"\"\n" +
                    "    }\n" +
                    "  }\n" +
                    "}");

            mFbAuthData = fbAuthData.toString();

            Analytics.loginWithFacebook(this, accessToken.getUserId());

            // A success here only confirms that an account exists for the token; the handler then
            // posts the same payload to the same endpoint through loginWithAuthData, which stores
            // the session.
            JsonObjectRequest fbLoginRequest = new JsonObjectRequest(Request.Method.POST, Config.BASE_URL+"users/login", fbAuthData, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.d("###", "onResponse: Yes, Torteto Account from this FB Token exists.");
                    Log.d("###", "onResponse: Okay now logging in using the auth data.");
                    loginWithAuthData(fbAuthData);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("###", "onErrorResponse: phoneAuth Error: " + error.getMessage());
                    try {
                        JSONObject errorBody = new JSONObject(Config.stringifyVolleyError(error));
                        Log.e("###", "Error = " + errorBody.toString());

                        // If the body has no code, getInt throws and the catch below shows the raw
                        // Volley error instead.
                        switch (errorBody.getInt("code")) {
                            case 658:
                                Intent intent = new Intent(Login2Activity.this, OtpAuthActivity.class);

                                // Defaults to an empty string so OtpAuthActivity always receives
                                // the extra, even when the body has no phoneNumber.
                                String phoneNumber = "";
                                if (errorBody.has("phoneNumber")) {
                                    phoneNumber = errorBody.getString("phoneNumber");
                                }

                                Analytics.loginWithFacebookOTP(Login2Activity.this, phoneNumber, accessToken.getUserId());

                                intent.putExtra("enterotp.torteto.phone_number", phoneNumber);
                                startActivity(intent);
                                break;

                            default:
                                Analytics.loginWithFacebookFailed(Login2Activity.this, accessToken.getUserId());
                                Config.showTortetoRequestError(Login2Activity.this, errorBody.getString("message"));
                                break;
                        }
                    }
                    catch (JSONException e) {
                        Config.showTortetoRequestError(Login2Activity.this, error);
                    }
                    // Runs after the switch and after the catch alike, so every error ends with
                    // the dialog dismissed.
                    mProgressDialog.dismiss();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Every request in this class sends the same global headers, built with the
                    // flag true.
                    return Config.getGlobalHeaderParams(true);
                }
            };

            // Queued on the shared queue; Volley delivers both listeners on the main thread, so
            // they can start activities and touch the dialog.
            VolleySingleton.getInstance(this).addToRequestQueue(fbLoginRequest);
        }
        catch (JSONException e) {

        }
    }

    /**
     * The second login post. On success it stores the user and session, takes the phone number
     * from the response and the Facebook id from the payload for analytics, then opens home and
     * finishes. Errors only show a message.
     */
    private void loginWithAuthData(final JSONObject fbAuthData) {
        Log.d("###", "loginWithAuthData: Start");
        JsonObjectRequest loginWithFbAuthRequest = new JsonObjectRequest(Request.Method.POST, Config.BASE_URL+"users/login", fbAuthData, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("###", "onResponse: Successfully logged in using auth data!");
                try {
                    // commit writes synchronously, so the preferences are stored before
                    // HomeBaseActivity is started below.
                    Config.getGlobalSharedPreferences().edit()
                            .putString(Config.PREF_USER, response.getJSONObject("data").getJSONObject("user").toString())
                            .putString(Config.PREF_SESSION, response.getJSONObject("data").getString("sessionToken"))
                            .commit();

                    // If the user object lacks phoneNumber, this throws after the preferences are
                    // already committed; the catch then prints the trace and no navigation
                    // happens.
                    String phoneNumber = response.getJSONObject("data").getJSONObject("user").getString("phoneNumber");
                    String fbUserId = fbAuthData.getJSONObject("authData").getJSONObject("facebook").getString("id");

                    Analytics.loginWithFacebookSuccess(Login2Activity.this, phoneNumber, fbUserId);
                    Analytics.loginSuccess(Login2Activity.this, phoneNumber);

                    Intent intent = new Intent(Login2Activity.this, HomeBaseActivity.class);
                    // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from home
                    // cannot return to this login screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                    finish();
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Config.showTortetoRequestError(Login2Activity.this, error);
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
     * Posts the typed text as {"id": text}; typing 12345 sends {"id":"12345"}. A success with a
     * session token logs in, and code 658 moves to OTP entry.
     */
    private void requestLogin2() throws JSONException {
        mProgressDialog.show();
        final JSONObject payload = new JSONObject().put("id", mIdET.getText().toString());

        Log.d("###", "requestLogin2: Payload: "+ payload);

        Analytics.loginWithId(this, mIdET.getText().toString());

        JsonObjectRequest phoneAuthRequest = new JsonObjectRequest(Request.Method.POST, Config.BASE_URL+"users/phoneAuth/auth2", payload, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject successResponse) {
                Log.d("###", "onResponse: Auth Success " + successResponse.toString());

                // handle success response
                try {
                    // Short-circuiting means getJSONObject("data") runs only after has("data")
                    // passes. A missing status throws into the catch. A false condition does
                    // nothing but dismiss the dialog.
                    if (successResponse.getString("status").equals("success") && successResponse.has("data") && ! successResponse.getJSONObject("data").isNull("sessionToken")) {
                        // only save when it has a success code
                        saveToSharedPreferences(successResponse);

                        // Reads back the user that saveToSharedPreferences just committed, so the
                        // save must come first.
                        User user = Config.getLoggedInUser();
                        Analytics.loginWithIdSuccess(Login2Activity.this, mIdET.getText().toString(), user.getPhoneNumber());
                        Analytics.loginSuccess(Login2Activity.this, mIdET.getText().toString());

                        Intent intent = new Intent(Login2Activity.this, HomeBaseActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }

                // Reached on every success path, including a false condition and a caught
                // exception, so the spinner never stays up after a response.
                mProgressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("###", "onErrorResponse: phoneAuth Error: " + error.getMessage());
                try {
                    JSONObject errorBody = new JSONObject(Config.stringifyVolleyError(error));
                    Log.e("###", "Error = "+ errorBody.toString());

                    // Same routing as the Facebook error handler, but the analytics events carry
                    // the typed ID instead of the Facebook user id.
                    switch (errorBody.getInt("code")) {
                        case 658:
                            Intent intent = new Intent(Login2Activity.this, OtpAuthActivity.class);

                            String phoneNumber = "";
                            if (errorBody.has("phoneNumber")) {
                                phoneNumber = errorBody.getString("phoneNumber");
                            }

                            Analytics.loginWithIdOTP(Login2Activity.this, mIdET.getText().toString(), phoneNumber);

                            intent.putExtra("enterotp.torteto.phone_number", phoneNumber);
                            startActivity(intent);
                            break;

                        default:
                            Analytics.loginWithIdFailed(Login2Activity.this, mIdET.getText().toString());
                            Config.showTortetoRequestError(Login2Activity.this, errorBody.getString("message"));
                            break;
                    }
                }
                catch (JSONException e) {
                    Config.showTortetoRequestError(Login2Activity.this, error);
                }
                mProgressDialog.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Config.getGlobalHeaderParams(true);
            }
        };

        VolleySingleton.getInstance(this).addToRequestQueue(phoneAuthRequest);
    }

    /**
     * Session is put before user in one editor chain. If data, sessionToken or user is missing,
     * getJSONObject or getString throws before commit, so neither value is written.
     */
    private void saveToSharedPreferences(JSONObject response) {
        try {
            Config.getGlobalSharedPreferences().edit()
                    .putString(Config.PREF_SESSION, response.getJSONObject("data").getString("sessionToken"))
                    .putString(Config.PREF_USER, response.getJSONObject("data").getJSONObject("user").toString())
                    .commit();
        }
        catch (JSONException e) {
            Log.e("###", "saveToSharedPreferences: Malformatted OTP."+e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen. true is returned for every item, so all
        // selections count as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy before the activity attaches it, so views
        // inflated later get the configured fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("###", "onActivityResult: Activity result called..."+ resultCode);
        // Forwards the result to mCallbackManager; this is the only path by which the Facebook
        // login result reaches the callback registered in setupLoginManager.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
