/*
 * An unchecked exception that carries an integer category next to its optional message, so
 * handlers can tell failure kinds apart by code; each subclass fixes the category or passes it
 * through.
 */
package com.norlelor.video.player.interact.recorder.exception;

import java.io.Serializable;

public class IVRecordBaseException extends RuntimeException implements
        Serializable {
    private static final long serialVersionUID = 1756128613730457289L;
    protected int mCategory;

    public IVRecordBaseException(int category) {
        this.mCategory = category;
    }

    public IVRecordBaseException(String msg, int category) {
        super(msg);
        this.mCategory = category;
    }

    /**
     * Type of the exception
     *
     * @return code represents different exception.
     */
    public int getCategory() {
        return mCategory;
    }
}
