package com.tv.wellavex.ui.base.event;

import java.io.Serializable;

/**
 * 儿童锁更改的Event
 */
public class ChildLockChangedEvent implements Serializable {
}
