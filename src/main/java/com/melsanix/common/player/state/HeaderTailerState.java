package com.melsanix.common.player.state;

/**
 * desc   : 片头片尾设置的数据状态
 */

public class HeaderTailerState {

    /**
     * 片头状态
     */
    public static int headerState = 0;

    /**
     * 片尾状态
     */
    public static int tailerState = 1;




}
