/*
 * Wraps one JobController, fixed at construction, and exposes it through a getter.
 */
package com.norlelor.sdk.utils.job;

public class JobControllerHolder {

    public final JobController mController;

    public JobControllerHolder(JobController controller) {
        mController = controller;
    }

    public JobController getController() {
        return mController;
    }

}
