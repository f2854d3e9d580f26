/*
 * Observer for a Msg-based notification flow. sendMessage does nothing, and update only writes a
 * log line when the data is non-null and its obj1 is set.
 */
package com.ixraren.statistic;

import com.ixraren.protocols.IMessengerMgr;
import com.ixraren.protocols.Msg;
import com.ixraren.statistic.utils.L;

import java.util.Observable;

public class BipModuleMessenger implements IMessengerMgr<Msg> {


    @Override
    public void sendMessage(Msg object) {

    }

    /**
     * 接收播放主流程需要发送给BIP模块的通知
     */
    @Override
    public void update(Observable observable, Object data) {
        // The cast treats any non-null data as a Msg, so data of another type throws
        // ClassCastException here.
        if (data != null && ((Msg) data).obj1 != null) {
            L.log(StatisticsManager.TAG, "[BipModuleMessenger][update]");
        }
    }
}
