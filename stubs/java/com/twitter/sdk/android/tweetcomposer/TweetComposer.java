/*
 * Stand-in for the Twitter kit's tweet composer, which no registry here serves: a tweet is a
 * plain-text share of its text.
 */
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;

import io.fabric.sdk.android.Kit;

public final class TweetComposer extends Kit {

    public static class Builder {

        private final Context mContext;
        private String mText = "";

        public Builder(Context context) {
            mContext = context;
        }

        public Builder text(String text) {
            mText = text;
            return this;
        }

        public Intent createIntent() {
            return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, mText);
        }

        public void show() {
            mContext.startActivity(createIntent());
        }
    }
}
