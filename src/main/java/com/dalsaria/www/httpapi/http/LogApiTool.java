package com.dalsaria.www.httpapi.http;

/** Holds the gateway timeout, in seconds, that request times are reported against. */
public final class LogApiTool {

    private static final LogApiTool instance = new LogApiTool();

    private double timeOutValue = HttpConstant.READ_TIMEOUT / 1000D;

    public static LogApiTool getInstance() {
        return instance;
    }

    public double getTimeOutValue() {
        return timeOutValue;
    }

    public void setTimeOutValue(double timeOutValue) {
        this.timeOutValue = timeOutValue;
    }
}
