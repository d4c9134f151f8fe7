/*
 * Scans a QR code with the camera and, when its text matches the code the challenge expects, posts
 * the completion to the server and shows the achievements earned. The expected code and an action
 * id arrive as intent extras. handleResult compares each scan and shows a success or retry panel
 * whose button either sends the completion or resumes scanning. The camera runs between onResume
 * and onPause once permission is granted. The completion request goes through the shared Volley
 * queue, and its callbacks build a Feed for the completion popup.
 */
package torteto.friesland.com.action.qr;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.friesland.torteto.R;
import com.google.gson.Gson;
import com.google.zxing.Result;

import torteto.friesland.com.base.TortetoBaseActivity;
import torteto.friesland.com.model.Achievement;
import torteto.friesland.com.model.Action;
import torteto.friesland.com.model.Feed;
import torteto.friesland.com.model.User;
import torteto.friesland.com.model.UserAction;
import torteto.friesland.com.model.UserActionMetadata;
import torteto.friesland.com.model.content.ContentQrCode;
import torteto.friesland.com.popup.ActionCompletionPopup;
import torteto.friesland.com.util.Config;
import torteto.friesland.com.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QrScannerActivity extends TortetoBaseActivity implements ZXingScannerView.ResultHandler {

    //Extra
    public static final String QR_CODE_JSON_OBJECT = "frisomoments.extra_qr_code_json";
    public static final String ACTION_ID = "frisomoments.qr_code_action_id";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.qrScanner_zxing)
    ZXingScannerView mZXingScannerView;
    @BindView(R.id.qrScanner_resultContainer)
    LinearLayout mContainerLL;
    @BindView(R.id.resultMessage)
    TextView mResultMessage;
    @BindView(R.id.qrScanner_Button_result)
    Button mResultButton;
    @BindView(R.id.resultIcon)
    ImageView mResultIcon;

    /**
     * Expected QR content; onCreate replaces this default with the object parsed from
     * QR_CODE_JSON_OBJECT.
     */
    ContentQrCode mContentQrCode = new ContentQrCode();
    private ProgressDialog mProgressDialog;
    /**
     * Sent as actionId in the completion body; onCreate replaces the empty default with the
     * ACTION_ID extra.
     */
    String mQrCodeActionId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qr_scanner);
        ButterKnife.bind(this);

        setupToolbar();
        setupProgressDialog();

        // Extract the qr object
        Gson gson = new Gson();
        mContentQrCode = gson.fromJson(getIntent().getStringExtra(QR_CODE_JSON_OBJECT), ContentQrCode.class);
        mQrCodeActionId = getIntent().getStringExtra(ACTION_ID);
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
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getString(R.string.global_progress_dialog_please_wait));
    }

    // QRScanner's listener
    @Override
    public void handleResult(Result result) {

        // Succeed only if the scanned text matches the expected QR string
        if (result.getText().equals(mContentQrCode.getQrString())) {
            // Matching is exact and case-sensitive; for example, a scan whose text has a trailing
            // space takes the retry branch.
            showSuccess();
        } else {
            showRetry();
        }
    }

    private void showSuccess() {
        // Set the result based on the state
        mResultIcon.setImageResource(R.drawable.ic_large_completed);
        mResultMessage.setText(R.string.qr_scanner_success);
        mResultButton.setText(R.string.qr_scanner_next);
        mContainerLL.setVisibility(View.VISIBLE);

        // Set on click listeners
        mResultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the panel first leaves only the non-cancelable progress dialog on screen
                // during the request.
                mContainerLL.setVisibility(View.INVISIBLE);
                postQrCodeCompletion();
            }
        });

    }

    private void postQrCodeCompletion() {

        mProgressDialog.show();

        // Create POST json body
        JSONObject postBody = null;
        try {
            // Both ids are sent as JSON strings; for example, action id 7 and QR id 12 give
            // {"actionId": "7", "qrCodeId": "12"}. If parsing fails, postBody stays null and the
            // request is still queued.
            postBody = new JSONObject("{\"actionId\": \"" +mQrCodeActionId + "\", \"qrCodeId\": \"" + mContentQrCode.getId()+ "\"}");
        } catch (JSONException e) {
            Log.e("###", "postQrCodeCompletion: Qr code failed to post because: " + e.getMessage());
            e.printStackTrace();
        }

        JsonObjectRequest qrScanCompletionRequest = new JsonObjectRequest(Request.Method.POST,
                Config.BASE_URL + "challenges",
                postBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {

                            // Parse the earned achievements
                            List<Achievement> achievements = new ArrayList<>();
                            // The response must carry a data array of achievements, a user object
                            // nested under user.user and a url. Any missing key throws
                            // JSONException, which skips the popup and shows the exception message
                            // as a toast.
                            JSONArray achievementArray = response.getJSONArray("data");
                            for (int achvId = 0; achvId < achievementArray.length(); achvId++) {
                                Achievement achievement = new Achievement(achievementArray.getJSONObject(achvId));
                                achievements.add(achievement);
                            }

                            // Create the user action metadata
                            UserActionMetadata userActionMetadata = new UserActionMetadata();
                            userActionMetadata.setContentType("qrCode");
                            userActionMetadata.setContentQrCode(mContentQrCode);

                            // Create the action
                            Action action = new Action();
                            // The feed is assembled locally for the popup from the QR content and
                            // the response fields, not read as one object from the server.
                            action.setId(Action.LONG_ACTION_QR_CODE);

                            // Create the user action
                            UserAction userAction = new UserAction();
                            userAction.setUser(new User(response.getJSONObject("user").getJSONObject("user")));
                            userAction.setAction(action);
                            userAction.setUserActionMetadata(userActionMetadata);

                            // Create the feed
                            Feed feed = new Feed();
                            feed.setAchievements(achievements);
                            feed.setUserAction(userAction);
                            feed.setUrl(response.getString("url"));

                            // Show the popup
                            ActionCompletionPopup.show(feed, QrScannerActivity.this);
                        } catch (JSONException e) {
                            Toast.makeText(QrScannerActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            Log.e("###", "onResponse: " + e.getMessage());
                        }
                        // Reached after both the parsed and the failed path.
                        mProgressDialog.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("###", "onErrorResponse: Qr" + Config.stringifyVolleyError(error));
                        mProgressDialog.dismiss();
                        // Network and HTTP errors arrive here instead; the dialog is dismissed
                        // before Config reports the error.
                        Config.showTortetoRequestError(QrScannerActivity.this, error);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every completion request uses the shared header set from
                // Config.getGlobalHeaderParams.
                return Config.getGlobalHeaderParams(true);
            }
        };

        // Volley delivers both listeners on the main thread, so they update views and dialogs
        // directly.
        VolleySingleton.getInstance(this).addToRequestQueue(qrScanCompletionRequest);
    }

    private void showRetry() {
        // Set the result based on the state
        mResultIcon.setImageResource(R.drawable.ic_medium_error);
        mResultMessage.setText(R.string.qr_scanner_wrong_qr_code);
        mResultButton.setText(R.string.qr_scanner_retry);
        mContainerLL.setVisibility(View.VISIBLE);

        // Set on click listeners
        mResultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContainerLL.setVisibility(View.INVISIBLE);
                // After a result the scanner view holds its preview; resuming with this activity
                // as handler lets the next scan reach handleResult again.
                mZXingScannerView.resumeCameraPreview(QrScannerActivity.this);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Check if CAMERA permission has already been granted
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            // Without camera permission the request is started and the camera stays off;
            // onRequestCameraPermissionAccepted starts it once granted.
            requestCameraPermission();

        } else {

            // CAMERA permission has already been granted. Display camera preview.
            Log.i("###", "CAMERA permission has already been granted. Displaying camera preview.");
            // The handler is set before startCamera so decoded codes reach handleResult.
            mZXingScannerView.setResultHandler(this);
            mZXingScannerView.startCamera();
        }
    }

    @Override
    protected void onRequestCameraPermissionAccepted() {
        super.onRequestCameraPermissionAccepted();
        mZXingScannerView.setResultHandler(this);
        mZXingScannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the start in onResume, releasing the camera whenever the activity leaves the
        // foreground.
        mZXingScannerView.stopCamera();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home finishes and still defers to the superclass; any other item returns false as
            // unhandled.
            case android.R.id.home:
                finish();
                return super.onOptionsItemSelected(item);
            default:
                return false;
        }
    }


}
