/*
 * Verifies the one-time code for the phone number from the intent by posting it to
 * users/phoneAuth/verify. The request also carries the new-user flag, the stored referral code and
 * any Facebook auth data. On success it commits the session token and user JSON to shared
 * preferences and uploads a picture passed along from sign-up. It then starts Home on a cleared
 * task with any achievement ids. Resend posts only the number, each step reports to Analytics, and
 * both back and Up go through onBackPressed so leaving is logged as a cancel.
 */
package torteto.friesland.com.login.phone;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.friesland.torteto.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import torteto.friesland.com.base.TortetoBaseActivity;
import torteto.friesland.com.home.HomeBaseActivity;
import torteto.friesland.com.login.signup.SignupActivity;
import torteto.friesland.com.profile.EditProfileActivity;
import torteto.friesland.com.util.Analytics;
import torteto.friesland.com.util.Config;
import torteto.friesland.com.util.VolleySingleton;

/**
 * Checks the code the server sent by SMS to the number. A right code activates a new member or
 * logs a member in on this device, and opens Home.
 */
public class OtpAuthActivity extends TortetoBaseActivity {

    /**
     * Both values come from the starting intent and never change. A missing new-user extra
     * defaults to false, which treats the caller as an existing member.
     */
    private String mPhoneNumber;
    private boolean mIsNewUser;
    private EditText mCodeET;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so any locale it forces is already in effect when the
        // layout is inflated.
        Config.forceChangeLocale();
        setContentView(R.layout.activity_otp_auth);

        mPhoneNumber = getIntent().getStringExtra("enterotp.torteto.phone_number");
        mIsNewUser = getIntent().getBooleanExtra("enterotp.torteto.user_new", false);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.kembali);

        ((TextView) findViewById(R.id.otp_TV_phoneNumber)).setText(getString(R.string.otp_sent_to, mPhoneNumber));
        mCodeET = (EditText) findViewById(R.id.otp_ET_code);
        findViewById(R.id.otp_Button_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOtp();
            }
        });
        findViewById(R.id.otp_TV_resend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendOtp();
            }
        });

        // Made non-cancelable so it stays up until a verify response arrives; both listeners in
        // submitOtp dismiss it.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getString(R.string.global_progress_dialog_please_wait));
        mProgressDialog.setCancelable(false);

        Analytics.viewPage(this, Analytics.VIEW_OTP_VALIDATION);
    }

    /**
     * A missing referral code is sent as an empty string. If the Facebook data fails to parse, the
     * exception is only logged and the request still goes out with the fields already put, so the
     * code is verified without authData.
     */
    private void submitOtp() {
        final JSONObject payload = new JSONObject();
        try {
            payload.put("phoneNumber", mPhoneNumber)
                    .put("otp", mCodeET.getText().toString())
                    .put("isNewUser", mIsNewUser)
                    .put("referenceCode", Config.getGlobalSharedPreferences().getString("frisomoments.referral_code", ""));
            String authData = getIntent().getStringExtra(SignupActivity.EXTRA_FB_AUTH_DATA);
            if (authData != null) {
                // Only the inner authData object of the stored JSON string is sent, not the whole
                // object.
                payload.put("authData", new JSONObject(authData).getJSONObject("authData"));
            }
        } catch (JSONException e) {
            Log.e("###", "submitOtp: " + e.getMessage());
        }
        Analytics.otpSubmit(this, payload);
        mProgressDialog.show();
        VolleySingleton.getInstance(this).addToRequestQueue(new JsonObjectRequest(Request.Method.POST,
                Config.BASE_URL + "users/phoneAuth/verify", payload,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        mProgressDialog.dismiss();
                        try {
                            // If data, or the sessionToken or user inside it, is missing, the
                            // error is only logged. The dialog closes and the user stays on this
                            // screen with nothing stored.
                            onVerified(payload, response.getJSONObject("data"));
                        } catch (JSONException e) {
                            Log.e("###", "submitOtp: " + e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mProgressDialog.dismiss();
                        Analytics.otpFailed(OtpAuthActivity.this, payload);
                        Config.showTortetoRequestError(OtpAuthActivity.this, error);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                return Config.getGlobalHeaderParams(true);
            }
        });
    }

    /**
     * The session token and user JSON are stored first. commit() writes synchronously, so both are
     * saved before the upload call and before Home starts.
     */
    private void onVerified(JSONObject payload, JSONObject data) throws JSONException {
        Config.getGlobalSharedPreferences().edit()
                .putString(Config.PREF_SESSION, data.getString("sessionToken"))
                .putString(Config.PREF_USER, data.getJSONObject("user").toString())
                .commit();
        Analytics.otpSuccess(this, payload);
        // A new member counts as both signed up and logged in, so both events are sent with the
        // number.
        if (mIsNewUser) {
            Analytics.signUpSuccess(this, mPhoneNumber);
            Analytics.loginSuccess(this, mPhoneNumber);
        }

        byte[] picture = getIntent().getByteArrayExtra(SignupActivity.EXTRA_BITMAP_DATA);
        // The picture bytes are decoded and re-encoded as JPEG at quality 90 before the upload
        // call. Nothing here waits for or checks the upload's result.
        if (picture != null) {
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            BitmapFactory.decodeByteArray(picture, 0, picture.length).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            EditProfileActivity.uploadProfilePicture(this, jpeg.toByteArray(), null);
        }

        Intent home = new Intent(this, HomeBaseActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the login screens from the back stack, so back
        // from Home does not return to code entry.
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Each achievement id is passed only when the server sent it; otherwise Home gets no such
        // extra.
        if (data.has("joinCampaignAchievementFeedId")) {
            home.putExtra("frisomoments.join_campaign_achievement_id", data.getLong("joinCampaignAchievementFeedId"));
        }
        if (data.has("referralAchievementFeedId")) {
            home.putExtra("frisomoments.referred_by_friend_achievement_id", data.getLong("referralAchievementFeedId"));
        }
        startActivity(home);
        finish();
    }

    /**
     * Posts only the number. Putting a non-null string under a non-null key cannot throw, so the
     * catch is empty. Success shows a long toast, and no progress dialog is shown for this
     * request.
     */
    private void resendOtp() {
        Analytics.otpResend(this, mPhoneNumber);
        JSONObject payload = new JSONObject();
        try {
            payload.put("phoneNumber", mPhoneNumber);
        } catch (JSONException ignored) {
        }
        VolleySingleton.getInstance(this).addToRequestQueue(new JsonObjectRequest(Request.Method.POST,
                Config.BASE_URL + "users/phoneAuth/resend", payload,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Toast.makeText(OtpAuthActivity.this, R.string.otp_resent, Toast.LENGTH_LONG).show();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Config.showTortetoRequestError(OtpAuthActivity.this, error);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                return Config.getGlobalHeaderParams(true);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up is sent through onBackPressed, so both ways of leaving log the OTP cancel before
            // the activity closes.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Analytics.otpCancel(this, mPhoneNumber);
        super.onBackPressed();
    }
}
