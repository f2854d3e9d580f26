/*
 * Carries one network error's parts and joins them into a status_second_third code string.
 */
package com.ixraren.ottplayer.player.error;

public class NetError {

    // 一级代码
    public int code_status = -1;
    // 二级代码：2代表网络
    public int code_second = 2;
    // 三级代码：由请求类型、请求域和具体错误码拼接而成
    public String code_third;

    // 请求类型
    public Type code_type;

    public int code_real;
    // 请求域
    public String urlEnum;
    
    public String msg;
    public String sourceUrl;
    /** The server's own code of the failure. */
    public String serverCode;

    public String getErrorMsg() {
        return msg;
    }

    private void buildThirdCodeStr() {
        // Builds code_third from "0", the one-digit ordinal of code_type, urlEnum and code_real.
        // With TYPE_API, urlEnum "A" and code_real 404 it gives "02A404". getErrorCodeMsg calls
        // this every time, so code_type must be set first. With the defaults the full code is then
        // "-1_2_02A404".
        code_third = "0" + code_type.ordinal() + urlEnum + code_real;
    }

    /**
     * 错误码格式：一级代码_二级代码_三级代码
     */
    public String getErrorCodeMsg() {
        buildThirdCodeStr();
        return code_status + "_" + code_second + "_" + code_third;
    }

    
}
