package com.dalsaria.zenith.library.provider.bll.exception;

/**
 * A failure of the game's own rules (not of the network).
 */
public class ZenithException extends RuntimeException {
    public ZenithException(String message) {
        super(message);
    }
}
