/*
 * Declares an empty serializable type that has no fields or behaviour.
 */
package com.tv.wellavex.ui.main.shortvideo.event;

import java.io.Serializable;

public class ShortVideoSubscribeEvent implements Serializable {
}
