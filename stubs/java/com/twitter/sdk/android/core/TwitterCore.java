/*
 * Stand-in for the Twitter kit, which no registry here serves: the core kit with the app's keys.
 */
package com.twitter.sdk.android.core;

import io.fabric.sdk.android.Kit;

public final class TwitterCore extends Kit {

    private final TwitterAuthConfig mAuthConfig;

    public TwitterCore(TwitterAuthConfig authConfig) {
        mAuthConfig = authConfig;
    }
}
