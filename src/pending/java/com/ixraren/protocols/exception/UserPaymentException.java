package com.ixraren.protocols.exception;

public class UserPaymentException extends RuntimeException {
}
