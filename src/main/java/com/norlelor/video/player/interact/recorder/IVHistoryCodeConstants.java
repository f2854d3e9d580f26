/*
 * Result codes shared by the recorder: 200 success, 400 bad arguments, 500 business-logic
 * category, -1 database failure.
 */
package com.norlelor.video.player.interact.recorder;

public class IVHistoryCodeConstants {
    public static final int CODE_SUCCESS                         = 200;
    // code for bizlogic define
    public static final int CODE_ERROR_BIZ_LOGIC_BASE            = 500;

    // code for illegal arguments
    public static final int CODE_ERROR_ARGUMENTS                 = 400;

    public static final int CODE_ERROR_DB_DEFAULT                = -1;
}
