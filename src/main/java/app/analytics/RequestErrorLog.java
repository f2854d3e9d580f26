/*
 * Exception event for a failed request, holding its URL, its message and, when present, the
 * response body.
 */
package app.analytics;

import android.text.TextUtils;

public class RequestErrorLog extends ExceptionLog {

    public RequestErrorLog(String url,
                           String exceptionType,
                           String exceptionMessage,
                           String response) {
        super(exceptionType);
        put("url", url);
        put("exception_msg", exceptionMessage);
        // A null or empty response leaves the "response" key out entirely.
        if (!TextUtils.isEmpty(response)) {
            put("response", response);
        }
    }

}
