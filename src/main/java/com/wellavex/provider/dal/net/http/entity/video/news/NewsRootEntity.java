package com.wellavex.provider.dal.net.http.entity.video.news;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class NewsRootEntity implements Serializable {

}
