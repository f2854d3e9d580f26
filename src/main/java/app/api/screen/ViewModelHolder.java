/*
 * Holds an ApiRequestBuilder that its constructor asks getUserStore() to inject.
 */
package app.api.screen;

import app.net.request.ApiRequestBuilder;
import app.net.rx.RxHelper;

public class ViewModelHolder extends RxHelper {

    public ApiRequestBuilder requestFactory;

    public ViewModelHolder() {
        getUserStore().inject(this);
    }

}
