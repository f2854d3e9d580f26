package com.norlelor.imageprovider.task;

/**
 * A picture's download that the server answered with an error status, or that could not connect.
 */
public class HttpException extends Exception {
    private final int statusCode;

    public HttpException(String message, int statusCode) {
        super(message + ", status=" + statusCode);
        this.statusCode = statusCode;
    }

    public HttpException(String message, int statusCode, Throwable cause) {
        super(message + ", status=" + statusCode, cause);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
