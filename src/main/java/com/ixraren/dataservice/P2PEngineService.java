package com.ixraren.dataservice;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

/**
 * Stand-in for PPTV's P2P engine service (a native engine that serves local HTTP/RTSP proxies; it
 * can't be had). It speaks the engine's messenger protocol: a client registers (2) and is answered
 * with the engine's version and no proxy ports; play info (1) is taken and dropped.
 */
public class P2PEngineService extends Service {
    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2 && msg.replyTo != null) {
                Message reply = Message.obtain(null, 2);
                Bundle bundle = new Bundle();
                bundle.putString("VERSION", "stand-in");
                reply.obj = bundle;
                try {
                    msg.replyTo.send(reply);
                } catch (RemoteException e) {
                    Log.e(DataServiceMgr.TAG, "client gone", e);
                }
            }
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }
}
