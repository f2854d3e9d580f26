package com.tv.wellavex.ui.shortvideodetail;

import com.tv.wellavex.bean.BaseBean;

/**
 * Top-level response: exptime and msg alongside the info payload.
 */
public class ShortVideoDetailModel implements BaseBean {
    public String exptime;
    public ShortVideoDetailModel$InfoBean info;
    public String msg;
}
