package com.norlelor.imageprovider.engine.fetcher;

import android.support.annotation.Keep;

/**
 * load data, but the data is too large
 */
@Keep
public class FileTooLargeException extends Exception {

    /**
     * @param msg msg
     */
    public FileTooLargeException(String msg) {
        super(msg);
    }

    /**
     * constructor
     *
     * @param url url
     * @param size   actual size
     * @param maxSize expected max size
     */
    public FileTooLargeException(String url, int size, int maxSize) {
        // Sizes are byte counts: either the declared content length or the bytes read so far.
        super("downloading file is too large, file size = " + size
                + ", maxSize = " + maxSize + ", url = " + url);
    }
}
