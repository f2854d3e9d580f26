/*
 * Hands failed sends to a RetryPolicy built in the constructor and reports each outcome back
 * through a listener. send either fails at once or passes the data to the policy, whose onResult
 * goes through the static notify helpers to onSuccess or onFailure, and then to the listener.
 */
package app.logupload;

import android.content.Context;

import app.info.DateFormatter;

import cn.telsarel.logsdk.upload.ISenderEngine;

/**
 * Routes retry outcomes to a single listener. When no listener is set, outcomes are discarded.
 */
public class RetryHandler<T> {

    public Context context;
    public Listener listener;

    public interface Listener<T> {
        void onResult(boolean successd, T content);
    }

    public RetryHandler(Context context, ISenderEngine engine) {
        this.context = context;
        // The listener field is read only when a result arrives, so a listener set after
        // construction still gets outcomes from sends already under way.
        policy = new RetryPolicy<T>(engine) {

            @Override
            public void onResult(boolean successd, T failureContent) {
                if (successd) {
                    RetryHandler.notifySuccess(RetryHandler.this, failureContent);
                } else {
                   RetryHandler.notifyFailure(RetryHandler.this, failureContent);
                }
            }
        };
    }


    public static void notifySuccess(RetryHandler handler, Object content) {

        handler.onSuccess(content);

    }
    public static void notifyFailure(RetryHandler handler, Object content) {

        handler.onFailure(content);

    }
    /**
     * Replaces any earlier listener, since only one is kept.
     */
    public void setListener(Listener l) {
        this.listener = l;
    }

    public RetryPolicy policy;


    public final void onSuccess(T content) {
        // A listener cleared before the policy reports makes that outcome vanish.
        if (this.listener != null) {
            this.listener.onResult(true, content);
        }
    }

    /**
     * Without network, the failure is reported at once on the calling thread. Otherwise the policy
     * reports later on the main thread.
     */
    public void send(String data, T arg) {
        Context context = this.context;
        if (!DateFormatter.isNetworkAvailable(context)) {
            this.onFailure(arg);
        } else {
            this.policy.sendWithRetry(data, arg);
        }
    }

    public final void onFailure(T content) {
        if (this.listener != null) {
            this.listener.onResult(false, content);
        }
    }
}
