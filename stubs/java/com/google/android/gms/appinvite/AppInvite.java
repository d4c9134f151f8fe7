/*
 * Stand-in for Google Play services App Invites, which no registry here serves: the invitation
 * that opened the app is the data URI of the activity's launching intent.
 */
package com.google.android.gms.appinvite;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public final class AppInvite {

    public static final Api API = new Api();

    public static final AppInviteApi AppInviteApi = new AppInviteApi();

    private AppInvite() {
    }

    public static final class AppInviteApi {

        public PendingResult<AppInviteInvitationResult> getInvitation(GoogleApiClient client, Activity activity,
                                                                      boolean autoLaunchDeepLink) {
            Intent intent = activity.getIntent();
            return new PendingResult<>(new AppInviteInvitationResult(
                    intent != null && intent.getData() != null ? intent : null));
        }
    }
}
