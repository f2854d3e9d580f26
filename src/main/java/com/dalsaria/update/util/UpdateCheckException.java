/*
 * Signals a failed update check; code starts at -1, and the constructor never changes it.
 */
package com.dalsaria.update.util;

public class UpdateCheckException extends Exception {


    public int code=-1;
    public UpdateCheckException(String detailMessage) {
        super(detailMessage);
    }
}
