/*
 * Recorder exception whose category is always -1, whether or not a message is given.
 */
package com.norlelor.video.player.interact.recorder.exception;

public class IVRecordDbException extends IVRecordBaseException {
    private static final long serialVersionUID = -5609001635999349141L;

    public IVRecordDbException() {
        super(-1);
    }

    public IVRecordDbException(String message) {
        super(message, -1);
    }
}
