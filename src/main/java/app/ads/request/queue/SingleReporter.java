/*
 * Passes one monitor cache entry to MonitorUploader and discards any error, so the queue worker
 * that calls it keeps running.
 */
package app.ads.request.queue;

import app.ad.model.MonitorCache;
import app.transmit.MonitorUploader;
import ad.presenter.AdPresenterBase;

public class SingleReporter extends AdPresenterBase {


    private MonitorUploader store = new MonitorUploader();

    public void report(MonitorCache monitorCache) {

        try {
 
            store.reportMonitor(monitorCache);
        } catch (Throwable e) {
 
        }
    }


}
