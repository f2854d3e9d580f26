package com.ixraren.ottplayer.app;

public final class Constants$SettingMenu {
        /**
         * Not final. The lists already built keep the label they copied in. APO is added by none
         * of the lists shown.
         */
        public static String FT = "清晰度";
        public static String SCALE = "画面比例";
        public static String HT = "跳过片头片尾";
        public static String APO = "播放顺序";
        public static String ENG = "播放器";
    }
