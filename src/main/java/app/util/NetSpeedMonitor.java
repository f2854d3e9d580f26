package app.util;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;

/**
 * While started, tells a handler the download speed once a second: message 100 with the speed
 * text ("12 KB/s") as obj.
 */
public class NetSpeedMonitor {
    private Handler handler;
    private long lastBytes;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            Handler target = handler;
            if (target == null) {
                return;
            }
            long bytes = TrafficStats.getTotalRxBytes();
            long perSecond = lastBytes > 0 && bytes >= lastBytes ? bytes - lastBytes : 0;
            lastBytes = bytes;
            target.sendMessage(Message.obtain(target, 100, perSecond / 1024 + " KB/s"));
            target.postDelayed(this, 1000);
        }
    };

    public void start(Handler handler) {
        stop();
        this.handler = handler;
        lastBytes = TrafficStats.getTotalRxBytes();
        handler.postDelayed(tick, 1000);
    }

    public void stop() {
        if (handler != null) {
            handler.removeCallbacks(tick);
            handler = null;
        }
    }
}
