package com.ixraren.protocols.exception;

public class PlayErrorException extends RuntimeException {
}
