package com.ixraren.statistic.qos;

import com.ixraren.protocols.IMessengerMgr;
import com.ixraren.protocols.Msg;
import com.ixraren.protocols.msgmodle.IObserver;
import com.ixraren.protocols.msgmodle.Observable;
import com.ixraren.statistic.StatisticsManager;
import com.ixraren.statistic.utils.L;

/**
 * The quality-of-service statistics module on the player's message bus. Like BipModuleMessenger it only logs
 * what the player sends it: PPTV's statistics service can't be had.
 */
public class QoSModuleMessenger implements IMessengerMgr<Msg>, IObserver<Msg> {
    @Override
    public void sendMessage(Msg msg) {
    }

    @Override
    public void update(java.util.Observable observable, Object data) {
        if (data instanceof Msg) {
            update((Observable) null, (Msg) data);
        }
    }

    @Override
    public void update(Observable observable, Msg msg) {
        if (msg != null) {
            L.log(StatisticsManager.TAG, "[QoSModuleMessenger][update][" + msg.msgCode + "]");
        }
    }
}
