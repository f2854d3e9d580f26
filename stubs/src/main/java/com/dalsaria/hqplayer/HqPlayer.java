/*
 * Stand-in for the settings of the maker's older HQ player library (com.dalsaria.hqplayer, absent
 * from the tree; the Zenith code names it HqPlayer and a_2): the player core code (178 the system
 * player, 981 the alternative), the prepare timeout and two switches. The stand-in player (a.b)
 * plays through the system player whatever the code.
 */
package com.dalsaria.hqplayer;

public class HqPlayer {
    private static final HqPlayer INSTANCE = new HqPlayer();

    private int code = 178;
    private int timeout;
    private boolean debug;
    private boolean compat;

    public static HqPlayer getInstance() {
        return INSTANCE;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setCompat(boolean compat) {
        this.compat = compat;
    }
}
