/*
 * Integer codes for ad display states, reportable ad show types, click hint types and ad styles,
 * all held as public static non-final ints. Because they are not final, any code can reassign them
 * and none can serve as a switch case label, so callers compare them with ==.
 */
package com.melsanix.common.player.state;

public class PublicAdsState {

    /**
     * 广告的状态
     */
    public static int SHOWSTARTAD = 114;
    //正片结束播放前广告
    public static int ENDADVIDEO = 4;
    //正片加载loading无缓存前广告
    public static int STARTADPIC = 1;
    public static int STARTADVIDEO = 2;
    /**
     * Shares 6 with PIC, so these two cannot be told apart by value.
     */
    public static int PAUSEADVIDEO = 6;//正片暂停前广告
    public static int SHOWENDAD = 115;
    public static int SHOWENDPAUSEAD = 116;


    /***
     * 需要进行上报的广告类型
     * */
    public static int SHOW_TYPE_SKIP_PIC_TOP_LEFT_AD = 10011;//左上角图片
    public static int SHOW_TYPE_SKIP_PIC_TOP_CENTER_AD = 10021;//上方中间图片
    public static int SHOW_TYPE_SKIP_PIC_TOP_RIGHT_AD = 10031;//右上角图片
    public static int SHOW_TYPE_SKIP_PIC_CENTER_LEFT_AD = 10041;//左边中间的图片
    public static int SHOW_TYPE_SKIP_PIC_CENTER_RIGHT_AD = 10051;//右边中间的图片
    public static int SHOW_TYPE_SKIP_PIC_BOTTOM_LEFT_AD = 10071;
    public static  int SHOW_TYPE_SKIP_PIC_BOTTOM_RIGHT_AD = 10091;
    public static  int SHOW_TYPE_SKIP_PIC_BOTTOM_CENTER_AD= 10081;
    public static  int SHOW_TYPE_SKIP_VIDEO_START_AD= 10101;//视频片头广告
    public static  int SHOW_TYPE_SKIP_VIDEO_PAUSE_AD = 10121;//视频暂停广告
    public static  int SHOW_TYPE_SKIP_VIDEO_END_AD= 10111;//视频结束广告
    public static  int SHOW_TYPE_SKIP_PIC_START_AD = 10131;//视频片头前广告
    public static  int SHOW_TYPE_SKIP_PIC_PAUSE_AD = 10151;//视频暂停前广告
    public static  int SHOW_TYPE_SKIP_PIC_END_AD = 10141;//视频片尾前广告

    /***
     * 点击跳转的类型
     * */
    public static  int HINT_TYPE_SKIP_PIC_TOP_LEFT_AD = 1001;//左上角图片
    /**
     * Where a position has both kinds of code, the show type above equals this hint type times ten
     * plus one, e.g. 1001 gives 10011 and 1012 gives 10121. Center-center 1006 has no show type,
     * and the picture start, end and pause show types have no hint type.
     */
    public static  int HINT_TYPE_SKIP_PIC_TOP_CENTER_AD = 1002;//上方中间图片
    public static  int HINT_TYPE_SKIP_PIC_TOP_RIGHT_AD = 1003;//右上角图片
    public static  int HINT_TYPE_SKIP_PIC_CENTER_LEFT_AD = 1004;//左边中间的图片
    public static  int HINT_TYPE_SKIP_PIC_CENTER_RIGHT_AD = 1005;//右边中间的图片
    public static  int HINT_TYPE_SKIP_PIC_CENTER_CENTER_AD = 1006;//中竖的图片
    public static  int HINT_TYPE_SKIP_PIC_BUTTOM_LEFT_AD = 1007;//左下角图片
    public static  int HINT_TYPE_SKIP_PIC_BUTTOM_CENTER_AD= 1008;//下方中间图片
    public static  int HINT_TYPE_SKIP_PIC_BUTTOM_RIGHT_AD = 1009;//右下角图片
    public static  int HINT_TYPE_SKIP_VIDEO_START_AD= 1010;//视频片头广告
    public static  int HINT_TYPE_SKIP_VIDEO_END_AD= 1011;//视频结束广告
    public static  int HINT_TYPE_SKIP_VIDEO_PAUSE_AD = 1012;//视频暂停广告

    public static int PIC = 6;//图片类型，不进行轮播
    /**  广告样式 A */
    public static int HINT_TYPE_SKIP_A = 111;
    /**  广告样式 B */
    public static int HINT_TYPE_SKIP_B = 112;
    /** 暂停广告样式 */
    public static int HINT_TYPE_SKIP__PAUSE_AD = 113;
    public static int ENDADPIC = 3;
    public static int PAUSEADPIC = 5;

    /**
     * Uses the same five-digit range as the report show types above.
     */
    public static int SHOW_TYPE_WATER_MARK =10201; //点播页水印流程


}
