/*
 * Reduces a response to whether isBizSucceed(true) holds. ScreenSaverApi.updateScreenSaver maps
 * through the shared INSTANCE.
 */
package app.api.screen

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse
import io.reactivex.functions.Function

class ClickResultPredicate : Function<BaseHttpResponse, Boolean> {
    override fun apply(baseHttpResponse: BaseHttpResponse): Boolean {
        return baseHttpResponse.isBizSucceed(true)
    }

    companion object {
        val INSTANCE = ClickResultPredicate()
    }
}
