/*
 * Final response exception that only passes an optional ErrorInfo up to BaseResponseException.
 */
package com.mivaro.ottstatistics.exception;

import com.zenderex.logupdate.logload.ErrorInfo;

public final class ResponseException extends BaseResponseException {

    public ResponseException() {
        super();
    }

    public ResponseException(ErrorInfo errorInfo) {
        super(errorInfo);
    }
}
