package com.tv.wellavex.bean;

import java.io.Serializable;

/**
 * Marker type with no members; implementing it makes a bean Serializable, and a bean that the
 * www request layer (com.dalsaria.www) can parse into.
 */
public interface BaseBean extends Serializable, com.dalsaria.www.httpapi.bean.BaseBean {
}
