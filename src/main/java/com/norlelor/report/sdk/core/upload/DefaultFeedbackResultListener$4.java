/*
 * Runnable that shows a long Toast saying sending the log failed, using the context read from the
 * held feedback context.
 */
package com.norlelor.report.sdk.core.upload;

import android.widget.Toast;

import internal.report.upload.base.net.feedback.FeedbackContext;

public class DefaultFeedbackResultListener$4 implements Runnable {
	public FeedbackContext this$0;

	public DefaultFeedbackResultListener$4(FeedbackContext paramFeedbackContext) {
		this$0 = paramFeedbackContext;
	}

	@Override
	public void run() {
		Toast.makeText(FeedbackContext.getContext(this$0), "日志发送失败", Toast.LENGTH_LONG).show();
	}
}
