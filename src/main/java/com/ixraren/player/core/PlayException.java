package com.ixraren.player.core;

/** A failure of playing, with the class of error, its code and its message, as PlayInfo reports them. */
public class PlayException extends RuntimeException {
    private final String mClazz;
    private final int mExtra;

    public PlayException(String clazz, int extra, String message) {
        super(message);
        mClazz = clazz;
        mExtra = extra;
    }

    public String clazz() {
        return mClazz;
    }

    public int extra() {
        return mExtra;
    }

    public String message() {
        return getMessage();
    }
}
