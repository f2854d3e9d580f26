package com.wellavex.provider.dal.net.http.entity.pingbao;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class ScreenSaverShowEntity implements Serializable {

}
