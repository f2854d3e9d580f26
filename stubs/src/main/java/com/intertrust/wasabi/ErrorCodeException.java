package com.intertrust.wasabi;

public class ErrorCodeException extends RuntimeException {
}
