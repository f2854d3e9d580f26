/*
 * Empty serializable type with no fields or behaviour beyond its class.
 */
package com.tv.wellavex.ui.base.event;

import java.io.Serializable;

public class TopRecommendKeyUpEvent implements Serializable {

}
