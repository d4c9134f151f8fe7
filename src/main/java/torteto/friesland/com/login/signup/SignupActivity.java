/*
 * Signup form screen that gathers a user's name, email, birth date, phone, province, city and
 * maternal status, posts them to the users/phoneAuth endpoint and, on a success status, hands over
 * to OtpAuthActivity. onCreate binds the views and pre-fills fields from whichever intent extras
 * are present: the EXTRA_FB_* group, then EXTRA_PHONE_NUMBER, then the EXTRA_SF_USER_JSON record,
 * so later sources overwrite earlier text. Province, city and maternal status are chosen in child
 * activities started for result. onActivityResult stores the chosen ids in mProvinceID, mCityID
 * and mMaternalStatusValue, and onNextClicked reads them when it builds the JSON payload. A city
 * can only be picked once a province is set, and picking a new province clears the city.
 */
package torteto.friesland.com.login.signup;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.friesland.torteto.R;
import com.google.firebase.iid.FirebaseInstanceId;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import torteto.friesland.com.base.TortetoBaseActivity;
import torteto.friesland.com.login.phone.OtpAuthActivity;
import torteto.friesland.com.util.Analytics;
import torteto.friesland.com.util.Config;
import torteto.friesland.com.util.VolleySingleton;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SignupActivity extends TortetoBaseActivity {

    /**
     * Intent extra keys shared with the activities that start this screen; EXTRA_FB_AUTH_DATA,
     * EXTRA_FB_PROFPIC and EXTRA_BITMAP_DATA are also put on the intent that opens OtpAuthActivity
     * after a successful signup.
     */
    public final static String EXTRA_FB_PROFPIC = "frisomoments.fb.profile_picture";
    public final static String EXTRA_FB_FIRST_NAME = "frisomoments.fb.first_name";
    public final static String EXTRA_FB_LAST_NAME = "frisomoments.fb.last_name";
    public final static String EXTRA_FB_EMAIL = "frisomoments.fb.email";
    public final static String EXTRA_FB_AUTH_DATA = "frisomoments.fb.authdata";
    public final static String EXTRA_BITMAP_DATA = "frisomoments.bitmap";
    public final static String EXTRA_PHONE_NUMBER = "frisomoments.fb.phonenumber";
    public final static String EXTRA_SF_SF_CONTACT = "frisomoments.contact_id";
    public final static String EXTRA_SF_USER_JSON = "frisomoments.json_user_object";

    /**
     * Request codes that onActivityResult uses to tell the three picker results apart.
     */
    private final static int PROVINCE_SELECTION_REQUEST_CODE = 101;
    private final static int CITY_SELECTION_REQUEST_CODE = 102;
    private final static int MATERNAL_SELECTION_REQUEST_CODE = 103;

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.signup_IV_profpic) ImageView mFacebookSignUpProfpic;
    @BindView(R.id.signup_ET_firstName) EditText mFirstNameET;
    @BindView(R.id.signup_ET_lastName) EditText mLastNameET;
    @BindView(R.id.signup_ET_emailAddress) EditText mEmailAddressET;
    @BindView(R.id.signup_ET_dateOfBirth) EditText mDateOfBirthET;
    @BindView(R.id.signup_ET_phoneNumber) EditText mPhoneNumberET;
    @BindView(R.id.signup_CV_province) CardView mProvinceCV;
    @BindView(R.id.signup_TV_province) TextView mProvinceTV;
    @BindView(R.id.signup_CV_city) CardView mCityCV;
    @BindView(R.id.signup_TV_city) TextView mCityTV;
    @BindView(R.id.signup_CV_maternal) CardView mMaternalCV;
    @BindView(R.id.signup_TV_maternal) TextView mMaternalTV;
    @BindView(R.id.signup_Button_next) Button mNextButton;

    /**
     * Values copied from the EXTRA_FB_* extras, of which mFbAuthData and mFbProfpic are forwarded
     * to the next screen. mSalesForceID is sent as SFId_Contact and is set only when
     * processSalesForceDataFromIntent reaches its last step.
     */
    String mFbProfpic, mFbFirstName, mFbLastName, mFbEmail, mFbAuthData, mSalesForceID;

    /**
     * Ids of the picked province and city and the maternal status value. An empty mProvinceID is
     * what blocks the city picker.
     */
    String mProvinceID, mCityID, mMaternalStatusValue;

    /**
     * Set only when the EXTRA_FB_EMAIL extra is present; it decides whether the profile picture
     * and auth data are passed to OtpAuthActivity.
     */
    boolean isFromFacebook;

    String mAuthPhoneNumber;

    ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        ButterKnife.bind(this);

        // Starting these as empty strings rather than null lets the isEmpty check in onCityClicked
        // and the payload fields work before any picker has returned.
        mProvinceID = "";
        mCityID = "";
        mMaternalStatusValue = "";

        setupToolbar();
        setupProgressDialog();

        // The EXTRA_SF_USER_JSON step runs last, so its values replace any text set from the
        // EXTRA_FB_* or phone extras.
        if (getIntent().hasExtra(EXTRA_FB_EMAIL)) {
            isFromFacebook = true;
            processFacebookDataFromIntent();
        }

        if (getIntent().hasExtra(EXTRA_PHONE_NUMBER)) processPhoneDataFromIntent();

        if (getIntent().hasExtra(EXTRA_SF_USER_JSON)) processSalesForceDataFromIntent();

        Analytics.viewPage(this, Analytics.VIEW_SIGNUP_FORM);

    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        // The up arrow this enables is handled in onOptionsItemSelected, which finishes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.kembali);
    }

    private void setupProgressDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getString(R.string.global_progress_dialog_please_wait));
        // Because the dialog is not cancelable, the user cannot dismiss it while the signup
        // request runs; only the request listeners close it.
        mProgressDialog.setCancelable(false);
    }

    /**
     * Pre-fills the form from the EXTRA_SF_USER_JSON string. Each key that is present and not JSON
     * null fills its field and locks it through setFocusable(false) or setClickable(false); a
     * missing or null key leaves the field editable. A parse failure is logged and skips every
     * remaining step, including reading mSalesForceID.
     */
    private void processSalesForceDataFromIntent() {
        try {
            JSONObject userObject = new JSONObject(getIntent().getStringExtra(EXTRA_SF_USER_JSON));
            if (!userObject.isNull("firstName")) {
                mFirstNameET.setText(userObject.getString("firstName"));
                mFirstNameET.setFocusable(false);
            } else mFirstNameET.setFocusable(true);

            if (!userObject.isNull("lastName")) {
                mLastNameET.setText(userObject.getString("lastName"));
                mLastNameET.setFocusable(false);
            } else mLastNameET.setFocusable(true);


            if (!userObject.isNull("email")) {
                mEmailAddressET.setText(userObject.getString("email"));
                mEmailAddressET.setFocusable(false);
            } else mEmailAddressET.setFocusable(true);


            if (!userObject.isNull("phoneNumber")) {
                mPhoneNumberET.setText(userObject.getString("phoneNumber"));
            }
            // The phone field is locked whether or not the record has a phoneNumber.
            mPhoneNumberET.setFocusable(false);

            if (!userObject.isNull("dob"))  {
                mDateOfBirthET.setText(userObject.getString("dob"));
                mDateOfBirthET.setFocusable(false);
            } else mDateOfBirthET.setFocusable(true);


            if (!userObject.isNull("province")) {
                mProvinceID = userObject.getString("province");
                mProvinceTV.setText(Province.getNameFromId(mProvinceID));
                mProvinceCV.setClickable(false);
            } else mProvinceCV.setClickable(true);


            // When only the city is known, the city card stays clickable so the user can still
            // change it. It is locked only when the province is also given.
            if(!userObject.isNull("city")) {
                mCityID = userObject.getString("city");
                mCityTV.setText(City.getCityFromId(mCityID).getName());
                if (!userObject.isNull("province")) mCityCV.setClickable(false);
                else mCityCV.setClickable(true);
            } else mCityCV.setClickable(true);


            // An unknown maternal status is treated as not set, so the user can pick one
            if (!userObject.isNull("maternalStatus") &&
                    MaternalStatus.getMaternalStatusText(userObject.getString("maternalStatus")).isEmpty())
                    userObject.put("maternalStatus",null);

            if (!userObject.isNull("maternalStatus")) {
                mMaternalStatusValue = userObject.getString("maternalStatus");
                mMaternalTV.setText(MaternalStatus.getMaternalStatusText(mMaternalStatusValue));
                mMaternalCV.setClickable(false);
            } else mMaternalCV.setClickable(true);

            // This is read only after every JSON step above succeeds.
            mSalesForceID = getIntent().getStringExtra(EXTRA_SF_SF_CONTACT);

        } catch (JSONException e) {
            Log.e("###", "processSalesForceDataFromIntent: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Copies the EXTRA_FB_* extras into fields and fills the name and email text. Glide loads the
     * picture URL into mFacebookSignUpProfpic asynchronously, and onNextClicked later reads that
     * displayed image back.
     */
    private void processFacebookDataFromIntent() {

        mFbProfpic= getIntent().getStringExtra(EXTRA_FB_PROFPIC);
        mFbFirstName = getIntent().getStringExtra(EXTRA_FB_FIRST_NAME);
        mFbLastName = getIntent().getStringExtra(EXTRA_FB_LAST_NAME);
        mFbEmail = getIntent().getStringExtra(EXTRA_FB_EMAIL);
        mFbAuthData = getIntent().getStringExtra(EXTRA_FB_AUTH_DATA);

        mFirstNameET.setText(mFbFirstName);
        mLastNameET.setText(mFbLastName);
        mEmailAddressET.setText(mFbEmail);
        Glide.with(this).load(mFbProfpic).into(mFacebookSignUpProfpic);

    }

    /**
     * The number from EXTRA_PHONE_NUMBER is shown and locked, so the signup is sent with that
     * number.
     */
    private void processPhoneDataFromIntent() {
        mAuthPhoneNumber = getIntent().getStringExtra(EXTRA_PHONE_NUMBER);
        mPhoneNumberET.setText(mAuthPhoneNumber);
        mPhoneNumberET.setFocusable(false);
    }



    /**
     * This method is called on both click and focus change; the isFocused check makes it do
     * nothing when focus is leaving. The picker opens at 1 January 1990 unless the field already
     * holds a yyyy-MM-dd date, and the latest day it allows is 15 years before today.
     */
    @OnClick(R.id.signup_ET_dateOfBirth)
    @OnFocusChange(R.id.signup_ET_dateOfBirth)
    void changeDateOfBirth() {
        if (mDateOfBirthET.isFocused()) {
            Calendar startingDate = GregorianCalendar.getInstance();
            // Calendar months are zero-based, so 0 here is January.
            startingDate.set(1990, 0, 1);
            if (mDateOfBirthET.getText().toString().trim().length() > 0) {
                try {
                    String format = "yyyy-MM-dd";
                    SimpleDateFormat sdf = new SimpleDateFormat(format);
                    String dateString = mDateOfBirthET.getText().toString();
                    Date date = sdf.parse(dateString);
                    startingDate.setTime(date);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Log.d("###", "" + startingDate.get(Calendar.YEAR) + startingDate.get(Calendar.MONTH) + " " + startingDate.get(Calendar.DAY_OF_MONTH));

            DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                    // monthOfYear is zero-based, so it is shifted by one and zero-padded. Picking
                    // 5 March 1995 gives monthOfYear 2 and the text 1995-03-05, which is the
                    // format the parser above reads back.
                    mDateOfBirthET.setText(String.valueOf(year) + "-" + String.format("%02d", (monthOfYear + 1)) + "-" + String.format("%02d", dayOfMonth));
                    // Moving focus to the phone field triggers a focus-lost call to
                    // changeDateOfBirth, which does nothing because the date field is no longer
                    // focused.
                    mPhoneNumberET.requestFocus();
                }
            }, startingDate.get(Calendar.YEAR), startingDate.get(Calendar.MONTH), startingDate.get(Calendar.DAY_OF_MONTH));

            Calendar minFifteenYearsCalendar = GregorianCalendar.getInstance();
            minFifteenYearsCalendar.add(Calendar.YEAR, -15);
            // Subtracting 15 years from the current moment gives the newest birth date the picker
            // accepts.
            dpd.setMaxDate(minFifteenYearsCalendar);

            dpd.show(getFragmentManager(), "date_of_birth");

        }
    }

    @OnClick(R.id.signup_CV_province)
    void onProvinceClicked() {

        Intent intent = new Intent(this, ProvinceSelectionActivity.class);
        startActivityForResult(intent, PROVINCE_SELECTION_REQUEST_CODE);
    }

    @OnClick(R.id.signup_CV_city)
    void onCityClicked() {
        // The city list depends on the province, so without a province id an error message is
        // shown and no picker opens.
        if (mProvinceID.isEmpty()) { Config.showTortetoRequestError(this, getString(R.string.signup_select_province_first));}
        else {
            Intent intent = new Intent(this, CitySelectionActivity.class);
            intent.putExtra(CitySelectionActivity.PROVINCE_ID, mProvinceID);
            startActivityForResult(intent, CITY_SELECTION_REQUEST_CODE);
        }
    }


    @OnClick(R.id.signup_CV_maternal)
    void onMaternalClicked() {

        Intent intent = new Intent(this, MaternalStatusSelectionActivity.class);
        startActivityForResult(intent, MATERNAL_SELECTION_REQUEST_CODE);
    }

    /**
     * Builds the payload from the current field text and the stored ids and sends it as a POST to
     * users/phoneAuth with the global headers. The progress dialog stays up until one of the
     * listeners dismisses it. Fields are sent as they stand, and empty ones go as empty strings.
     */
    @OnClick(R.id.signup_Button_next)
    void onNextClicked() {

        mProgressDialog.show();

        JSONObject payload = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a null contact id or a null
            // push token is left out of the payload rather than sent as null.
            payload.put("SFId_Contact", mSalesForceID);
            payload.put("firstName", mFirstNameET.getText().toString());
            payload.put("lastName", mLastNameET.getText().toString());
            payload.put("email", mEmailAddressET.getText().toString());
            payload.put("phoneNumber", mPhoneNumberET.getText().toString());
            payload.put("dob", mDateOfBirthET.getText().toString());
            payload.put("province", mProvinceID);
            payload.put("city", mCityID);
            payload.put("maternalStatus", mMaternalStatusValue);
            payload.put("channel", "android");
            payload.put("pushNotificationToken", FirebaseInstanceId.getInstance().getToken());

            // Analytics receives the same payload before the request is queued.
            Analytics.signUp(this, payload);

        } catch (JSONException e) {
            Log.e("###", "Error register data payload: " + e.getMessage());
        }
        JsonObjectRequest signupRequest = new JsonObjectRequest(Request.Method.POST, Config.BASE_URL + "users/phoneAuth", payload,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        mProgressDialog.dismiss();
                        Log.d("###", "onResponse: Signed up! " + response.toString());
                        try {
                            // A success status moves on to OTP entry and an error status toasts
                            // the server's message. Any other status leaves the user on this form
                            // with the dialog closed.
                            if (response.getString("status").equals("success")) {
                                Intent intent = new Intent(SignupActivity.this, OtpAuthActivity.class);
                                // The OTP screen receives the phone number as typed, along with a
                                // flag marking a new user.
                                intent.putExtra("enterotp.torteto.phone_number", mPhoneNumberET.getText().toString());
                                intent.putExtra("enterotp.torteto.user_new", true);
                                if (isFromFacebook) {
                                    // The displayed profile picture is read back from the
                                    // ImageView's drawing cache and passed on as PNG bytes. PNG is
                                    // lossless, so the quality value 100 has no effect.
                                    mFacebookSignUpProfpic.buildDrawingCache();
                                    Bitmap bmap = mFacebookSignUpProfpic.getDrawingCache();
                                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                    bmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                    byte[] byteArray = stream.toByteArray();
                                    Log.d("###", "onResponse: Auth Data present: " + (mFbAuthData != null));
                                    intent.putExtra(EXTRA_FB_AUTH_DATA, mFbAuthData);
                                    intent.putExtra(EXTRA_FB_PROFPIC, mFbProfpic);
                                    intent.putExtra(EXTRA_BITMAP_DATA, byteArray);
                                }
                                startActivity(intent);
                                // finish removes this form from the back stack, so going back from
                                // OTP entry does not return here.
                                finish();
                            } else if (response.getString("status").equals("error")) {
                                Toast.makeText(SignupActivity.this, response.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            Log.e("###", "onResponse: " + e.getMessage());
                            // A response that lacks a status key, or has an error status without a
                            // message, ends up here.
                            Toast.makeText(SignupActivity.this, "Something went wrong in the server. Try again later.", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // The error body is parsed as JSON to show the server's message. If it is not
                    // JSON, the raw VolleyError is shown instead.
                    JSONObject errorBody = new JSONObject(Config.stringifyVolleyError(error));
                    Config.showTortetoRequestError(SignupActivity.this, errorBody.getString("message"));
                } catch (JSONException e) {
                    Log.e("###", "onErrorResponse: " + e.getMessage());
                    Config.showTortetoRequestError(SignupActivity.this, error);
                    e.printStackTrace();
                }
                mProgressDialog.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Replaces the request headers with the shared set from
                // Config.getGlobalHeaderParams.
                return Config.getGlobalHeaderParams(true);
            }
        };
        // Volley runs the request off the main thread and delivers both listeners on the main
        // thread, so they can touch views directly.
        VolleySingleton.getInstance(this).addToRequestQueue(signupRequest);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow does anything, but every item is reported as handled because the
        // method always returns true.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
            break;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The three checks are separate ifs, but the request codes differ, so at most one branch
        // runs. Any result other than RESULT_OK, such as backing out of a picker, keeps the
        // current values.
        if (requestCode == PROVINCE_SELECTION_REQUEST_CODE && resultCode == RESULT_OK) {
            // A new province invalidates the chosen city, so its id is cleared and its label
            // reset; this keeps the city within the selected province.
            mCityID = "";
            mCityTV.setText(getString(R.string.signup_default_value));
            mProvinceID = data.getStringExtra(ProvinceSelectionActivity.PROVINCE_ID);
            mProvinceTV.setText(Province.getNameFromId(mProvinceID));
        } if (requestCode == CITY_SELECTION_REQUEST_CODE && resultCode == RESULT_OK) {
            mCityID = data.getStringExtra(CitySelectionActivity.CITY_ID);
            mCityTV.setText(City.getCityFromId(mCityID).getName());
        } if (requestCode == MATERNAL_SELECTION_REQUEST_CODE && resultCode == RESULT_OK) {
            String maternalLabel = data.getStringExtra(MaternalStatusSelectionActivity.EXTRA_MATERNAL_STATUS_LABEL);
            // The picker returns a display label, and the value sent to the server is looked up
            // from it with MaternalStatus.getValueFromLabel.
            mMaternalStatusValue = MaternalStatus.getValueFromLabel(maternalLabel);
            mMaternalTV.setText(maternalLabel);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy applies its font handling to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
