/*
 * Sends a list of transmit requests as ad exposures through TransmitUploader. Any throwable is
 * swallowed, so callers never see an upload failure.
 */
package app.ads.request.queue;

import java.util.List;

import app.ad.model.TransmitRequest;
import app.transmit.TransmitUploader;
import ad.presenter.AdPresenterBase;

public class BatchReporter extends AdPresenterBase {


    private TransmitUploader store = new TransmitUploader();

    public void reportBatch(List<TransmitRequest> list) {


        try {
            store.uploadAdExposures(list);
        } catch (Throwable e) {

        }
    }


}
