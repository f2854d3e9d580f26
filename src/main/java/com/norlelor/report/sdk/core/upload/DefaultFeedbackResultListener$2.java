/*
 * Runnable that shows a long Toast asking the user to wait until the current feedback upload
 * finishes before starting a new recording.
 */
package com.norlelor.report.sdk.core.upload;

import android.widget.Toast;

import internal.report.upload.base.net.feedback.FeedbackContext;

public class DefaultFeedbackResultListener$2 implements Runnable {
	public FeedbackContext this$0;

	public DefaultFeedbackResultListener$2(FeedbackContext paramFeedbackContext) {
		this$0 = paramFeedbackContext;
	}

	@Override
	public void run() {
		Toast.makeText(FeedbackContext.getContext(this$0), "请等待本次反馈信息上传后，再开始记录，谢谢", Toast.LENGTH_LONG).show();
	}
}
