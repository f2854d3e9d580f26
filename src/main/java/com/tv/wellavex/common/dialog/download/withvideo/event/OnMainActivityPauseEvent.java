/*
 * Serializable event type with no fields; the class alone identifies the event.
 */
package com.tv.wellavex.common.dialog.download.withvideo.event;

import java.io.Serializable;

public class OnMainActivityPauseEvent implements Serializable {

}
