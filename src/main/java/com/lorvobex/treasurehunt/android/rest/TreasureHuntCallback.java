package com.lorvobex.treasurehunt.android.rest;

/**
 * Result of a server call, delivered on the main thread.
 */
public interface TreasureHuntCallback<T> {
    void onSuccess(T obj);

    /**
     * @param networkError true when the server could not be reached or the connection failed,
     *                     false when it answered with an error status
     */
    void onError(String errorMessage, boolean networkError);
}
