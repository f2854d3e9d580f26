package com.ixraren.protocols.exception;

/** Playing was refused, e.g. before the SDK was verified or without play parameters. */
public class PlayErrorException extends Exception {
    public PlayErrorException(String message) {
        super(message);
    }
}
