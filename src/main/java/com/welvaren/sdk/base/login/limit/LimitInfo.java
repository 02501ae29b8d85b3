package com.welvaren.sdk.base.login.limit;

import com.welvaren.sdk.d.util.JsonUtils;

import org.json.JSONObject;

/**
 * Holds one user's restriction result as parsed from the check_user_pay reply.
 */
public class LimitInfo {
    public boolean punished = false;// 是否受到处罚

    public String userId;
    public String punishEnd;
    public String punishStart;

    public LimitStatus status;
    //  处罚类型 WARM / FORBID

    final LimitInfo parse(JSONObject json) {
        // A reply whose code is not 0 yields null; code 0 always yields this object, even without
        // "content", in which case punished stays false. A Boolean content sets only punished,
        // leaving status null; an object content marks punished true and fills the ids, dates and
        // status.
        if (json == null) return null;
        int error = JsonUtils.optJsonInt(json, "code", -1);
        if (error == 0) {
            Object content = JsonUtils.optJsonObject(json, "content", null);
            if (content != null) {
                if (content instanceof Boolean) {
                    punished = (boolean) content;
                } else if (content instanceof JSONObject) {
                    punished = true;
                    JSONObject sub = (JSONObject) content;
                    userId = JsonUtils.optJsonString(sub, "user_id", "");
                    punishEnd = JsonUtils.optJsonString(sub, "punished_end", "");
                    punishStart = JsonUtils.optJsonString(sub, "punished_start", "");
                    status = LimitStatus.fromValue(JsonUtils.optJsonString(sub, "status", ""));
                }

            }
            return this;
        }
        return null;
    }

}
