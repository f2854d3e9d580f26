/*
 * Empty serializable type with no fields; instances differ only by class.
 */
package com.tv.wellavex.ui.base.event;

import java.io.Serializable;

public class CSRoomOfflineEvent implements Serializable {
}
