/*
 * Empty serializable type with no fields; the type alone is its content.
 */
package com.tv.wellavex.ui.main.base.event;

import java.io.Serializable;

public class ChildLockChangedEvent implements Serializable {
}
