/*
 * Holds an ApiRequestBuilder that is set by injection during construction, and defines no request
 * methods.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;
import app.net.rx.RxHelper;

public class CommonService extends RxHelper {

    public ApiRequestBuilder requestFactory;
    public CommonService() {
        getUserStore().inject(this);
    }

}
