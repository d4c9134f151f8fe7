/*
 * Stand-in for the Facebook SDK's sign-in and share screen: it asks to sign in the local account
 * (see FacebookSdk) or to share the link, and answers OK or cancelled.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.UUID;

public class FacebookActivity extends Activity {

    public static final String EXTRA_LINK = "com.facebook.link";
    public static final String EXTRA_USER_ID = "com.facebook.user_id";
    public static final String EXTRA_TOKEN = "com.facebook.token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String link = getIntent().getStringExtra(EXTRA_LINK);
        TextView question = new TextView(this);
        question.setText(link == null ? "Masuk ke Facebook sebagai " + FacebookSdk.account().optString("name") + "?"
                : "Bagikan " + link + " ke Facebook?");
        Button ok = new Button(this);
        ok.setText("Lanjutkan");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The SDK's FacebookActivity runs the real sign-in or share with Facebook; here OK
                // returns the local account's id with a fresh random token, or no data for a
                // share.
                setResult(RESULT_OK, link != null ? null
                        : new Intent().putExtra(EXTRA_USER_ID, FacebookSdk.account().optString("id"))
                                .putExtra(EXTRA_TOKEN, UUID.randomUUID().toString()));
                finish();
            }
        });
        Button cancel = new Button(this);
        cancel.setText("Batal");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(question);
        layout.addView(ok);
        layout.addView(cancel);
        setContentView(layout);
    }
}
