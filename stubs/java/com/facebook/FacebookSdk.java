/*
 * Stand-in for the Facebook SDK, whose sign-in and sharing are a service that can't be had here.
 * It signs in one local account, described by the settings facebook.account.id, .first_name,
 * .last_name, .email, .birthday and .picture (system properties), and shares to nowhere: both go
 * through FacebookActivity, started for a result with one request code for sign-in and one for
 * sharing.
 */
package com.facebook;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class FacebookSdk {

    public static final int LOGIN_REQUEST_CODE = 64206;
    public static final int SHARE_REQUEST_CODE = 64207;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
    }

    /** The local account's Graph fields. */
    static JSONObject account() {
        JSONObject account = new JSONObject();
        try {
            account.put("id", System.getProperty("facebook.account.id", "1000001"));
            account.put("first_name", System.getProperty("facebook.account.first_name", "Ani"));
            account.put("last_name", System.getProperty("facebook.account.last_name", "Wijaya"));
            account.put("name", account.getString("first_name") + " " + account.getString("last_name"));
            account.put("email", System.getProperty("facebook.account.email", "ani.wijaya@example.com"));
            account.put("birthday", System.getProperty("facebook.account.birthday", "05/14/1990"));
            account.put("picture", new JSONObject().put("data", new JSONObject()
                    .put("url", System.getProperty("facebook.account.picture", "http://localhost/ani.png"))));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return account;
    }
}
