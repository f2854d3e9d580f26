/*
 * Records cancellation in a plain flag: after cancel runs, isCancelled reports true.
 */
package com.norlelor.sdk.utils.job;

public class JobControllerImpl implements JobController {

    public boolean mCancelled;

    @Override
    public void cancel() {
        mCancelled = true;
    }

    @Override
    public boolean isCancelled() {
        return mCancelled;
    }

}
