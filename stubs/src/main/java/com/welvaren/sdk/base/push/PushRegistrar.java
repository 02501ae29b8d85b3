package com.welvaren.sdk.base.push;

import android.content.Context;

/**
 * Stand-in for the push service's registration of the logged-in user (a push service can't be had
 * here); with push off (PushConfig) nothing calls it, and it registers nothing.
 */
public class PushRegistrar {
    private static final PushRegistrar instance = new PushRegistrar();

    public static PushRegistrar getInstance() {
        return instance;
    }

    public void register(Context context, String suid) {
    }
}
