package com.melsanix.common.player.model;

/**
 * An error for the dot log: its code, its type, where it came from and the detail.
 */
public class DotErrorModel {

    private int errorCode;
    private int errorType;
    private String source;
    private String detailMsg;

    public static DotErrorModel create(int errorCode, int errorType, String source, String detailMsg) {
        DotErrorModel model = new DotErrorModel();
        model.errorCode = errorCode;
        model.errorType = errorType;
        model.source = source;
        model.detailMsg = detailMsg;
        return model;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getErrorType() {
        return errorType;
    }

    public String getSource() {
        return source;
    }

    public String getDetailMsg() {
        return detailMsg;
    }
}
