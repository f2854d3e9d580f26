/*
 * Serializable type with no fields, so it carries nothing besides its type.
 */
package com.tv.wellavex.ui.main.base.event;

import java.io.Serializable;

public class TopRecommendKeyUpEvent implements Serializable {

	public TopRecommendKeyUpEvent() {
	}
}
