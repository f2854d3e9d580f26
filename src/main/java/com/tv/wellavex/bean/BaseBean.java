package com.tv.wellavex.bean;

import java.io.Serializable;

/**
 * Marker type with no members; implementing it makes a bean Serializable.
 */
public interface BaseBean extends Serializable {
}
