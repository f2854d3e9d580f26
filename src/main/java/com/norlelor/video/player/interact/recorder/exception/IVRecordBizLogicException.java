/*
 * Recorder exception whose category the caller supplies; the nested class holds the two storyline
 * codes, 500 and 501, that can be passed as that category.
 */
package com.norlelor.video.player.interact.recorder.exception;

public class IVRecordBizLogicException extends IVRecordBaseException {

    public IVRecordBizLogicException(int category) {
        super(category);
    }

    public IVRecordBizLogicException(String msg, int category) {
        super(msg, category);
    }

    public class IVRecordBizLogicExceptionCode {
        public static final int CODE_ERROR_STORYLINE_NO_PRENODE = 500;
        public static final int CODE_ERROR_STORYLINE_LINK_LOOP = 501;
    }
}
