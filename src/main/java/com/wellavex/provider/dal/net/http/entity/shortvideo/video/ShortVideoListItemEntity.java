package com.wellavex.provider.dal.net.http.entity.shortvideo.video;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class ShortVideoListItemEntity implements Serializable {
    public String albumId;
    public String videoId;
    public String coverImage;
    public String title;
}
