package com.ixraren.protocols.exception;

/** The data service could not answer a play request. */
public class DataServiceException extends Exception {
    public DataServiceException(String message) {
        super(message);
    }
}
