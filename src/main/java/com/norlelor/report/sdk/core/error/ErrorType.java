package com.norlelor.report.sdk.core.error;

/**
 * A kind of error snapshot: the name its files are kept under (errorType), the native code XLog
 * reports it with, and how much one snapshot and all of them may take.
 */
public enum ErrorType {
    LOGRECORD("logrecord", 1, 100 * 1024, 500 * 1024);

    public final String errorType;
    final int type;
    final int singleFileByteSize;
    final int totalByteSize;

    ErrorType(String errorType, int type, int singleFileByteSize, int totalByteSize) {
        this.errorType = errorType;
        this.type = type;
        this.singleFileByteSize = singleFileByteSize;
        this.totalByteSize = totalByteSize;
    }

    public int getType() {
        return type;
    }

    public int getSingleFileByteSize() {
        return singleFileByteSize;
    }

    public int getTotalByteSize() {
        return totalByteSize;
    }

    /** Null for a code no type has. */
    public static ErrorType getByType(int type) {
        for (ErrorType value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        return null;
    }
}
