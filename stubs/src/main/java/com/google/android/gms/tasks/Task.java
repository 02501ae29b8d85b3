package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for a Play services task, which can't be had here: it is already done when it is made,
 * with a result or an error, and tells each listener on the main thread.
 */
public class Task<TResult> {

    private final boolean successful;
    private final TResult result;
    private final Exception error;

    public Task(boolean successful, TResult result) {
        this(successful, result, null);
    }

    private Task(boolean successful, TResult result, Exception error) {
        this.successful = successful;
        this.result = result;
        this.error = error;
    }

    /** Stand-in only: a task that has finished with the result. */
    public static <T> Task<T> done(T result) {
        return new Task<>(true, result, null);
    }

    /** Stand-in only: a task that has failed with the error. */
    public static <T> Task<T> failed(Exception error) {
        return new Task<>(false, null, error);
    }

    public boolean isSuccessful() {
        return successful;
    }

    public TResult getResult() {
        return result;
    }

    public Exception getException() {
        return error;
    }

    public Task<TResult> addOnCompleteListener(Activity activity, final OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
        return this;
    }
}
