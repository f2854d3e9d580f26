package com.tv.wellavex.ui.base.event;

import java.io.Serializable;

/**
 * 更新时间
 */
public class UpdateTimeEvent implements Serializable {
}
