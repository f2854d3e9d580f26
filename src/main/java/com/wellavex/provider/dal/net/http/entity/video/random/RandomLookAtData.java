package com.wellavex.provider.dal.net.http.entity.video.random;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class RandomLookAtData implements Serializable {

}
