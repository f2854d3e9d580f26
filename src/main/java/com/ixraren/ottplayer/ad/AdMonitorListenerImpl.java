/*
 * Times three phases with StopWatch instances held on the controller: the ad info request uses the
 * start helper, display uses the natant helper, and material download uses the pause helper. Each
 * begin call replaces its helper with a new, started stopwatch, so a repeated begin discards the
 * earlier timing. Each end call stops the helper if there is one and does nothing otherwise. A
 * loaded pause-ad image is forwarded to the controller's handler as message 20008.
 */
package com.ixraren.ottplayer.ad;

import android.graphics.Bitmap;
import android.os.Message;

import com.ixraren.ottplayer.ad.listener.IAdMonitorListener;
import com.ixraren.ottplayer.ad.timer.StopWatch;
import com.ixraren.protocols.utils.LogUtils;

public final class AdMonitorListenerImpl implements IAdMonitorListener {
    public VastAdController controller;

    public AdMonitorListenerImpl(VastAdController controller) {
        this.controller = controller;
    }

    @Override
    public final void onReqeustAdInfoBegin() {
        LogUtils.d("AD--", "WHAT_REQUEST_ADINFO_BEGIN");
        VastAdController.setStartAdHelper(controller, new StopWatch());
        VastAdController.getStartAdHelper(controller).start();
    }

    @Override
    public final void onRequestAdInfoEnd() {
        LogUtils.d("AD--", "WHAT_REQUEST_ADINFO_END");
        if (VastAdController.getStartAdHelper(controller) != null) {
            VastAdController.getStartAdHelper(controller).stop(true);
        }
    }

    @Override
    public final void onDisplayAdBegin() {
        // AdCountDownHandler calls this on every message, so the display stopwatch is replaced and
        // restarted on each tick.
        VastAdController.setNatantAdHelper(controller, new StopWatch());
        VastAdController.getNatantAdHelper(controller).start();
    }

    @Override
    public final void onDisplayAdEnd() {
        if (VastAdController.getNatantAdHelper(controller) != null) {
            VastAdController.getNatantAdHelper(controller).stop(true);
        }
    }

    @Override
    public final void onDownloadAdMaterialBegin() {
        LogUtils.d("AD--", "WHAT_DOWNLOAD_AD_MATERIAL_BEGIN");
        VastAdController.setPauseAdHelper(controller, new StopWatch());
        VastAdController.getPauseAdHelper(controller).start();
    }

    @Override
    public final void onDownloadAdMaterialEnd() {
        LogUtils.d("AD--", "WHAT_DOWNLOAD_AD_MATERIAL_END");
        if (VastAdController.getPauseAdHelper(controller) != null) {
            VastAdController.getPauseAdHelper(controller).stop(true);
        }
    }

    @Override
    public final void onRequestImageEnd(Bitmap bitmap) {
        LogUtils.d("AD--", " LOAD_PAUSE_AD_IMG_SUCCESS");
        // Message.obtain takes a pooled message; if the controller has no handler, the bitmap is
        // simply not delivered.
        Message msg = Message.obtain();
        msg.what = 20008;
        msg.obj = bitmap;
        if (VastAdController.getHandler(controller) != null) {
            VastAdController.getHandler(controller).sendMessage(msg);
        }
    }
}
