/*
 * Groups integer error codes into three nested interfaces by source: API requests in the 20000s,
 * the player in the 30000s and ads in the 40000s. Interface fields are implicitly public static
 * final, so each code is a compile-time constant that can be used as a switch case label.
 */
package com.melsanix.common.player.state;

public class ErrorCode {


    /**
     * 接口请求错误码
     * ACCOUNT_EMPTY_ERROR 用户登录为空
     * PARAMETER_ERROR 用户登录，vip服务，或产品信息为空
     * VIDEO_DOES_NOT_EXIST 视频不存在
     *
     * VIP_EXPIRED vip过期
     * PLAY_URL_ERROR 码流获取失败
     */
    public interface API_ERROR {

        /**
         * Shares 20002 with PARAMETER_ERROR, so a received 20002 matches both names, and only one
         * of them can be a case label in a single switch.
         */
        int SERVICE_PRODUCT_DOES_NOT_EXIST_ERROR = 20002;

        int PLAY_SERVICE_ERROR = 20006;

        int ACCOUNT_DOES_NOT_EXIST = 20010;

        /**
         * 用户登录为空
         * */
        int ACCOUNT_EMPTY_ERROR =  20212;

        int VIDEO_DOES_NOT_EXIST = 20011;

        int VIP_EXPIRED = 20012;


        int PLAY_URL_ERROR = 20023;



        /**
         * 网络请求错误
         */
        int NET_ERROR = 20001;

        int API_PARAMETER_ERROR = 20005;

        /**
         * 参数不能为空
         */
        int PARAMETER_ERROR = 20002;
    }

    /**
     * 播放器错误码
     */
    public interface PLAYER_ERROR {

        /**
         * 播放地址错误
         */
        int PLAYER_URL_ERROR = 30001;

        /**
         * 播放器超时
         */
        int PLAYER_TIME_OUT_ERROR = 30002;

        //码流不存在
        int BITSTREAM_DOES_NOT_EXIST_ERROR = 30003;

        /**
         * 播放器 参数不全
         */
         int PLAYER_INIT_DATA_ERROR = 30004;
    }

    public interface AD_ERROR {

        /*** 跳转地址类型错误*/
        int  AD_CLOSE_TYPE_ERROR = 40001;

        /**
         * 没有正在播放的广告
         */
        int NO_ADS_CURRENTLY_PLAYING_ERROR = 40002;


    }

}
