package com.norlelor.report.sdk.core.log;

/**
 * Hears whether a sub-process reached XLogService.
 */
public interface ILogServiceListener {
    void onBindSuccess();

    void onBindFailure();
}
