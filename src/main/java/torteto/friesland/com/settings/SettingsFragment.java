/*
 * Settings screen with three controls: a push-notification switch, a Facebook link switch with the
 * linked account's name, and a logout button. onCreateView binds the views, then reads stored
 * state: the Facebook switch from the logged-in user's authData and the push switch from whether a
 * token is stored under Config.PREF_TOKEN. Turning Facebook on runs a Facebook login whose result
 * comes back through onActivityResult and the CallbackManager, then a Graph "me" request for the
 * name, then a PUT of the new authData to the user's record; turning it off PUTs a null facebook
 * entry. Both PUT responses store the returned user JSON under Config.PREF_USER, and failures set
 * the switch back. Logout clears the default preferences and restarts at LoginActivity in a fresh
 * task.
 */
package torteto.friesland.com.settings;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.google.firebase.iid.FirebaseInstanceId;

import torteto.friesland.com.login.LoginActivity;
import torteto.friesland.com.model.User;
import torteto.friesland.com.util.Config;
import torteto.friesland.com.util.InitApplication;
import torteto.friesland.com.util.VolleySingleton;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsFragment extends Fragment {

    /**
     * Factory that attaches an empty arguments Bundle; nothing in this fragment reads arguments
     * back.
     */
    public static SettingsFragment newInstance() {
        Bundle args = new Bundle();
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.settings_SwitchCompat_pushNotif) SwitchCompat mPushNotifSwitch;
    @BindView(R.id.settings_SwitchCompat_facebook) SwitchCompat mFacebookSwitch;
    @BindView(R.id.settings_TV_facebookUsername) TextView mFacebookUsernameTV;

    /**
     * Built in setupProgressDialog and shown for the length of each link or unlink PUT; both the
     * success and error listeners dismiss it.
     */
    ProgressDialog mProgressDialog;
    /**
     * Created in setupFacebookLogin; onActivityResult forwards to it, so it has to exist before
     * any Facebook login result arrives.
     */
    CallbackManager mCallbackManager;
    /**
     * Replaced by Config.getLoggedInUser() in setupFacebookStatus; its authData map holds a
     * "facebook" JSONObject while the account is linked.
     */
    User mUser = new User();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, view);

        Config.renameToolbarTitle(this, getString(R.string.drawer_menu_settings));

        // All four run after ButterKnife.bind because they touch bound views; by the time the view
        // is returned, the progress dialog and callback manager are ready for the user's first
        // toggle.
        setupFacebookStatus();
        setupProgressDialog();
        setupNotificationSwitch();
        setupFacebookLogin();

        return view;
    }

    private void setupNotificationSwitch() {
        SharedPreferences prefDefault = Config.getGlobalSharedPreferences();
        String token = prefDefault.getString(Config.PREF_TOKEN, "");

        // A missing token (read with default "") or an empty one shows the switch off; any stored
        // token shows it on.
        mPushNotifSwitch.setChecked(!token.isEmpty());
    }

    private void setupFacebookLogin() {
        // The SDK is initialized with the application context before the CallbackManager is
        // created and the login callback is registered.
        FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
        mCallbackManager = CallbackManager.Factory.create();

        // The callback is registered on the LoginManager singleton; login results reach it only
        // when onActivityResult passes them to mCallbackManager.
        LoginManager.getInstance().registerCallback(mCallbackManager,
            new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    Log.d("###", "Success! Facebook access token: " + loginResult.getAccessToken());
                    // Kept final so the Graph callback below can pass it on to linkFacebook along
                    // with the fetched name.
                    final AccessToken accessToken = loginResult.getAccessToken();

                    GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                Log.v("###", "FB graph response = " + response.toString());

                                // Only a non-null profile that has a "name" leads to linkFacebook;
                                // otherwise no server request is made.
                                if(object != null){
                                    try {
                                        String fbUserName = object.getString("name");
                                        linkFacebook(accessToken, fbUserName);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        });
                    // Request Graph API
                    Bundle parameters = new Bundle();
                    parameters.putString("fields", "id, name, email, gender, birthday");
                    request.setParameters(parameters);
                    // Runs asynchronously; the PUT to the server starts only inside onCompleted
                    // above, after the profile has arrived.
                    request.executeAsync();
                }

                @Override
                public void onCancel() {
                    Log.d("###", "Cancel link facebook");
                    // Cancelling the login dialog sets back the switch the user had just turned
                    // on.
                    mFacebookSwitch.setChecked(false);
                }

                @Override
                public void onError(FacebookException error) {
                    Log.e("###", error.toString());
                }
            });
    }

    private void setupProgressDialog() {
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.global_progress_dialog_please_wait));
        mProgressDialog.setCancelable(false);
    }

    private void setupFacebookStatus() {
        Log.d("###", "setupFacebookStatus: Settings");
        mUser = Config.getLoggedInUser();
        Log.d("###", "Auth Data = " + mUser.getAuthData().toString());
        // A "facebook" key in authData means the account is linked; its value is the stored object
        // holding "id" and "access_token".
        if(mUser.getAuthData().containsKey("facebook")) {
            mFacebookSwitch.setChecked(true);

            try {
                // Any failure while building the token or request is logged and leaves the name
                // label blank while the switch stays on.
                setFacebookUsernameTV();
            } catch (JSONException e) {
                // If JSONException
                Log.e("###", "facebook set username error (JSONException): " + e.getLocalizedMessage());

            } catch (Exception e) {
                Log.e("###", "facebook set username error: " + e.getLocalizedMessage());
            }
        } else {
            mFacebookSwitch.setChecked(false);
        }
    }

    public void setFacebookUsernameTV() throws JSONException {

        // Expects a JSONObject with "id" and "access_token"; getString throws JSONException if
        // either is missing, which setupFacebookStatus catches and logs.
        JSONObject fb = (JSONObject) mUser.getAuthData().get("facebook");

        String strAccessToken = fb.getString("access_token");
        String appId = getResources().getString(R.string.facebook_app_id);
        String userId = fb.getString("id");

        // Rebuilds an AccessToken from the stored token and user id plus this app's Facebook app
        // id; the remaining constructor arguments are passed as null.
        final AccessToken accessToken = new AccessToken(strAccessToken, appId, userId,
            null, null, null, null, null);

        GraphRequest request = GraphRequest.newMeRequest(
            accessToken,
            new GraphRequest.GraphJSONObjectCallback() {
                @Override
                public void onCompleted(JSONObject object, GraphResponse response) {
                    Log.v("###", "FB graph response = " + response.toString());

                    if(object != null){
                        try {
                            String fbUserName = object.getString("name");
                            // Runs in the Graph callback, so the name appears only after the async
                            // request completes.
                            mFacebookUsernameTV.setText(fbUserName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                }
            });
        // Request Graph API
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id, name, email, gender, birthday");
        request.setParameters(parameters);
        request.executeAsync();
    }


    /**
     * Shows a confirmation dialog; only the positive button clears the session and leaves for the
     * login screen, while the negative one just dismisses.
     */
    @OnClick(R.id.settings_Button_logout) void onLogoutClicked() {
        new AlertDialog.Builder(getContext())
            .setTitle(R.string.logout_dialog_title)
            .setNegativeButton(R.string.cancel_dialog,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
            .setPositiveButton(R.string.logout_dialog_ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The session is cleared before LoginActivity starts, so the new task
                        // begins with no stored user.
                        clearSession();
                        gotoLogin();
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * The click handler runs after the switch has toggled, so isChecked() already gives the new
     * state: checked means the user wants to link.
     */
    @OnClick(R.id.settings_SwitchCompat_facebook) void linkUnlinkFacebook() {
        Log.d("###", "Value Facebook = "+ mFacebookSwitch.isChecked());

        if(mFacebookSwitch.isChecked()) {
            // Logs out of any cached Facebook session first so the login prompt starts fresh; the
            // result returns through onActivityResult to the callback from setupFacebookLogin.
            LoginManager.getInstance().logOut();
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("user_photos", "email", "user_birthday", "public_profile"));
        } else {
//            disconnect account on facebook
            mFacebookUsernameTV.setText("");
            // The name label is cleared at once, before the server answers the unlink request.
            unlinkFacebook();
        }
    }

    /**
     * Checked sends the current Firebase token through Config; unchecked sends an empty string in
     * its place.
     */
    @OnClick(R.id.settings_SwitchCompat_pushNotif) void enableNotification() {
        if(mPushNotifSwitch.isChecked()) {
            Log.d("###", "enableNotification: it's now active!");
            Config.sendFirebaseTokenToServer(FirebaseInstanceId.getInstance().getToken());
        } else {
            Log.d("###", "enableNotification: it's now inactive!");
            Config.sendFirebaseTokenToServer("");
        }

    }

    private void linkFacebook(final AccessToken accessToken, final String fbUserName) {
        Log.d("###", "link to facebook account");

        // Formats the token expiry with milliseconds and a literal Z suffix; the zone is set to
        // UTC so that the Z matches the printed time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        TimeZone utc = TimeZone.getTimeZone("UTC");
        sdf.setTimeZone(utc);

        mProgressDialog.show();

        // Body sets authData.facebook to the Facebook user id, the token string and the formatted
        // expiry.
        String jsonString = "{\n"+
            "  \"authData\" : {\n" +
            "    \"facebook\": {\n" +
            "      \"id\": \""+ accessToken.getUserId() +"\",\n" +
            "      \"access_token\": \""+ accessToken.getToken()+"\",\n" +
            "      \"expiration_date\": \""+ sdf.format(accessToken.getExpires()) +"\"\n" +
            "    }\n" +
            "  }\n" +
            "}";
        try {
            JSONObject fbAuthData = new JSONObject(jsonString);

            // PUT to BASE_URL plus "users/" plus the logged-in user's email, with headers from
            // getGlobalHeaderParams(true) supplied by the getHeaders override below.
            JsonObjectRequest linkFacebookRequest = new JsonObjectRequest(Request.Method.PUT,
                Config.BASE_URL + "users/" + Config.getLoggedInUser().getEmail(),
                fbAuthData,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        mProgressDialog.dismiss();

                        try {
                            // The response is expected as {"data":{"user":{...}}}; that inner user
                            // object is written with commit() under PREF_USER, and a different
                            // shape is only logged.
                            SharedPreferences prefDefault = Config.getGlobalSharedPreferences();

                            prefDefault.edit()
                                .putString(Config.PREF_USER, response.getJSONObject("data").getJSONObject("user").toString())
                                .commit();

                            // The name shown comes from the earlier Graph call, not from the
                            // server response.
                            mFacebookUsernameTV.setText(fbUserName);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // hide the progress dialog
                        mProgressDialog.dismiss();
                        String strError = "";
                        try {
                            // Reads the raw error body as UTF-8 JSON; any failure here, including
                            // an error with no network response, is caught and only logged.
                            strError = new String(error.networkResponse.data,"UTF-8");
                            JSONObject jobj = new JSONObject(strError);

                            if(jobj.has("code")) {
                                jobj.getString("code");
                            }
                        } catch (Exception e) {
                            Log.e("###", e.toString());
                        }

                        // Config's string form of the error is parsed for a "message" field to
                        // show; if that parse fails, the VolleyError itself is passed to
                        // showTortetoRequestError instead.
                        String strErrorNew = Config.stringifyVolleyError(error);
                        Log.d("###", Config.stringifyVolleyError(error));

                        // Linking failed, so the switch goes back to unlinked.
                        mFacebookSwitch.setChecked(false);

                        try {
                            JSONObject jObj = new JSONObject(strErrorNew);
                            String message = jObj.getString("message");

                            Config.showTortetoRequestError(getActivity(), message);
                        } catch (Exception e) {
                            Config.showTortetoRequestError(getActivity(), error);
                        }

                    }
                })
            {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return Config.getGlobalHeaderParams(true);
                }
            };
            VolleySingleton.getInstance(getActivity()).addToRequestQueue(linkFacebookRequest);
        } catch (JSONException e) {

        }
    }

    private void unlinkFacebook() {

        Log.d("###", "unlink facebook account");
        mProgressDialog.show();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        TimeZone utc = TimeZone.getTimeZone("UTC");
        sdf.setTimeZone(utc);

        // Setting facebook to JSON null in the PUT body asks the server to drop the stored link.
        String jsonString = "{\n"+
            "  \"authData\" : {\n" +
            "    \"facebook\": null" +
            "  }\n" +
            "}";

        try {
            JSONObject fbAuthData = new JSONObject(jsonString);

            JsonObjectRequest unlinkFacebookRequest = new JsonObjectRequest(Request.Method.PUT,
                Config.BASE_URL + "users/" + Config.getLoggedInUser().getEmail(),
                fbAuthData,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        mProgressDialog.dismiss();

                        try {
                            SharedPreferences prefDefault = Config.getGlobalSharedPreferences();

                            // Same storage step as in linkFacebook: the returned user object
                            // replaces the stored PREF_USER value.
                            prefDefault.edit()
                                .putString(Config.PREF_USER, response.getJSONObject("data").getJSONObject("user").toString())
                                .commit();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // hide the progress dialog
                        mProgressDialog.dismiss();
                        String strError = "";
                        try {
                            strError = new String(error.networkResponse.data,"UTF-8");
                            JSONObject jobj = new JSONObject(strError);

                            if(jobj.has("code")) {
                                jobj.getString("code");
                            }
                        } catch (Exception e) {
                            Log.e("###", e.toString());
                        }

                        String strErrorNew = Config.stringifyVolleyError(error);
                        Log.d("###", Config.stringifyVolleyError(error));

                        // Unlinking failed, so the switch goes back to linked and Config's error
                        // string is shown as is.
                        mFacebookSwitch.setChecked(true);
                        Config.showTortetoRequestError(getActivity(), strErrorNew);
                    }
                })
            {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return Config.getGlobalHeaderParams(true);
                }
            };
            VolleySingleton.getInstance(getActivity()).addToRequestQueue(unlinkFacebookRequest);
        } catch (JSONException e) {

        }

    }

    private void gotoLogin() {

        // CLEAR_TASK together with NEW_TASK drops every activity in the current task, so Back
        // cannot return to the logged-in screens.
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // Clear all previous stack
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
            Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void clearSession() {

        // Wipes every key in the default shared preferences with apply(), then writes the
        // breastfeed flag with commit(); writing the flag after the clear keeps it from being
        // wiped if both edits target the same file.
        PreferenceManager.getDefaultSharedPreferences(InitApplication.getGlobalContext()).edit().clear().apply();
        // add new shared preference flag for breastfeed
        Config
            .getGlobalSharedPreferences().edit()
            .putBoolean("frisomoments.breastfeed_token", true)
            .commit();

    }

    /**
     * Fetches the Graph profile for the given token and writes its "name" into the label when the
     * async call completes.
     */
    private void requestFacebookUsername(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(
            accessToken,
            new GraphRequest.GraphJSONObjectCallback() {
                @Override
                public void onCompleted(JSONObject object, GraphResponse response) {
                    try {
                        String username = object.getString("name");
                        mFacebookUsernameTV.setText(username);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
        });

        Bundle parameters = new Bundle();
        parameters.putString("fields", "id, name, email, gender, birthday");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("###", "onActivityResult = "+ requestCode +", "+ resultCode);
        // Passes login results to the Facebook CallbackManager, which dispatches them to the
        // callback registered in setupFacebookLogin.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);

    }
}
