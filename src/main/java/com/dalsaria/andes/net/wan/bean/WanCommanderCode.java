/*
 * Groups the string codes used in WAN commander messages into nested holder classes: tool actions,
 * a list-update message, remote-key operations and app management. Every code is a String, so a
 * comparison needs equals rather than ==. Each group has its own value range: key operations "1"
 * to "13", tool actions "101" to "113" with no "106", and app actions from "1000". Because of
 * this, a value only has meaning together with the group it is checked against.
 */
package com.dalsaria.andes.net.wan.bean;

import java.io.Serializable;

/**
 * Command codes of the WAN commander.
 */

public final class WanCommanderCode implements Serializable {

    /**
     * The private constructor stops anyone from creating the outer class, which exists only to
     * hold the nested constant groups.
     */
    private WanCommanderCode() {
    }

    /**
     * Tool codes form the 100s range. There is no code for "106", so a received "106" matches no
     * constant here.
     */
    public final static class WanCommanderTOOL implements Serializable {
        //寻回指挥器
        public static final String FIND_CONTROL = "101";

        //打开应用设置界面
        public static final String OPEN_SETTING = "102";

        //投影仪自动对焦
        public static final String AUTO_FOCUS = "103";

        //投影仪手动纠偏
        public static final String MANUAL_CORRECTION = "104";

        //切换投影仪模式
        public static final String EXCHANGE_PROJECTOR_MODE = "105";

        //切换儿童模式
        public static final String EXCHANGE_CHILD_MODE = "107";

        //关机操作
        public static final String POWER_OFF = "108";

        //一键清理
        public static final String ONE_KEY_CLEAN = "109";

        //获取设备信息
        public static final String GET_DEVICE_INFO = "110";

        //截屏上传截屏数据
        public static final String SCREENSHOT_AND_UPLOAD = "111";

        //获取当前投影仪模式
        public static final String GET_CURRENT_PROJECT_MODE = "112";

        //获取当前launcher模式
        public static final String GET_CURRENT_LAUNCHER_MODE = "113";
    }

    /**
     * Unlike the other groups, this message code is a word rather than a number string.
     */
    public final static class Message implements Serializable {
        //获取列表消息
        public static final String UDPATE_MESSAGE = "getlist";
    }


    /**
     * Key codes run from "1" to "13" in steps of one, below the 100s used by tool codes.
     */
    public final static class WanCommanderOperation implements Serializable {

        //上
        public static final String UP = "1";

        //下
        public static final String DOWN = "2";

        //左
        public static final String LEFT = "3";

        //右
        public static final String RIGHT = "4";

        //确定
        public static final String OK = "5";

        //后退
        public static final String BACK = "6";

        //首页
        public static final String HOME = "7";

        //菜单
        public static final String MENU = "8";

        //音量+
        public static final String VOLUMN_ADD = "9";

        //音量-
        public static final String VOLUMN_MINUS = "10";

        //电源
        public static final String POWER = "11";

        //sidebar
        public static final String SIDE = "12";


        //voice
        public static final String VOICE = "13";
    }


    /**
     * App codes start at "1000", clear of the key and tool ranges.
     */
    public final static class App implements Serializable {
        //安装或者打开应用
        public static final String DOWNLOAD_INSTALL_OR_OPEN_APP = "1000";
        //卸载应用
        public static final String UNINSTALL_APP = "1001";
        //获取已安装应用
        public static final String GET_INSTALLED_APP = "1002";
    }

    public final static class JumpConfig implements Serializable {
    }

}
