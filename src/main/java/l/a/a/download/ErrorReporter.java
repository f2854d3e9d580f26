package l.a.a.download;

import ad.presenter.AdPresenterBase;
import app.device.DeviceInfoReporter;
import app.ad.callback3.BaseCallback;
import app.ad.model.AdContent;

public class ErrorReporter extends AdPresenterBase {
    public BaseCallback logger;
    public DeviceInfoReporter tracker;

    public ErrorReporter() {

        this.tracker = new DeviceInfoReporter();
        this.logger = new BaseCallback();

    }


    public void reportOpenHtmlError(String errorMsg) {
        logger.onError(BaseCallback.ErrorType2.OPENHTMLERROR.getCode(),errorMsg);
    }

    public void reportValidateError(String msg) {
        logger.onError(BaseCallback.ErrorType2.VALIDATEERROR.getCode(),msg);
    }

    public void flushTracker() {
        this.tracker.report();
    }

    public  void reportMediaPlayerError(AdContent adContent) {
        logger.onError(BaseCallback.ErrorType2.MEDIAPLAYERERROR.getCode(),adContent.toString());
    }


}
