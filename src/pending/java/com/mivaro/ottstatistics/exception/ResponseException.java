package com.mivaro.ottstatistics.exception;

import statistics.lib.api.data.ErrorInfo;

public final class ResponseException extends BaseResponseException {

    public ResponseException() {
        super();
    }

    public ResponseException(ErrorInfo errorInfo) {
        super(errorInfo);
    }
}
