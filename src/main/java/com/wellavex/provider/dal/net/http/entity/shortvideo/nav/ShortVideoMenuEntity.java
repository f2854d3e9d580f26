package com.wellavex.provider.dal.net.http.entity.shortvideo.nav;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class ShortVideoMenuEntity implements Serializable {

}
