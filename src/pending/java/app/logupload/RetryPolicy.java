/*
 * Sends a serialized payload in an AsyncTask, tries up to MAX_RETRIES times, and reports the
 * outcome with the caller's argument to the abstract onResult that subclasses implement. onResult
 * runs from onPostExecute, or at once on the caller's thread when no engine is set.
 */
package app.logupload;

import android.os.AsyncTask;

import app.logutil.AppLog;
import app.logutil.TaskHelper;

import cn.telsarel.logsdk.upload.ISenderEngine;

import java.io.IOException;
import java.util.concurrent.RejectedExecutionException;

public abstract class RetryPolicy<T> {

    public ISenderEngine engine;

    public RetryPolicy(ISenderEngine engine) {
        this.engine = engine;
    }

    /**
     * The retry loop reads the engine through this accessor on every attempt.
     */
    public static ISenderEngine engineOf(RetryPolicy policy) {
        return policy.engine;
    }

    public void sendWithRetry(final String data, final T arg) {
        if(engine == null){
            onResult(false, arg);
            return;
        }
        try {
            AsyncTask<Void, Integer, ISenderEngine.SendResult> task = new AsyncTask<Void, Integer, ISenderEngine.SendResult>() {

                // A null result is logged and counts as an attempt.
                public ISenderEngine.SendResult retryLoop(Void... v) {
                    String tag = "RetryPolicy";
                    ISenderEngine.SendResult result = null;
                    // tryCount counts every attempt and bounds the loop; retryCount counts only
                    // failed results and IOExceptions, and appears in the log messages.
                    int tryCount = 0;
                    int retryCount = 0;
                    int MAX_RETRIES = 1;
                    // With MAX_RETRIES at 1 the body runs once: a failed result raises tryCount to
                    // 1 and ends the loop, which returns that result.
                    while (tryCount < MAX_RETRIES) {
                        try {
                            result = RetryPolicy.engineOf(RetryPolicy.this).send(data);
                            if (result != null) {
                                if (result.successd) {
                                    AppLog.info(tag, "retry upload successsed:" +retryCount);
                                    return result;
                                } else {
                                    ++tryCount;
                                    ++retryCount;
                                    AppLog.info(tag, "retry conunt:" + retryCount);
                                }
                            } else {
                                ++tryCount;
                                AppLog.info(tag, "unknow error! retry count:" + retryCount);
                            }

                        } catch (IOException e) {
                            ++tryCount;
                            ++retryCount;
                            // After an IOException, result keeps its earlier value, which is null
                            // on the first attempt.
                            AppLog.error(tag, e.getMessage());
                        }
                    }

                    return result;
                }


                @Override
                protected ISenderEngine.SendResult doInBackground(Void... params) {
                    return retryLoop(params);
                }

                public void finish(ISenderEngine.SendResult result) {
                    // A null result, from a null send or an IOException, is reported as a failure.
                    onResult(result == null ? false : result.successd, arg);

                }

                @Override
                protected void onPostExecute(ISenderEngine.SendResult result) {
                    finish(result);
                }


            };

            TaskHelper.execute(task);
        } catch (RejectedExecutionException e) {
            AppLog.info(e.getMessage());
        }
    }

    public abstract void onResult(boolean successd, T failureContent);
}
