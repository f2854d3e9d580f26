package com.ixraren.protocols.exception;

public class DataServiceException extends RuntimeException {
}
