/*
 * Holds an ApiRequestBuilder that its constructor has injected, and implements MarkerInterface
 * without adding methods.
 */
package app.api.screen;

import app.data.repository.MarkerInterface;
import app.net.request.ApiRequestBuilder;
import app.net.rx.RxHelper;

public class TaskViewModelHolder extends RxHelper implements MarkerInterface {

    public ApiRequestBuilder requestFactory;

    public TaskViewModelHolder() {
        getUserStore().inject(this);
    }
}
