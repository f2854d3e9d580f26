/*
 * Message object carrying an integer event code and an optional untyped payload. The constants are
 * the codes senders and receivers compare against.
 */
package com.tv.wellavex.bean;

/**
 * Description :消息类
 */

public class EventBean {

    private int mEvent;
    private Object mData;

    /**
     * The codes are not contiguous (1, 2, 9, 10, 13, 14, 15, 100), so a new constant must pick a
     * value not already used.
     */
    public static final int EVENT_MAIN_FOCUS_RIGHT = 1;
    public static final int EVENT_MAIN_FOCUS_LEFT = 2;

    public static final int EVENT_MAIN_HOME_KEY_BACK = 9;
    public static final int EVENT_MAIN_HOME_SCROLL_VALUE = 10;

    public static final int EVENT_VIDEO_COLUMN_CHANG = 13;

    //对话框登录与退出
    public static final int LOGIN_FAIL = 14;
    public static final int LOGIN_SUCCESS = 15;
    public static final int SHORT_VIDEO_SUBCRIBLE = 100;

    /**
     * The payload stays null when this constructor is used.
     */
    public EventBean(int Event) {
        mEvent = Event;
    }

    public EventBean(int Event, Object eventData) {
        this(Event);
        mData = eventData;
    }

    public int getEvent() {
        return mEvent;
    }

    public void setEvent(int event) {
        mEvent = event;
    }

    /**
     * Returned as Object, so the receiver must cast to whatever type the sender used for this
     * event code.
     */
    public Object getData() {
        return mData;
    }

    public void setData(Object data) {
        mData = data;
    }
}
