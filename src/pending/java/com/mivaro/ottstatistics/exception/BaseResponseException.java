package com.mivaro.ottstatistics.exception;

import statistics.lib.api.data.ErrorInfo;

public class BaseResponseException extends BaseException {
    public BaseResponseException() {
        super();
    }

    public BaseResponseException(ErrorInfo errorInfo) {
        super(errorInfo);
    }
}
