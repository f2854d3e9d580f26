/*
 * Exception for a failed response. It carries an optional ErrorInfo and never a cause.
 */
package com.mivaro.ottstatistics.exception;

import com.zenderex.logupdate.logload.ErrorInfo;

public class BaseResponseException extends BaseException {
    public BaseResponseException() {
        super();
    }

    public BaseResponseException(ErrorInfo errorInfo) {
        super(errorInfo);
    }
}
