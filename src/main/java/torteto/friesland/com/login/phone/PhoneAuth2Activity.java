/*
 * Collects a phone number for sign-up and posts it as {"phoneNumber": ...} to the
 * users/phoneAuth/register endpoint through the shared Volley queue. onCreate binds the views and
 * sets up the toolbar and a non-cancelable progress dialog. Tapping Next calls requestPhoneAuth,
 * which shows that dialog and enqueues the request. The success listener decides which extras
 * SignupActivity receives, and the error listener shows the server's message. Every path through
 * either listener dismisses the dialog, which is the only thing that ends the modal wait.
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
import com.friesland.torteto.R;

import torteto.friesland.com.base.TortetoBaseActivity;
import torteto.friesland.com.login.signup.SignupActivity;
import torteto.friesland.com.util.Analytics;
import torteto.friesland.com.util.Config;
import torteto.friesland.com.util.VolleySingleton;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PhoneAuth2Activity extends TortetoBaseActivity {
    @BindView(R.id.phoneAuth_ET_phoneNumber)
    EditText mPhoneNumberET;
    @BindView(R.id.container_click)
    View containerClick;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Built once in setupProgressDialog and reused for each request, so every show() in
     * requestPhoneAuth relies on a matching dismiss() in one of the listeners.
     */
    ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so any locale change it makes is already in place when the
        // layout is inflated.
        Config.forceChangeLocale();
        setContentView(R.layout.activity_phone_auth2);
        // Must follow setContentView, because the @BindView ids are looked up in the inflated
        // layout; the setup calls below need these fields bound.
        ButterKnife.bind(this);

        setupToolbar();
        setupProgressDialog();

        // HIDE Keyboard when click everywhere
        containerClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any window token from this screen closes the keyboard, so the tapped container's
                // token is enough even though the EditText holds focus.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

        // Logged once per onCreate, so a recreated activity, such as after rotation, records the
        // page view again.
        Analytics.viewPage(this, Analytics.VIEW_SIGNUP_ENTER_PHONE_NUMBER);

    }

    // ==============
    // HELPER METHODS
    // ==============
    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        // Safe to dereference here only because setSupportActionBar has just installed mToolbar as
        // the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.kembali);
    }

    private void setupProgressDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getString(R.string.global_progress_dialog_please_wait));
        // Back presses cannot close the dialog, so while a request is pending further taps on Next
        // are blocked until a listener dismisses it.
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
            // Only building the payload can throw here; in that case the request is never
            // enqueued.
            Log.e("###", "onNextClicked: Phone number?" + e.getMessage() );
            e.printStackTrace();
        }
    }

    // ======
    // VOLLEY
    // ======
    private void requestPhoneAuth() throws JSONException {

        Analytics.signUpEnterPhoneNumber(this, mPhoneNumberET.getText().toString());

        mProgressDialog.show();

        JSONObject jsonObject = new JSONObject();
        // The text is sent exactly as typed, with no trimming or format check; an empty field is
        // sent as "".
        jsonObject.put("phoneNumber", mPhoneNumberET.getText().toString());

        Log.d("###", "requestPhoneAuth: Payload: "+ jsonObject);

        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST, Config.BASE_URL + "users/phoneAuth/register", jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("###", "onResponse: Auth Success " + response.toString());

                        try {
                            // getString throws if "status" is missing, which the catch below
                            // absorbs. Any status other than "success" opens no screen and only
                            // dismisses the dialog.
                            if (response.getString("status").equals("success")) {
                                // isNull is true when the key is absent or holds JSON null, so
                                // {"status":"success","data":{"SFId_Contact":null}} skips this
                                // branch and falls through to the phone-number route.
                                if (response.has("data") && !response.getJSONObject("data").isNull("SFId_Contact")) {
                                    Intent moveToAddEmail = new Intent(PhoneAuth2Activity.this, SignupActivity.class);

                                    String jsonUserObject = response.getJSONObject("data").getJSONObject("user").toString();
                                    moveToAddEmail.putExtra(SignupActivity.EXTRA_SF_USER_JSON, jsonUserObject);
                                    moveToAddEmail.putExtra(SignupActivity.EXTRA_SF_SF_CONTACT, response.getJSONObject("data").getString("SFId_Contact"));

                                    startActivity(moveToAddEmail);

                                    // Dismissed here because the return below skips the dismiss at
                                    // the end of onResponse.
                                    mProgressDialog.dismiss();

                                    return;
                                }

                                // Fallback when the server returned no contact: SignupActivity
                                // receives only the typed number.
                                Intent moveToAddEmail = new Intent(PhoneAuth2Activity.this, SignupActivity.class);
                                moveToAddEmail.putExtra(SignupActivity.EXTRA_PHONE_NUMBER, mPhoneNumberET.getText().toString());

                                startActivity(moveToAddEmail);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        mProgressDialog.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("###", "onErrorResponse: phoneAuth Error: " + error.getMessage());

                        try {
                            // If the error body is not JSON or has no "message", the JSONException
                            // branch shows the raw VolleyError instead.
                            JSONObject phoneAuthError = new JSONObject(Config.stringifyVolleyError(error));
                            Log.e("###", "onErrorResponse: phoneAuth Error: " + phoneAuthError.toString());

                            Config.showTortetoRequestError(PhoneAuth2Activity.this, phoneAuthError.getString("message"));
                        } catch (JSONException e) {
                            Config.showTortetoRequestError(PhoneAuth2Activity.this, error);
                        }

                        mProgressDialog.dismiss();
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley calls this when it sends the request, so headers come from Config at send
                // time.
                return Config.getGlobalHeaderParams(true);
            }
        };

        // Volley delivers both listeners on the main thread, which lets them start activities and
        // touch the dialog directly.
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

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
        // Returns true for every item, so all menu selections are treated as handled, not only Up.
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its font settings to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
