/*
 * Empty serializable event whose type alone carries the signal.
 */
package com.tv.wellavex.ui.main.mine.event;

import java.io.Serializable;

public class SetChildLockClickEvent implements Serializable{
}
