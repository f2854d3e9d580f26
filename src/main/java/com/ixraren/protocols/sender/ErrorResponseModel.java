package com.ixraren.protocols.sender;

/** A failed request: its code and message. */
public class ErrorResponseModel {
    public int code;
    public String message;

    public ErrorResponseModel(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
