/*
 * Recorder exception whose category both constructors fix at 400, with or without a message, so
 * handlers can match it by code alone.
 */
package com.norlelor.video.player.interact.recorder.exception;

public class IVRecordIllegalArgumentException extends IVRecordBaseException {

    private static final long serialVersionUID = -1451586395765655458L;

    public IVRecordIllegalArgumentException() {
        super(400);
    }

    public IVRecordIllegalArgumentException(String msg) {
        super(msg, 400);
    }
}
