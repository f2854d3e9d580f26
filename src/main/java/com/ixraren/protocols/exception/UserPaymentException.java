package com.ixraren.protocols.exception;

/** The program is paid and the user has no right to watch it. */
public class UserPaymentException extends BaseCodeException {
    public UserPaymentException(String code, String message) {
        super(code, message);
    }
}
