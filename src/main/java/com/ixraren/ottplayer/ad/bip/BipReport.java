/*
 * Concrete report type that adds event type, count, request URL and request code to the base
 * report's query fields and supplies the fixed endpoint that the encoded query is appended to.
 */
package com.ixraren.ottplayer.ad.bip;

public final class BipReport extends BaseBipReport {
    public static final long serialVersionUID = 5034214521909979L;
    /**
     * Int fields are emitted only when nonzero, so an eventType or count of 0 is left out of the
     * query.
     */
    @BipParam(key = "et")
    public int eventType;
    @BipParam(key = "cnt")
    public int count;
    @BipParam(key = "rqul")
    public String requestUrl;
    @BipParam(key = "rqcd")
    public String requestCode;

    public final void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public final void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    final public String getBaseUrl() {
        // Ends in '?' because buildQuery appends the encoded parameter string directly after this
        // URL.
        return "http://ads.data.ott.example/err/1.html?";
    }
}
