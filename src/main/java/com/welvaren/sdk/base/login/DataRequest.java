/*
 * Parses a login response body into a numeric code and text content, and keeps the defaults when
 * parsing fails.
 */
package com.welvaren.sdk.base.login;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The {code, content} envelope of a login answer. A body that is not such JSON reads as code -1
 * with an empty content.
 */
class DataRequest {
    int code = -1;
    String content = "";

    DataRequest(LoginManager loginManager, String body) {
        try {
            JSONObject json = new JSONObject(body == null ? "" : body);
            // code is read first and can throw; content uses optString, so a missing content key
            // gives an empty string rather than an exception.
            code = json.getInt("code");
            content = json.optString("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
