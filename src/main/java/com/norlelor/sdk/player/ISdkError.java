package com.norlelor.sdk.player;

/**
 * An error of the SDK: a module and code of its own, plus the server's code and message when a
 * request failed.
 */
public interface ISdkError {

    int getModule();

    int getCode();

    String getErrorInfo();

    String getUniqueId();

    String getMessage();

    String getExtra1();

    String getExtra2();

    String getBacktrace();

    String getHttpMessage();

    String getServerCode();

    String getServerMessage();

    String toUniqueCode();

    String getErrorTrace();
}
