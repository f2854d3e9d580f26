package com.ixraren.protocols.exception;

public class PlayXmlNullException extends RuntimeException {
}
