package com.wellavex.provider.dal.net.http.entity.trickfeed;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class TrickFeedAppSimpleHorizontal extends TrickFeedItem {

}
