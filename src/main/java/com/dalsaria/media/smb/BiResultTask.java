/*
 * Wraps AsyncTask so subclasses do work in run() on the background thread, then get onSucceeded
 * with the result or onFailed with the caught exception on the UI thread.
 */
package com.dalsaria.media.smb;

import android.os.AsyncTask;

public abstract class BiResultTask<Param, Progress, Result> extends AsyncTask<Param, Progress, Result> {

    public volatile Exception mException;

    public abstract Result run(Param... reaParam) throws Exception;

    public abstract void onSucceeded(Result result);

    public void onFailed(Exception e) {

    }

    @Override
    public final Result doInBackground(Param... realParam) {
        try {
            return run(realParam);
        } catch (Exception e) {
            mException = e;
            return null;
        }
    }

    @Override
    public final void onPostExecute(Result bResult) {
        // A run() that returns null without throwing still reaches onSucceeded, because only
        // mException picks the branch.
        if (mException == null) {
            onSucceeded(bResult);
        } else {
            onFailed(mException);
        }
    }
}
