/*
 * Stand-in for the Facebook SDK (see com.facebook.FacebookSdk): shares a link through the
 * stand-in FacebookActivity and hands the result to the callback registered for the share
 * request code.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public final class ShareDialog {

    public enum Mode {
        AUTOMATIC
    }

    private final Activity mActivity;

    public ShareDialog(Activity activity) {
        mActivity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        ((CallbackManager.Registry) callbackManager).register(FacebookSdk.SHARE_REQUEST_CODE,
                new CallbackManager.ResultHandler() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            callback.onSuccess(new Sharer.Result());
                        } else {
                            // Failures also reach onCancel; the SDK uses onError.
                            callback.onCancel();
                        }
                    }
                });
    }

    /**
     * The mode is ignored here, unlike the Facebook SDK, where it chooses how the dialog is shown.
     */
    public void show(ShareLinkContent content, Mode mode) {
        mActivity.startActivityForResult(new Intent(mActivity, FacebookActivity.class)
                .putExtra(FacebookActivity.EXTRA_LINK, String.valueOf(content.getContentUrl())), FacebookSdk.SHARE_REQUEST_CODE);
    }
}
