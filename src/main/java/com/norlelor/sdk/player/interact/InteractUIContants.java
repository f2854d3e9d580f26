/*
 * String keys shared by the interactive UI event channel. The event names say what happened, and
 * the params names are keys in the string map sent along with an event.
 */
package com.norlelor.sdk.player.interact;

public class InteractUIContants {
    //显示交互按钮
    public static final String INTERACT_UI_EVENT_BUTTON_CLICK = "interact_ui_event_button_click";
    public static final String INTERACT_UI_EVENT_BLOCK_SHOW = "interact_ui_event_block_show";
    public static final String INTERACT_UI_EVENT_BLOCK_HIDE = "interact_ui_event_block_hide";

    public static final String INTERACT_UI_EVENT_COUNT_DOWN = "interact_ui_event_count_down";
    //显示引导图
    public static final String INTERACT_UI_EVENT_GUIDE_SHOW = "interact_ui_event_guide_show";
    public static final String INTERACT_UI_EVENT_GUIDE_HIDE = "interact_ui_event_guide_hide";
    //数据
    public static final String INTERACT_UI_PARAMS_IS_VIP = "is_vip";
    public static final String INTERACT_UI_PARAMS_BUTTON = "interact_ui_params_button";
    public static final String INTERACT_UI_PARAMS_BUTTON_NAME = "interact_ui_params_button_name";
    public static final String INTERACT_UI_PARAMS_AUTO_CLICK = "interact_ui_params_auto_click";
    /**
     * Values in the params map are strings, so numbers such as a countdown travel as text and must
     * be parsed by the receiver.
     */
    public static final String INTERACT_UI_PARAMS_COUNT_DOWN = "interact_ui_params_count_down";
}
