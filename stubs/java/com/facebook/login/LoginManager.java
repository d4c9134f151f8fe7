/*
 * Stand-in for the Facebook SDK (see com.facebook.FacebookSdk): signs in through the stand-in
 * FacebookActivity and hands the result to the callback registered for the sign-in request code.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;

import java.util.Collection;

public final class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Registry) callbackManager).register(FacebookSdk.LOGIN_REQUEST_CODE,
                new CallbackManager.ResultHandler() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK && data != null) {
                            callback.onSuccess(new LoginResult(new AccessToken(
                                    data.getStringExtra(FacebookActivity.EXTRA_TOKEN), null,
                                    data.getStringExtra(FacebookActivity.EXTRA_USER_ID), null,
                                    null, null, null, null)));
                        } else {
                            // Every unsuccessful result ends in onCancel in this stub; the
                            // Facebook SDK reports errors through onError instead.
                            callback.onCancel();
                        }
                    }
                });
    }

    /** Nothing is kept between sign-ins here, so there is nothing to forget. */
    public void logOut() {
    }

    /**
     * The permissions are ignored in this stub, unlike the Facebook SDK, which asks the user to
     * grant them.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(signInIntent(activity), FacebookSdk.LOGIN_REQUEST_CODE);
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        fragment.startActivityForResult(signInIntent(fragment.getActivity()), FacebookSdk.LOGIN_REQUEST_CODE);
    }

    private static Intent signInIntent(Context context) {
        return new Intent(context, FacebookActivity.class);
    }
}
