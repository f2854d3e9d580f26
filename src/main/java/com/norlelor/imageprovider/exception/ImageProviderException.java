/*
 * Carries an integer failure code next to the message so callers can branch on the kind of failure
 * through getCode(). The coded constructors put the code in front of the message, and the static
 * helpers build the cancel and no-op variants.
 */
package com.norlelor.imageprovider.exception;

import android.support.annotation.Keep;

/**
 * Exception, 便于定位解决问题。
 */
@Keep
public class ImageProviderException extends Exception {

    public static final int CODE_CANCELED = 100;

    public static final int CODE_HTTP_ERROR = 101;

    public static final int CODE_DECODE_ERROR = 102;

    public static final int CODE_PARAM_INVALID = 103;

    public static final int CODE_NO_OP = 104;

    /**
     * Set only by the coded constructors. The message-only and cause-only constructors leave it at
     * 0, which matches none of the constants above.
     */
    public int code;

    public ImageProviderException(int code) {
        // The message is just the decimal code; for example, CODE_NO_OP gives "104".
        super("" + code);

        this.code = code;
    }

    public ImageProviderException(int code, String detailMessage) {
        super(code + " " + detailMessage);

        this.code = code;
    }

    public static ImageProviderException createCancelException(String key, String place) {
        // For example, key "a.png" and place "decode" give the message "100 url = a.png, cancel
        // load image by usr, when decode".
        return new ImageProviderException(CODE_CANCELED, "url = " + key + ", cancel load image by usr, when " + place);
    }

    public static ImageProviderException getCanceledException() {
        return new ImageProviderException(CODE_CANCELED);
    }

    public static ImageProviderException getCanceledNoOp() {
        return new ImageProviderException(CODE_NO_OP);
    }

    public int getCode() {
        return code;
    }

    public ImageProviderException(int code, String detailMessage, Throwable throwable) {
        super(code + " " + detailMessage, throwable);

        this.code = code;
    }


    public ImageProviderException(String detailMessage) {
        super(detailMessage);
    }

    public ImageProviderException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ImageProviderException(Throwable throwable) {
        super(throwable);
    }
}
