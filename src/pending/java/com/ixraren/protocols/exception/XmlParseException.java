package com.ixraren.protocols.exception;

public class XmlParseException extends RuntimeException {
}
