/*
 * Marker interface with no members, so that beans are Serializable.
 */
package com.dalsaria.www.httpapi.bean;

import java.io.Serializable;

public interface BaseBean extends Serializable{
}
