package com.ixraren.protocols.exception;

public class BaseCodeException extends RuntimeException {
}
