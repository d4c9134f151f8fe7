/*
 * Stand-in for the Twitter kit, which no registry here serves: the app's consumer key and secret.
 */
package com.twitter.sdk.android.core;

public final class TwitterAuthConfig {

    private final String mConsumerKey;
    private final String mConsumerSecret;

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        mConsumerKey = consumerKey;
        mConsumerSecret = consumerSecret;
    }
}
