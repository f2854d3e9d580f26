/*
 * Two integer error-state codes held as mutable static fields.
 */
package com.melsanix.common.player.state;

public class VideoErronState {

    /**
     * 走了没有卡点的焦点方法
     */
    public static int NOTSEEKTYPEERRON = 401;

    public static int VIDEOERRON = 402;


}
