/*
 * Runnable that, when run, shows a long Toast saying the log is being sent, using the context read
 * from the held feedback context.
 */
package com.norlelor.report.sdk.core.upload;

import android.widget.Toast;

import internal.report.upload.base.net.feedback.FeedbackContext;

public class DefaultFeedbackResultListener$1 implements Runnable {
	public FeedbackContext this$0;

	public DefaultFeedbackResultListener$1(FeedbackContext paramFeedbackContext) {
		this$0 = paramFeedbackContext;
	}

	@Override
	public void run() {
		Toast.makeText(FeedbackContext.getContext(this$0), "日志发送中", Toast.LENGTH_LONG).show();
	}
}
