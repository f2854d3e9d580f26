/*
 * Callback pair through which a remote read reports either a result or a failure.
 */
package com.ixraren.ottplayer.data.remote;

public interface RemoteDataReaderListener<T> {
    void querySucceed(T t, String response);

    void queryFailed(int statue, String response, String url);
}
