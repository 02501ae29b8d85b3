package com.welvaren.sdk.base.push;

import android.content.Context;

/**
 * Interim (issue 10): registers the logged-in user for push; no push service is set up, so it
 * does nothing.
 */
public class PushRegistrar {
    private static final PushRegistrar instance = new PushRegistrar();

    public static PushRegistrar getInstance() {
        return instance;
    }

    public void register(Context context, String suid) {
    }
}
