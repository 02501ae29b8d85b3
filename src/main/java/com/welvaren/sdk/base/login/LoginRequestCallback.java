/*
 * Each subclass instance adds itself to a static set when constructed and leaves it when onSuccess
 * or onFailure runs, so subclasses that override those must call super. cancelAll flags every
 * registered callback and empties the set. Subclasses check hasCancel() to ignore a late answer.
 */
package com.welvaren.sdk.base.login;

import android.util.Log;

import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.ResponseInfo;
import com.welvaren.xutils.http.callback.RequestCallBack;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Base of the login request callbacks. It remembers the callbacks not answered yet, so that
 * {@link #cancelAll()} makes them drop their answer, and logs the answers.
 */
abstract class LoginRequestCallback extends RequestCallBack {
    /**
     * Weak keys let a callback that is no longer referenced elsewhere drop out without being
     * answered; the set is guarded by synchronizing on itself.
     */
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
            // After clearing, a cancelled callback's later answer finds nothing to remove, and
            // callbacks created afterwards start uncancelled.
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
    public void onSuccess(ResponseInfo response) {
        answered();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        answered();
    }

    void log(String tag, HttpException error, String msg) {
        // error must be non-null, since its code is read.
        Log.w("login" + tag, getRequestUrl() + " failed (" + error.getExceptionCode() + "): " + msg);
    }

    void log(String tag, ResponseInfo response) {
        Log.d("login" + tag, getRequestUrl() + " -> " + response.result);
    }

    private void answered() {
        synchronized (pending) {
            pending.remove(this);
        }
    }
}
