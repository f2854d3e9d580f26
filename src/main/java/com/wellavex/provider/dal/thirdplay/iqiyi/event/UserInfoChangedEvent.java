/*
 * Serializable event with no fields, so its class alone signals the change.
 */
package com.wellavex.provider.dal.thirdplay.iqiyi.event;

import java.io.Serializable;

/**
 * 用户信息改变
 */
public class UserInfoChangedEvent implements Serializable {
    public UserInfoChangedEvent() {
    }

}
