/*
 * Implements MarkerService with no methods of its own and only injects a request builder into
 * requestCreator.
 */
package app.api.screen

import app.data.repository.MarkerService
import app.net.request.ApiRequestBuilder
import app.net.rx.RxHelper
import javax.inject.Inject

class DefaultRequester : RxHelper(), MarkerService {

    @Inject
    lateinit var requestCreator: ApiRequestBuilder

    init {
        userStore.inject(this)
    }
}
