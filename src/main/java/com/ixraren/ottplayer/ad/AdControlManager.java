package com.ixraren.ottplayer.ad;

import com.ixraren.protocols.Msg;
import com.ixraren.protocols.msgmodle.Observable;
import com.ixraren.protocols.msgmodle.ThirdObserManager;
import com.ixraren.protocols.utils.LogUtils;

/**
 * The ad module on the controller's message bus. PPTV's VAST ad service can't be had: every ad
 * the controller asks for (AD_REQUEST) is answered "no ad" (AD_LOAD_FAIL), so the video plays on.
 */
public class AdControlManager extends ThirdObserManager {
    @Override
    public void update(Observable observable, Object arg) {
        Msg msg = (Msg) arg;
        if (msg.msgCode == com.ixraren.protocols.MsgCode.AD_REQUEST) {
            LogUtils.d("PLAYER--", "[AdControlManager][no ad for position " + msg.obj1 + "]");
            Msg answer = new Msg();
            answer.msgCode = com.ixraren.protocols.MsgCode.AD_LOAD_FAIL;
            answer.obj1 = msg.obj1;
            answer.obj2 = msg.obj2;
            setChanged();
            notifyObservers(answer);
        }
    }
}
