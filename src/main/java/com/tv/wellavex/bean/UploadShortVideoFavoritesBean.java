package com.tv.wellavex.bean;

/**
 * Answer to a short-video favourite upload (add or remove). Error code "0" confirms the change;
 * info carries the server's text.
 */
public class UploadShortVideoFavoritesBean implements BaseBean {
    public String error_code;
    public String info;

    public String getError_code() {
        return error_code;
    }

    public String getInfo() {
        return info;
    }
}
