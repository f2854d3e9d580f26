package com.ixraren.protocols.exception;

/** A play request was answered with no play xml, or with one that offers no address. */
public class PlayXmlNullException extends BaseCodeException {
    public PlayXmlNullException(String code, String message) {
        super(code, message);
    }
}
