package com.norlelor.sdk.utils.job;

/**
 * Lets a running job be cancelled and asked whether it was.
 */
public interface JobController {

    void cancel();

    boolean isCancelled();
}
