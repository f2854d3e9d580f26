package com.melsanix.common.networklibrary.callback;

import com.melsanix.common.networklibrary.entity.ResponseBaseModel;

/**
 * Result of a request: onSuccessInBackground on the network thread, then onSuccess on the main
 * thread; onFailure on the main thread when no answer came.
 */
public interface IRequestCallback {

    void onSuccess(ResponseBaseModel responseBaseModel);

    void onSuccessInBackground(ResponseBaseModel responseBaseModel);

    void onFailure(Throwable exception);
}
