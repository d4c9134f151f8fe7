/*
 * Lets a user pick a photo, add a caption and submit it to the photo contest described by JSON in
 * the launching intent. onCreate parses that JSON and binds the views, and onStart asks for camera
 * permission or opens the image picker while no photo is held. onActivityResult stores the picked
 * bitmap and shows it. The post button either reopens the picker or uploads the bitmap as a
 * multipart form with OkHttp, and the upload callbacks return to the main thread through a handler
 * to dismiss the progress dialog and show the outcome.
 */
package torteto.friesland.com.action.photocontest;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.friesland.torteto.R;
import com.google.gson.Gson;
import com.mvc.imagepicker.ImagePicker;

import torteto.friesland.com.base.TortetoBaseActivity;
import torteto.friesland.com.model.Action;
import torteto.friesland.com.model.content.ContentPhotoContest;
import torteto.friesland.com.popup.PhotoSubmittedPopup;
import torteto.friesland.com.util.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class PhotoContestActivity extends TortetoBaseActivity {

    /**
     * Intent extra key; its value is the contest serialized as JSON, parsed in onCreate into
     * ContentPhotoContest.
     */
    public static final String EXTRA_PHOTO_CONTEST_JSON_OBJECT = "frisomoments.extra_photo_contest_json";
    /**
     * Request code matched in onRequestPermissionsResult to recognise the camera permission
     * answer.
     */
    private static final int REQUEST_CAMERA = 124;

    @BindView(R.id.toolbar)                         Toolbar mToolbar;
    @BindView(R.id.photoContest_ET_caption)         TextView mCaptionET;
    @BindView(R.id.photoContest_IV_preview)         ImageView mPreviewIV;
    @BindView(R.id.photoContest_TV_hashtag)         TextView mHashtagTV;
    @BindView(R.id.container_click)                 View containerClick;

    ProgressDialog mProgressDialog;
    /**
     * Picked image; null until onActivityResult receives one, and that null decides between
     * picking and uploading.
     */
    private Bitmap mNewImageBitmap;
    ContentPhotoContest mPhotoContest;

    /**
     * Bound to the main looper so OkHttp callbacks, which run on a background thread, can reach
     * the dialog and views.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_contest);
        ButterKnife.bind(this);

        mHandler = new Handler(Looper.getMainLooper());

        // Parse the JSON passed to this activity
        Gson gson = new Gson();
        // Gson returns null for a missing extra, and the next statement dereferences the result,
        // so launchers must supply this extra.
        mPhotoContest = gson.fromJson(getIntent().getStringExtra(EXTRA_PHOTO_CONTEST_JSON_OBJECT), ContentPhotoContest.class);

        // Display the hashtag
        mHashtagTV.setText(mPhotoContest.getHashtag());

        setupToolbar();
        setupProgressDialog();

        // Tapping the container hides the soft keyboard, using the tapped view's window token.
        containerClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        // Set the back arrow in the toolbar to go back
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.kembali);
    }

    private void setupProgressDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        // Not cancelable, so the dialog stays until code dismisses it after an upload finishes or
        // fails.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getString(R.string.global_progress_dialog_please_wait));
    }

    @Override
    protected void onStart() {
        super.onStart();

        // If permission to open camera is not granted, request it
        // Otherwise it's ok, only open the camera if image hasnt been selected yet
        Log.d("###", "onCreate: checking camera's permission");
        // Runs on every start; the picker opens here only while no bitmap is held.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Log.d("###", "onCreate: permission isn't granted");
            requestCameraPermission();
        } else if (mNewImageBitmap == null) {
            Log.d("###", "onCreate: permission granted");
            ImagePicker.pickImage(PhotoContestActivity.this);
        }
    }

    @Override
    protected void requestCameraPermission() {
        // Permission has not been granted and must be requested.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            // The answer arrives in onRequestPermissionsResult under REQUEST_CAMERA.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @OnClick(R.id.photoContest_Button_post)
    void onPostClicked() {
        // With no image yet, the button opens the picker with a prompt title instead of uploading.
        if (mNewImageBitmap != null) {
            requestPhotoUpload();
        } else {
            ImagePicker.pickImage(PhotoContestActivity.this, getString(R.string.challenge_photo_contest_select_image));
        }
    }

    private void requestPhotoUpload() {
        mProgressDialog.show();

        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        // Encodes the held bitmap as JPEG at quality 90 into memory; those bytes become the photo
        // part below.
        mNewImageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bao);
        byte [] byteArray = bao.toByteArray();

        final String textPart = mCaptionET.getText().toString();
        MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpeg");
        // Four form fields: the fixed photo-contest action id, this contest's id, the caption text
        // and the JPEG as a file part named photo.jpg.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("actionId", String.valueOf(Action.LONG_ACTION_PHOTO_CONTEST))
                .addFormDataPart("contestId", String.valueOf(mPhotoContest.getId()))
                .addFormDataPart("caption", textPart)
                .addFormDataPart("photo", "photo.jpg", RequestBody.create(MEDIA_TYPE_JPG, byteArray))
                .build();

        // Exceptions while building the client or request are caught below, which also dismisses
        // the dialog shown above; failures after enqueue arrive in the callback instead.
        try {
            // Setup OkHttpClient. Need to manually set the sockets if API version is 19 and below
            // because otherwise we'll get an TLS error
            //on lower version api lower than lollipop.
            OkHttpClient.Builder clientBuilder  = new OkHttpClient.Builder();
            OkHttpClient client = Config.enableTls12OnPreLollipop(clientBuilder).build();

            // Build the request object
            final Request request = new Request.Builder()
                    .url(Config.BASE_URL + "challenges")
                    .addHeader("X-TribeCloud-Campaign-Id", "YOUR_TRIBECLOUD_CAMPAIGN_ID")
                    .addHeader("X-TribeCloud-REST-API-Key", "YOUR_TRIBECLOUD_REST_API_KEY")
                    .addHeader("X-TribeCloud-Session-Token", Config.getCurrentSessionToken())
                    .addHeader("X-TribeCloud-Device-Id", Config.getCurrentDeviceId())
                    .post(requestBody)
                    .build();

            // Send the request
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d("###", "Gagal request. " + e.getMessage());

                    // The dismissal is posted to mHandler because this callback is off the main
                    // thread; no message is shown to the user in this case.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mProgressDialog.dismiss();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    mProgressDialog.dismiss();

                    // A response body can be read only once, so it is read here and captured for
                    // the main-thread runnable below.
                    final String body = response.body().string();
                    Log.d("###", "onResponse: UPLOAD: " + response.toString() + ", BODY: " + body);

                    // The status is checked on the main thread: only code 200 counts as success.
                    // For example, a 400 whose body is JSON with a message field shows that
                    // message, while a body without message, or one that is not JSON, is only
                    // logged.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            // Upload succeeded
                            if (response.code() == 200) {
                                PhotoSubmittedPopup.show(PhotoContestActivity.this);
                            } else {
                                // Upload failed; show the server's message if there is one
                                Log.d("###", "Photo upload failed with error code: " + response.code() + ". This is probably a caption failure.");
                                try {
                                    JSONObject jsonObject = new JSONObject(body);
                                    if (jsonObject.has("message")) {
                                        Config.showTortetoRequestError(PhotoContestActivity.this, jsonObject.getString("message"));
                                    }
                                } catch (Exception e) {
                                    Log.e("###", e.getMessage());
                                }
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            Log.e("###", "requestPhotoUpload: " + e.getMessage());
            e.printStackTrace();
            mProgressDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Home closes the activity; every item, home included, is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only answers to REQUEST_CAMERA are handled here; all results are also forwarded to the
        // superclass at the end.
        if (requestCode == REQUEST_CAMERA) {
            // Camera
            boolean isPermissionGranted = false;
            // Only the first result is read, since CAMERA is the only permission requested. An
            // interrupted request delivers no result at all.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                isPermissionGranted = true;
            }
            if (isPermissionGranted) {
                // permission is granted, open the camera intent
                ImagePicker.pickImage(this);
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // May be null if canceling or failed.
        Bitmap bitmap = ImagePicker.getImageFromResult(this, requestCode, resultCode, data);

        // The held image and its preview change only when a bitmap was returned.
        if (bitmap != null) {
            mNewImageBitmap = bitmap;
            mPreviewIV.setImageBitmap(mNewImageBitmap);
        }

        Log.d("###", "onActivityResult: Image bitmap is set? " + (mNewImageBitmap != null));
    }
}
