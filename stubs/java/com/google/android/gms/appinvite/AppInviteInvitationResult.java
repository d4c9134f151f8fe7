/*
 * Stand-in for Google Play services App Invites, which no registry here serves: the invitation
 * found, successful only when there is one.
 */
package com.google.android.gms.appinvite;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

public final class AppInviteInvitationResult {

    private final Intent mInvitationIntent;

    AppInviteInvitationResult(Intent invitationIntent) {
        mInvitationIntent = invitationIntent;
    }

    public Status getStatus() {
        return new Status(mInvitationIntent != null);
    }

    public Intent getInvitationIntent() {
        return mInvitationIntent;
    }
}
