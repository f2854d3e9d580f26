package com.norlelor.report.logs;

/**
 * Title: XLogSnapErrorListener
 * Description:all snapError in native will callback this callback function.
 */
public interface XLogSnapErrorListener {
    /**
     * errorcode and errormsg carry the values reported through snapError.
     */
    void snapErrorCallback(int errorcode, String errormsg);
}
