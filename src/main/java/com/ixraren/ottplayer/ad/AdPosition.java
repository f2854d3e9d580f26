package com.ixraren.ottplayer.ad;

/**
 * Position ids are strings, so compare them with equals. The fields are not final, so any code can
 * reassign them, and later reads see the new value.
 */
public class AdPosition {
     public static String CARSOUSE_PREROLL_AD  = "300107"                              ;
     public static String VAST_PREROLL_AD      = "300001"                                  ; //影加片前
     public static String VAST_PAUSE_AD        = "300003"                                  ; //影加暂停
     public static String VAST_PLAY_LOGO_AD    = "300104"                              ; //影加saas角标
     public static String VAST_START_IMG_AD    = "500074"                               ;
     public static String START_AD             = "501011"                                 ; //nova启动
     public static String FLOAT_AD             = "500066"                                 ; //nova浮窗
     public static String EXIT_AD              = "500067"                                  ; //nova退出
     public static String SEARCH_AD            = "500040"                                ;
     public static String VAST_MIDROLL_AD      = "300008"                              ; //影加中插
     public static String VAST_ENDROLL_AD      = "300002"                              ; //影加片后
     public static String PUSH_AD              = "501003"                                ; //nova推送
     // The floating and marquee ads' position ids stand nowhere in the code: these are the ids
     // the ad service (the server stand-in's /vast) knows them by.
     public static String VAST_NATANT_AD       = "natant";
     public static String VAST_MARQUEE_AD      = "marquee";
}
