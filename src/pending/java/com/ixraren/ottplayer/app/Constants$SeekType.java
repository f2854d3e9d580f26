package com.ixraren.ottplayer.app;

public class Constants$SeekType {
    /**
     * Seek causes run from 0 to 5. A new cause needs a fresh value.
     */
    public final static int HISTROY_SEEK = 0;
    public final static int FT_SEEK = 1;
    public final static int LOOP_SEEK = 2;
    public final static int HEAD_TAIL_SEEK = 3;
    public final static int SDK_SEEK = 4;
    public final static int USER_SEEK = 5;

    final Constants parent;

    public Constants$SeekType(Constants parent) {
        this.parent = parent;
    }
}
