package com.wellavex.provider.dal.net.download.core.exception;

/**
 * A fitness video download or unzip that failed.
 */
public class FitDownloadException extends Exception {

    public FitDownloadException(String message) {
        super(message);
    }
}
