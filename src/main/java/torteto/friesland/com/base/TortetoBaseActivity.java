/*
 * Base activity that gives every subclass screen a red "no internet" banner, in-app banners for
 * push broadcasts, a camera permission request helper and Facebook and Twitter link sharing. The
 * no-internet banner is built once in onCreate. Each onResume registers a fresh push receiver,
 * makes this activity the application's connectivity listener and re-reads the connection state.
 * onPause marks the screen as in the background and drops the receiver, so only the screen in
 * front reacts to pushes and connectivity changes. The two Boolean flags are the shared state that
 * updateConnectionBanner reads.
 */
package torteto.friesland.com.base;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.devspark.appmsg.AppMsg;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.friesland.torteto.R;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import torteto.friesland.com.home.HomeBaseActivity;
import torteto.friesland.com.pushnotif.TortetoFirebaseService;
import torteto.friesland.com.util.Config;
import torteto.friesland.com.util.ConnectivityReceiver;
import torteto.friesland.com.util.InitApplication;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class TortetoBaseActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Request code that onRequestPermissionsResult matches to recognise the camera request.
     */
    private static final int REQUEST_CAMERA = 0;

    /**
     * Null whenever no receiver is registered; unregisterPushReceiver relies on this to avoid
     * unregistering twice.
     */
    BroadcastReceiver mBroadcastNotificationReceiver;

    /**
     * App Msg that displays the 'No Internet' notice; only TortetoBaseActivity manages it.
     */
    private AppMsg mNoInternetAppMsg;

    /**
     * Last known connectivity, written by onResume and by onNetworkConnectionChanged.
     */
    private Boolean isConnected = false;
    /**
     * True between onPause and the next onResume; while it is set, updateConnectionBanner leaves
     * the banner alone.
     */
    private Boolean inBackground = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built once per activity instance and then only shown or cancelled, so repeated
        // connectivity changes reuse the same banner.
        setupNoInternetBanner();
    }

    private void setupNoInternetBanner() {
        AppMsg.Style style = new AppMsg.Style(Color.WHITE, R.color.starRed);
        mNoInternetAppMsg = AppMsg.makeText(this, "Check your internet.", style);

        FrameLayout rootLayout = (FrameLayout) findViewById(android.R.id.content);
        // Inflated against the content root without attaching, so the root's layout params apply
        // while AppMsg stays the owner of the view.
        View floatingInfoView = LayoutInflater.from(this).inflate(R.layout.dialog_inapp_notification, rootLayout, false);
        LinearLayout container = ButterKnife.findById(floatingInfoView, R.id.infoPopupHeader_container);
        container.setBackgroundColor(getResources().getColor(R.color.starRed));
        TextView infoContent = ButterKnife.findById(floatingInfoView, R.id.infoPopupHeader_TV_content);
        infoContent.setTextColor(Color.WHITE);
        infoContent.setText(R.string.no_internet_connection);
        ImageView iconImageView = ButterKnife.findById(floatingInfoView, R.id.infoPopupHeader_IV_icon);
        Glide.with(this)
                .load(R.drawable.ic_medium_error)
                .into(iconImageView);
        mNoInternetAppMsg.setView(floatingInfoView);
        mNoInternetAppMsg.setAnimation(R.anim.slide_down, R.anim.slide_up);
    }

    /**
     * Called from onResume, so the receiver lives only while the activity is in front.
     */
    protected void setupBroadcastReceiver() {
        // Drop the receiver of an earlier resume so only one is registered
        unregisterPushReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction(TortetoFirebaseService.PUSH_NOTIF_ACTION);

        mBroadcastNotificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String actionType = intent.getStringExtra(TortetoFirebaseService.EXTRA_NOTIFICATION_TYPE);
                final String body = intent.getStringExtra(TortetoFirebaseService.EXTRA_NOTIFICATION_BODY);
                // A missing id extra falls back to 0, so the click handler still has a number to
                // pass on.
                final Long challengeId = intent.getLongExtra(TortetoFirebaseService.EXTRA_NOTIFICATION_CHALLENGE_ID, 0l);
                final Long achievementFeedId = intent.getLongExtra(TortetoFirebaseService.EXTRA_NOTIFICATION_ACHIEVEMENT_FEED_ID, 0l);

                Log.d("###", "TortetoBase onReceive: We are showing the intent of type: " + actionType);

                AppMsg.Style style = new AppMsg.Style(Color.WHITE, R.color.light_yellow);
                // A new banner is made for each broadcast rather than reusing a field, so several
                // pushes can each get their own banner.
                final AppMsg appMsg = AppMsg.makeText(TortetoBaseActivity.this, body, style);
                FrameLayout rootLayout = (FrameLayout) findViewById(android.R.id.content);
                View floatingInfoView = LayoutInflater.from(TortetoBaseActivity.this).inflate(R.layout.dialog_inapp_notification, rootLayout, false);
                TextView infoContent = ButterKnife.findById(floatingInfoView, R.id.infoPopupHeader_TV_content);
                infoContent.setText(intent.getStringExtra(TortetoFirebaseService.EXTRA_NOTIFICATION_BODY));
                ImageView iconImageView = ButterKnife.findById(floatingInfoView, R.id.infoPopupHeader_IV_icon);
                // Only rejected photo contests get the error icon; every other type keeps the icon
                // the layout itself defines.
                if (actionType.equals(TortetoFirebaseService.NOTIFICATION_TYPE_PHOTO_CONTEST_REJECTED)) {
                    Glide.with(TortetoBaseActivity.this)
                            .load(R.drawable.ic_medium_error)
                            .into(iconImageView);
                }
                appMsg.setView(floatingInfoView);

                // Clicking the banner opens the home screen at the place that matches the
                // notification type.
                appMsg.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TortetoBaseActivity.this, HomeBaseActivity.class);
                        // These flags clear the current task, so the home screen starts as the
                        // only activity instead of stacking on top of this one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        switch (actionType) {
                            case TortetoFirebaseService.NOTIFICATION_TYPE_CHALLENGE_REMINDER_TO_COMPLETE:
                            case TortetoFirebaseService.NOTIFICATION_TYPE_CHALLENGE_EXPIRING:
                                intent.putExtra("home.extra.should_select_tab", HomeBaseActivity.TAB_INDEX_MY_CHALLENGES);
                                startActivity(intent);
                                break;
                            case TortetoFirebaseService.NOTIFICATION_TYPE_GET_PICTURE_LIKED:
                            case TortetoFirebaseService.NOTIFICATION_TYPE_PHOTO_CONTEST_APPROVED:
                                intent.putExtra(TortetoFirebaseService.EXTRA_NOTIFICATION_ACHIEVEMENT_FEED_ID, achievementFeedId);
                                startActivity(intent);
                                break;
                            case TortetoFirebaseService.NOTIFICATION_TYPE_PHOTO_CONTEST_REJECTED:
                            case TortetoFirebaseService.NOTIFICATION_TYPE_CHALLENGE_UNLOCKED:
                                // Here the challenge id goes through Config instead of an extra.
                                // For example, with no id extra it stores "0", because challengeId
                                // defaulted to 0.
                                intent.putExtra("home.extra.should_select_tab", HomeBaseActivity.TAB_INDEX_MY_CHALLENGES);
                                Log.d("###", "onClick: You're going to put a challenge id of: " + String.valueOf(challengeId));
                                Config.putOneTimeChallengeId(String.valueOf(challengeId));
                                startActivity(intent);
                                break;
                            // Unknown types navigate nowhere, but the banner is still cancelled
                            // below.
                            default: break;
                        }
                        // Runs after any switch branch, so every click dismisses the banner.
                        appMsg.cancel();
                    }
                });
                appMsg.setAnimation(R.anim.slide_down, R.anim.slide_up);
                appMsg.show();
            }
        };

        // Only senders holding the app's own signature permission reach this receiver.
        registerReceiver(mBroadcastNotificationReceiver, filter, TortetoFirebaseService.PUSH_NOTIF_PERMISSION, null);
    }

    /**
     * Both branches issue the same request; the rationale branch differs only in its extra log
     * line.
     */
    protected void requestCameraPermission() {
        // Permission has not been granted and must be requested.
        Log.i("###", "CAMERA permission has NOT been granted. Requesting permission.");
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            Log.i("###", "Displaying camera permission rationale to provide additional context.");
            ActivityCompat.requestPermissions(TortetoBaseActivity.this,
                    new String[]{Manifest.permission.CAMERA},
                    REQUEST_CAMERA);
        } else {
            // Camera permission has not been granted yet. Request it directly.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    /**
     * Hook for subclasses; the default does nothing, so a grant has no effect unless a subclass
     * overrides it.
     */
    protected void onRequestCameraPermissionAccepted() {}

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA:
                // An empty result array, as when the request is cancelled, is treated the same as
                // a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onRequestCameraPermissionAccepted();
                }
                break;
            default:
                // Any other request code goes to the superclass, which routes fragments'
                // permission results.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set before the receiver is dropped, so connectivity callbacks arriving from now on no
        // longer touch the banner.
        inBackground = true;
        // Only the screen in front shows push banners; onResume registers the receiver again.
        unregisterPushReceiver();
    }

    /**
     * The null check makes this harmless to call repeatedly; it runs from setupBroadcastReceiver,
     * onPause and onDestroy.
     */
    private void unregisterPushReceiver() {
        if (mBroadcastNotificationReceiver != null) {
            unregisterReceiver(mBroadcastNotificationReceiver);
            mBroadcastNotificationReceiver = null;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After a normal onPause the field is already null, so this only unregisters when a
        // receiver is somehow still set.
        unregisterPushReceiver();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the Calligraphy library can apply its font handling to views
        // this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public void sharePopupInfoToFacebook(String shareURI) {
        // Any failure, such as a dialog that cannot be shown, is only printed, so sharing never
        // crashes the calling screen.
        try {


            Log.d("###", "URI = " + shareURI);

            Uri uri = Uri.parse(shareURI);

            ShareLinkContent shareLinkContent = new ShareLinkContent.Builder().setContentUrl(uri).build();

            ShareDialog shareDialog = new ShareDialog(this);

            shareDialog.show(shareLinkContent, ShareDialog.Mode.AUTOMATIC);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sharePopupInfoToTwitter(String shareURI) {
        // The tweet text is the link itself, with nothing added.
        final TweetComposer.Builder tweetBuilder = new TweetComposer.Builder(this).text(shareURI);
        tweetBuilder.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before updateConnectionBanner runs below, otherwise the banner would stay hidden
        // on return.
        inBackground = false;

        setupBroadcastReceiver();

        // register connection status listener
        InitApplication.getInstance().setConnectivityListener(this);

        // Re-read here because changes that arrive while paused are stored but not shown. For
        // example, if the connection drops while paused, the banner appears on this resume.
        isConnected = ConnectivityReceiver.isConnected();
        Log.d("XXX", "onResume=" + (isConnected ? "connected" : "disconnected"));
        updateConnectionBanner();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        Log.d("XXX", (isConnected ? "connected" : "disconnected"));

        // Stores the value even while paused, so the flag is current, and then lets
        // updateConnectionBanner decide whether to show anything.
        this.isConnected = isConnected;
        updateConnectionBanner();
    }

    private void updateConnectionBanner() {
        if (!inBackground) {
            Log.d("XXX", "updateConnectionBanner=" + (isConnected ? "connected" : "disconnected"));
            if (!isConnected) {
                // The isShowing checks keep repeated callbacks from showing the same banner twice
                // or cancelling one that is already gone.
                if (!mNoInternetAppMsg.isShowing()) {
                    mNoInternetAppMsg.show();
                }
            } else {
                if (mNoInternetAppMsg.isShowing())
                    mNoInternetAppMsg.cancel();
            }
        }
    }
}
