/*
 * Base checked exception that carries an optional ErrorInfo, which is null unless given, and a
 * numeric code that stays 0 until setCode is called.
 */
package com.mivaro.ottstatistics.exception;

import com.zenderex.logupdate.logload.ErrorInfo;

/**
 * 基础异常
 */
public class BaseException extends Exception {

    public final ErrorInfo errorInfo;

    public long code;

    public BaseException() {
        this.errorInfo = null;
    }

    public BaseException(ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }

    public BaseException(Throwable e) {
        super(e);
        this.errorInfo = null;
    }

    public final void setCode(long code) {
        this.code = code;
    }
}
