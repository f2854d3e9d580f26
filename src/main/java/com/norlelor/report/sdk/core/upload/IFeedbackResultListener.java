/*
 * Declares four callbacks about report sending: a start, a success with three strings, a failure
 * with two, and an incomplete earlier send.
 */
package com.norlelor.report.sdk.core.upload;

public abstract interface IFeedbackResultListener {
	public abstract void sendReportSuccess(String paramString1, String paramString2, String paramString3);

	public abstract void sendReportFailed(String paramString1, String paramString2);

	public abstract void beginsendLog();

	public abstract void lastsendNotComplete();
}
