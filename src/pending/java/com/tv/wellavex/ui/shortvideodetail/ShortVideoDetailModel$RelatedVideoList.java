package com.tv.wellavex.ui.shortvideodetail;

import com.tv.wellavex.bean.BaseBean;

/**
 * One related-video entry. score and tagtype are strings, not numbers.
 */
public class ShortVideoDetailModel$RelatedVideoList implements BaseBean {
    public String id;
    public String title;
    public String score;
    public String img;
    public String tagtype;
}
