/*
 * Stand-in for the Facebook SDK (see FacebookSdk): the answer to a Graph request.
 */
package com.facebook;

import org.json.JSONObject;

public final class GraphResponse {

    private final JSONObject mJsonObject;

    GraphResponse(JSONObject jsonObject) {
        mJsonObject = jsonObject;
    }

    @Override
    public String toString() {
        return "{Response: " + mJsonObject + "}";
    }
}
