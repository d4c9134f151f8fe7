/*
 * Holds the app's fixed settings and static helpers that every screen shares, reading and writing
 * the default SharedPreferences through the context InitApplication supplies. The stored session
 * token and user JSON feed the request headers, the guest check and the push-token upload. That
 * upload is a PUT sent through VolleySingleton, with headers rebuilt at send time. Volley failures
 * become a toast: a server "message" first, otherwise a localized text chosen by error type. The
 * device id sits in its own preferences file, created on first use.
 */
package torteto.friesland.com.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.friesland.torteto.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import okhttp3.OkHttpClient;
import torteto.friesland.com.model.User;

/**
 * Settings, the stored session and small helpers shared by every screen.
 */
public final class Config {

    /** The API root; the setting {@code torteto.base_url} points it elsewhere. Ends with "/". */
    public static final String BASE_URL = System.getProperty("torteto.base_url", "http://localhost:18089/");

    /** Digit grouping of points and coins, Indonesian: 12.000 */
    public static final Locale LOCALE_FORMATTER = new Locale("in", "ID");

    private static final String CAMPAIGN_ID = "YOUR_TRIBECLOUD_CAMPAIGN_ID";
    private static final String REST_API_KEY = "YOUR_TRIBECLOUD_REST_API_KEY";

    public static final String PREF_USER = "frisomoments.user_object_json";
    public static final String PREF_SESSION = "frisomoments.session_token";
    public static final String PREF_TOKEN = "frisomoments.pref_token";
    private static final String PREF_ONE_TIME_CHALLENGE = "frisomoments.one_time_challenge_id";
    /** Kept apart from the default preferences, which logout clears. */
    private static final String DEVICE_PREFS = "torteto.device";

    private Config() {
    }

    public static Context getGlobalContext() {
        return InitApplication.getGlobalContext();
    }

