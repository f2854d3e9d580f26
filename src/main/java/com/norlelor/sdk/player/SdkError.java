package com.norlelor.sdk.player;

/**
 * The SDK's error value.
 */
public class SdkError implements ISdkError {

    public static final int MODULE_SDK = 101;
    public static final int MODULE_PLAYER = 102;
    public static final int MODULE_ACCOUNT = 104;

    private final int mModule;
    private final int mCode;
    private final String mMessage;
    private String mExtra1;
    private String mExtra2;
    private String mServerCode;
    private String mServerMessage;
    private String mHttpMessage;
    private String mBacktrace;

    public SdkError(int module, int code, String message) {
        mModule = module;
        mCode = code;
        mMessage = message;
    }

    public SdkError setExtras(String extra1, String extra2) {
        mExtra1 = extra1;
        mExtra2 = extra2;
        return this;
    }

    public SdkError setServer(String serverCode, String serverMessage, String httpMessage) {
        mServerCode = serverCode;
        mServerMessage = serverMessage;
        mHttpMessage = httpMessage;
        return this;
    }

    public SdkError setBacktrace(Throwable t) {
        mBacktrace = t == null ? null : android.util.Log.getStackTraceString(t);
        return this;
    }

    @Override
    public int getModule() {
        return mModule;
    }

    @Override
    public int getCode() {
        return mCode;
    }

    @Override
    public String getErrorInfo() {
        return mMessage;
    }

    @Override
    public String getUniqueId() {
        return toUniqueCode();
    }

    @Override
    public String getMessage() {
        return mMessage;
    }

    @Override
    public String getExtra1() {
        return mExtra1;
    }

    @Override
    public String getExtra2() {
        return mExtra2;
    }

    @Override
    public String getBacktrace() {
        return mBacktrace;
    }

    @Override
    public String getHttpMessage() {
        return mHttpMessage;
    }

    @Override
    public String getServerCode() {
        return mServerCode;
    }

    @Override
    public String getServerMessage() {
        return mServerMessage;
    }

    @Override
    public String toUniqueCode() {
        return mModule + "-" + mCode + (mServerCode == null ? "" : "-" + mServerCode);
    }

    @Override
    public String getErrorTrace() {
        return toUniqueCode() + (mExtra1 == null ? "" : "/" + mExtra1) + (mExtra2 == null ? "" : "/" + mExtra2);
    }

    @Override
    public String toString() {
        return "SdkError{" + getErrorTrace() + ", " + mMessage + "}";
    }
}
