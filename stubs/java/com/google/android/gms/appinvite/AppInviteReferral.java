/*
 * Stand-in for Google Play services App Invites, which no registry here serves: reads the deep
 * link of an invitation.
 */
package com.google.android.gms.appinvite;

import android.content.Intent;

public final class AppInviteReferral {

    private AppInviteReferral() {
    }

    public static String getDeepLink(Intent intent) {
        return intent.getDataString();
    }
}
