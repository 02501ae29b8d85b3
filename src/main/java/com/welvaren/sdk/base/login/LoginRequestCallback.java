package com.welvaren.sdk.base.login;

import android.util.Log;

import com.welvaren.xutils.c.b;
import com.welvaren.xutils.d.a.d;
import com.welvaren.xutils.d.i;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Base of the login request callbacks. It remembers the callbacks not answered yet, so that
 * {@link #cancelAll()} makes them drop their answer, and logs the answers. Also named
 * RequestCallback, whose subclasses take the answer under the library's plain names.
 */
abstract class LoginRequestCallback extends d {
    private static final Set<LoginRequestCallback> pending =
            Collections.newSetFromMap(new WeakHashMap<LoginRequestCallback, Boolean>());
    private boolean cancelled;

    LoginRequestCallback() {
        synchronized (pending) {
            pending.add(this);
        }
    }

    /**
     * Cancels every login request not answered yet: its callback then sees hasCancel() true.
     */
    static void cancelAll() {
        synchronized (pending) {
            for (LoginRequestCallback callback : pending) {
                callback.cancelled = true;
            }
            pending.clear();
        }
    }

    /**
     * @return whether cancelAll() ran before this request was answered
     */
    boolean hasCancel() {
        return cancelled;
    }

    @Override
    public void onSuccess(i response) {
        answered();
    }

    @Override
    public void onFailure(b error, String msg) {
        answered();
    }

    void log(String tag, b error, String msg) {
        Log.w("login" + tag, getRequestUrl() + " failed (" + error.a() + "): " + msg);
    }

    void log(String tag, i response) {
        Log.d("login" + tag, getRequestUrl() + " -> " + response.a);
    }

    private void answered() {
        synchronized (pending) {
            pending.remove(this);
        }
    }
}
