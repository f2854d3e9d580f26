package com.ixraren.protocols.exception;

/** An error that carries the server's code. */
public class BaseCodeException extends Exception {
    public String code;

    public BaseCodeException(String code, String message) {
        super(message);
        this.code = code;
    }
}
