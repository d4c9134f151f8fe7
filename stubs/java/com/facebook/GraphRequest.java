/*
 * Stand-in for the Facebook SDK (see FacebookSdk): the "me" request answers, on the main thread,
 * with the local account's fields that the "fields" parameter names.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public final class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final GraphJSONObjectCallback mCallback;
    private Bundle mParameters = new Bundle();

    private GraphRequest(GraphJSONObjectCallback callback) {
        mCallback = callback;
    }

    /**
     * The access token is ignored in this stub, unlike the Facebook SDK, which sends it with the
     * request to the Graph API.
     */
    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(callback);
    }

    public void setParameters(Bundle parameters) {
        mParameters = parameters;
    }

    public void executeAsync() {
        JSONObject account = FacebookSdk.account();
        final JSONObject me = new JSONObject();
        try {
            me.put("id", account.get("id"));
            for (String field : mParameters.getString("fields", "").split(",")) {
                if (account.has(field.trim())) {
                    me.put(field.trim(), account.get(field.trim()));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mCallback.onCompleted(me, new GraphResponse(me));
            }
        });
    }
}
