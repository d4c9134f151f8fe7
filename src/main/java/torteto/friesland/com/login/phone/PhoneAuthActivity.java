/*
 * Signs a user in by phone number: tapping Next posts {"phoneNumber": ...} to
 * users/phoneAuth/auth, and the reply chooses the next screen. A success carrying SFId_Contact
 * opens SignupActivity with the user JSON. A success carrying sessionToken is first persisted by
 * saveToSharedPreferences and then opens HomeBaseActivity. An error body is parsed for a numeric
 * code that routes to HasUserRegisteredActivity or OtpAuthActivity, each given the typed number.
 * The non-cancelable progress dialog shown before the request is dismissed at the end of both
 * listeners.
 */
package torteto.friesland.com.login.phone;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import com.friesland.torteto.R;

import torteto.friesland.com.home.HomeBaseActivity;
import torteto.friesland.com.login.signup.SignupActivity;
import torteto.friesland.com.util.Config;
import torteto.friesland.com.util.VolleySingleton;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PhoneAuthActivity extends AppCompatActivity {
    @BindView(R.id.phoneAuth_ET_phoneNumber)
    EditText mPhoneNumberET;
    @BindView(R.id.container_click)
    View containerClick;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Built once in setupProgressDialog and shown per request; only the Volley listeners dismiss
     * it.
     */
    ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so any locale change it makes applies to the inflated layout.
        Config.forceChangeLocale();
        setContentView(R.layout.activity_phone_auth);
        // Must follow setContentView so the bound ids resolve; setupToolbar needs mToolbar
        // non-null.
        ButterKnife.bind(this);

        setupToolbar();
        setupProgressDialog();

        // HIDE Keyboard when click everywhere
        containerClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The clicked container shares the activity's window, so its token closes the
                // keyboard opened for the EditText.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

    }

    // ==============
    // HELPER METHODS
    // ==============
    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // An empty title leaves only the Up arrow visible on the toolbar.
        getSupportActionBar().setTitle("");
    }

    private void setupProgressDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getString(R.string.global_progress_dialog_please_wait));
        // Non-cancelable, so the user cannot dismiss the wait with Back and taps on Next are
        // blocked while it shows.
        mProgressDialog.setCancelable(false);
    }

    // ==========
    // CLICKS
    // ==========
    @OnClick(R.id.phoneAuth_BTN_next)
    void onNextClicked() {
        try {
            requestPhoneAuth();
        } catch (JSONException e) {
            // A failure while building the payload is only logged, and no request is sent.
            Log.e("###", "onNextClicked: Phone number?" + e.getMessage() );
            e.printStackTrace();
        }
    }

    // ======
    // VOLLEY
    // ======
    private void requestPhoneAuth() throws JSONException {

        mProgressDialog.show();

        JSONObject jsonObject = new JSONObject();
        // Sent exactly as typed, untrimmed; the same raw text is reused as the extra for the next
        // screen.
        jsonObject.put("phoneNumber", mPhoneNumberET.getText().toString());

        Log.d("###", "requestPhoneAuth: Payload: "+ jsonObject);

        // POST with a JSON body; the reply is handled in the listeners below.
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST, Config.BASE_URL + "users/phoneAuth/auth", jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("###", "onResponse: Auth Success " + response.toString());

                        try {
                            // getJSONObject throws when "data" is absent, which lands in the
                            // catch. A contact id takes priority, so a reply holding both
                            // SFId_Contact and sessionToken goes to sign-up and saves nothing.
                            if (!response.getJSONObject("data").isNull("SFId_Contact")) {
                                Intent moveToAddEmail = new Intent(PhoneAuthActivity.this, SignupActivity.class);

                                String jsonUserObject = response.getJSONObject("data").getJSONObject("user").toString();
                                moveToAddEmail.putExtra(SignupActivity.EXTRA_SF_USER_JSON, jsonUserObject);
                                moveToAddEmail.putExtra(SignupActivity.EXTRA_SF_SF_CONTACT, response.getJSONObject("data").getString("SFId_Contact"));

                                startActivity(moveToAddEmail);

                            } // user login. token and user object already there.
                            else if (!response.getJSONObject("data").isNull("sessionToken")) {
                                // Saved before Home starts because commit() writes synchronously,
                                // so the session and user are stored by the time HomeBaseActivity
                                // runs.
                                saveToSharedPreferences(response);

                                Intent moveToHome = new Intent(PhoneAuthActivity.this, HomeBaseActivity.class);
                                startActivity(moveToHome);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Reached on every success path, including when "data" has neither field
                        // and no screen opens, so the dialog never outlives a reply.
                        mProgressDialog.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("###", "onErrorResponse: phoneAuth Error: " + error.getMessage());

                        try {
                            // A body that is not JSON, or that has no integer "code", throws and
                            // falls to the generic error below.
                            JSONObject phoneAuthError = new JSONObject(Config.stringifyVolleyError(error));

                            // Only two codes navigate: {"code":658} opens the OTP screen, while
                            // any other value, for example 400, hits default and shows no message
                            // at all.
                            switch (phoneAuthError.getInt("code")) {
                                case 204:
                                    Intent gotoHasUserRegistered = new Intent(PhoneAuthActivity.this, HasUserRegisteredActivity.class);
                                    // The extra reuses SignupActivity's phone-number key, so the
                                    // receiving screen reads the number under that constant.
                                    gotoHasUserRegistered.putExtra(SignupActivity.EXTRA_PHONE_NUMBER, mPhoneNumberET.getText().toString());
                                    startActivity(gotoHasUserRegistered);

                                    break;
                                case 658:
                                    Intent gotoOtpAuth = new Intent(PhoneAuthActivity.this, OtpAuthActivity.class);
                                    // The key here is a literal string rather than a shared
                                    // constant, so the receiving activity has to read this exact
                                    // key.
                                    gotoOtpAuth.putExtra("enterotp.torteto.phone_number", mPhoneNumberET.getText().toString());
                                    startActivity(gotoOtpAuth);
                                    break;
                                default:
                                    break;
                            }
                        } catch (JSONException e) {
                            // Fallback when the error body cannot be interpreted: shows the
                            // VolleyError itself.
                            Config.showTortetoRequestError(PhoneAuthActivity.this, error);
                        }

                        mProgressDialog.dismiss();
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Supplied by Config each time the request is sent.
                return Config.getGlobalHeaderParams(true);
            }
        };

        // Listeners run on the main thread, so they can start activities and dismiss the dialog
        // directly.
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Both values are read before edit() is called, so a reply missing sessionToken or user throws
     * first and leaves the stored prefs unchanged. Appending to "" just yields the fetched string,
     * and the user is stored as its JSON text.
     */
    private void saveToSharedPreferences(JSONObject jsonData) {
        String sessionToken="";
        String userJsonObject="";
        try {
            sessionToken += jsonData.getJSONObject("data").getString("sessionToken");
            userJsonObject += jsonData.getJSONObject("data").getJSONObject("user").toString();

            Config.getGlobalSharedPreferences().edit()
                    .putString(Config.PREF_SESSION, sessionToken)
                    .putString(Config.PREF_USER, userJsonObject)
                    .commit();
        } catch (JSONException e) {
            Log.e("###", "saveToSharedPreferences: Malformatted OTP." + e.getMessage());
            e.printStackTrace();
        }
    }

    // =============
    // TOOLBAR ITEMS
    // =============

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Consumes every menu item, not only Up, which finishes the activity.
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The Calligraphy-wrapped context lets that library apply its font settings to inflated
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
