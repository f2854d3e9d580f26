/*
 * Reports single transmit requests and jump events through an AdRequester. report swallows every
 * error, while reportJump lets any exception reach its caller.
 */
package app.ads.request.queue;

import app.ad.model.TransmitRequest;
import app.ad.request2.AdRequester;
import ad.presenter.AdPresenterBase;

public class EventReporter extends AdPresenterBase {




    AdRequester store = new AdRequester();



    public void report(TransmitRequest request) {

        try {
            store.sendAdRequest(request);
        } catch (Throwable e) {

        }
    }

    /**
     * 上报跳转的事件
     */
    public void reportJump(long time, String msg, int code) {
        store.reportJump(time, msg, code);
    }




}
