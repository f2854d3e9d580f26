/*
 * Event telling listeners how the play record changed, given as one of the STATUS_ constants 1 to
 * 5.
 */
package com.wellavex.provider.bll.interactor.event;

import java.io.Serializable;

/**
 * VideoPlayRecordChangeEvent
 */
public class VideoPlayRecordChangeEvent implements Serializable {

    /**
     * 状态，用于区分更新的类型
     */
    public final int status;

    public static final int STATUS_ADD = 1;

    public static final int STATUS_DELETE_ALL = 2;

    public static final int STATUS_SWITCH_USER = 3;

    public static final int STATUS_DELETE_SIGLE = 4;

    public static final int STATUS_SWITCH_MODEL = 5;


    /**
     * The status is not checked against the constants, so any int, such as 0, is accepted
     * unchanged.
     */
    public VideoPlayRecordChangeEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
