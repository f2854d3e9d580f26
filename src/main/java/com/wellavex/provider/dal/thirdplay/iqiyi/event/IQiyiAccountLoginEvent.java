/*
 * Serializable event carrying only a public VIP flag, which defaults to false.
 */
package com.wellavex.provider.dal.thirdplay.iqiyi.event;

import java.io.Serializable;

/**
 * 爱奇艺账号 登陆 事件
 */
public class IQiyiAccountLoginEvent implements Serializable {
    public boolean isVip;

    public IQiyiAccountLoginEvent() {
    }
}