    public static SharedPreferences getGlobalSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(getGlobalContext());
    }

    /**
     * The campaign, key and device headers are always present. The session header is added only
     * when withSession is true and a token is stored, so a guest calling with true gets three
     * headers. This call may also write the device id on first use.
     */
    public static Map<String, String> getGlobalHeaderParams(boolean withSession) {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-TribeCloud-Campaign-Id", CAMPAIGN_ID);
        headers.put("X-TribeCloud-REST-API-Key", REST_API_KEY);
        headers.put("X-TribeCloud-Device-Id", getCurrentDeviceId());
        String session = getCurrentSessionToken();
        if (withSession && !session.isEmpty()) {
            headers.put("X-TribeCloud-Session-Token", session);
        }
        return headers;
    }

    public static String getCurrentSessionToken() {
        return getGlobalSharedPreferences().getString(PREF_SESSION, "");
    }

    /**
     * On the first call no id is stored, so a random UUID is made and committed synchronously.
     * Every later call, even after a restart, returns that same id, which keeps the device header
     * stable.
     */
    public static String getCurrentDeviceId() {
        SharedPreferences device = getGlobalContext().getSharedPreferences(DEVICE_PREFS, Context.MODE_PRIVATE);
        String id = device.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            device.edit().putString("id", id).commit();
        }
        return id;
    }

    /**
     * If no user is stored, the default "" makes the JSONObject constructor throw, so callers get
     * an empty User rather than null; malformed JSON does the same.
     */
    public static User getLoggedInUser() {
        try {
            return new User(new JSONObject(getGlobalSharedPreferences().getString(PREF_USER, "")));
        } catch (JSONException e) {
            return new User();
        }
    }

    /**
     * Gives "" when no user is stored, the JSON is bad, or the user has no email. isUserGuest
     * treats all three cases as a guest.
     */
    public static String getCurrentUserEmail() {
        try {
            return new JSONObject(getGlobalSharedPreferences().getString(PREF_USER, "")).optString("email", "");
        } catch (JSONException e) {
            return "";
        }
    }

    public static boolean isUserGuest() {
        return getCurrentUserEmail().isEmpty();
    }

    /**
     * A null id is stored as "", so a cleared id and one never set both read back as "".
     */
    public static void putOneTimeChallengeId(String challengeId) {
        getGlobalSharedPreferences().edit()
                .putString(PREF_ONE_TIME_CHALLENGE, challengeId == null ? "" : challengeId).commit();
    }

    public static String getOneTimeChallengeId() {
        return getGlobalSharedPreferences().getString(PREF_ONE_TIME_CHALLENGE, "");
    }

    /**
     * Stores the push token (an empty one turns pushes off) and sends it for the logged-in user.
     */
    public static void sendFirebaseTokenToServer(String token) {
        // A guest's token is neither stored nor sent. An empty token still passes this check and
        // is sent.
        if (token == null || isUserGuest()) {
            return;
        }
        getGlobalSharedPreferences().edit().putString(PREF_TOKEN, token).commit();
        JSONObject body = new JSONObject();
        try {
            // put only throws for a null name or a non-finite number, neither possible here, so
            // the catch never runs.
            body.put("pushNotificationToken", token);
        } catch (JSONException ignored) {
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.PUT, BASE_URL + "users/" + getCurrentUserEmail(), body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("###", "Push token sent");
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("###", "Push token not sent: " + stringifyVolleyError(error));
                    }
                }) {
            // The headers are built when Volley sends the request, so they carry whatever session
            // is stored at that moment.
            @Override
            public Map<String, String> getHeaders() {
                return getGlobalHeaderParams(true);
            }
        };
        // addToRequestQueue applies a 20-second timeout with no retries.
        VolleySingleton.getInstance(getGlobalContext()).addToRequestQueue(request);
    }

    /** The error body as text, or a description of the error when it has none. Never null. */
    public static String stringifyVolleyError(VolleyError error) {
        // networkResponse is null when no answer arrived, e.g. with no connection or a timeout, so
        // those cases fall through to error.toString().
        if (error.networkResponse != null && error.networkResponse.data != null) {
            try {
                return new String(error.networkResponse.data, "UTF-8");
            } catch (UnsupportedEncodingException ignored) {
            }
        }
        return error.toString();
    }

    /** The error body as JSON, or null when it has none. */
    public static JSONObject handleTortetoRequestError(VolleyError error) {
        // A body that is not JSON, such as an HTML page or the toString text, gives null.
        try {
            return new JSONObject(stringifyVolleyError(error));
        } catch (JSONException e) {
            return null;
        }
    }

    public static void showTortetoRequestError(Context context, VolleyError error) {
        if (context == null) {
            return;
        }
        // A server message wins over the error type. For example, a NoConnectionError whose body
        // is {"message":"x"} shows "x", not the no-connection text.
        JSONObject body = handleTortetoRequestError(error);
        if (body != null && body.has("message")) {
            showTortetoRequestError(context, body.optString("message"));
        } else if (error instanceof NoConnectionError) {
            showTortetoRequestError(context, context.getString(R.string.error_no_connection));
        } else if (error instanceof TimeoutError) {
            showTortetoRequestError(context, context.getString(R.string.error_timed_out));
        } else {
            showTortetoRequestError(context, context.getString(R.string.error_general));
        }
    }

    public static void showTortetoRequestError(Context context, String message) {
        // A toast is skipped for a missing context or an activity that is already finishing, so
        // late network callbacks after a screen closes show nothing.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void renameToolbarTitle(Fragment fragment, String title) {
        // getActivity() is null once the fragment is detached; instanceof is then false and the
        // title stays unchanged.
        if (fragment.getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) fragment.getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(title);
            }
        }
    }

    /** The app speaks Indonesian whatever the device's language. */
    public static void forceChangeLocale() {
        // "in" is the language code Java uses for Indonesian, the same as in LOCALE_FORMATTER.
        // setDefault changes number and date formatting for the whole process, while
        // updateConfiguration changes which resources the global context loads.
        Locale locale = new Locale("in", "ID");
        Locale.setDefault(locale);
        Resources resources = getGlobalContext().getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static void contactUsThroughEmail(Activity activity) {
        // SENDTO with a mailto URI offers only apps that handle mailto. If none is installed, the
        // chooser start throws, and the general error is shown instead.
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", activity.getString(R.string.contact_us_email), null));
        try {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.contact_us)));
        } catch (ActivityNotFoundException e) {
            showTortetoRequestError(activity, activity.getString(R.string.error_general));
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** The OkHttp in use needs API 21 or later, where TLS 1.2 is on already. */
    public static OkHttpClient.Builder enableTls12OnPreLollipop(OkHttpClient.Builder builder) {
        return builder;
    }
}
