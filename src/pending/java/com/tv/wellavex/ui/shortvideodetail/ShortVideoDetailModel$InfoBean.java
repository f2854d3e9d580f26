package com.tv.wellavex.ui.shortvideodetail;

import com.b.a.a.b_2;
import com.tv.wellavex.bean.BaseBean;

import java.util.List;

/**
 * Detail payload. allnum, score and uptime are kept as text, so callers must parse them before
 * doing numeric work.
 */
public class ShortVideoDetailModel$InfoBean implements BaseBean {
    public String score;
    public String title;
    public String video;
    public String vid;
    public String allnum;
    public String description;
    public List<ShortVideoDetailModel$RelatedVideoList> relvideo_list;
    public ShortVideoDetailModel$PublisherBean publisher;
    public String pic;
    public String uptime;
    @b_2(a = "share_link")
    public String qrcode;
}
