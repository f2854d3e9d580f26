/*
 * Common contract implemented by NewXlog and OldXlog, so callers can hold either one; init returns
 * whether start-up succeeded, and isInit reports that stored result afterwards.
 */
package com.norlelor.report.sdk.xlog;

import com.norlelor.report.logs.XLogConfig;
import com.norlelor.report.sdk.core.error.ErrorType;

public interface XlogProxy {
    void accessForTest();

    String getLog(long j);

    boolean init(String str, int i, boolean z, short s, XLogConfig.XLogMode xLogMode);

    boolean isInit();

    void release();

    void releaseCrash(String str);

    void snapError(ErrorType errorType, String str);

    void snapshot();

    void sync();

    void write(int i, int i2, int i3, String str, String str2);

    void write(int i, String str, String str2);

    void writeByte(byte[] bArr, int i);
}
