/*
 * Holds an error-type enum whose constants carry fixed integer codes, and an onError hook that
 * does nothing here.
 */
package app.ad.callback3;

import app.ads.request.core.RequestFactory2;

public class BaseCallback {

    public BaseCallback() {
        // The created factory is not stored, so the constructor's only effect is whatever
        // RequestFactory2's constructor does.
        new RequestFactory2();
    }

    public enum ErrorType2 {
        MEDIAPLAYERERROR(1),
        OPENHTMLERROR(2),
        REALTIMEAD(3),
        VALIDATEERROR(4);
        
        public int code;

        private ErrorType2(int i) {
            this.code = i;
        }

   public int getCode() {
            return this.code;
        }
    }

    /**
     * The body is empty; a subclass can override it to receive an error code and message.
     */
    public void onError(int i, String str) {
    }
}
