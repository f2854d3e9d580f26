/*
 * Callback carrying an error code, an error message and a result object.
 */
package com.ixraren.ottplayer.api.contract;

public interface GenericCallback {
    public void onResult(int errorCode, String errorStr, Object object);
}
