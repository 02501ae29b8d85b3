package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' Task: a result that is already there, or an error.
 */
public class Task<T> {

    private final T result;
    private final Exception error;

    private Task(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    /** Stand-in only: a task that has finished with the result. */
    public static <T> Task<T> done(T result) {
        return new Task<>(result, null);
    }

    /** Stand-in only: a task that has failed with the error. */
    public static <T> Task<T> failed(Exception error) {
        return new Task<>(null, error);
    }

    public boolean isSuccessful() {
        return error == null;
    }

    public T getResult() {
        return result;
    }

    public Exception getException() {
        return error;
    }
}
