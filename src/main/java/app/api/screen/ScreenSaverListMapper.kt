/*
 * Pulls the entity list out of a screen saver response for mapBizResponse in
 * ScreenSaverApi.fetchScreenSavers. The return type is nullable, so the result is null whenever
 * data.list is.
 */
package app.api.screen

import app.util.function.ValuePredicate
import com.wellavex.provider.dal.net.http.entity.pingbao.ScreenSaverEntity
import com.wellavex.provider.dal.net.http.response.pingbao.ScreenSaverResponse

class ScreenSaverListMapper : ValuePredicate<ScreenSaverResponse, List<ScreenSaverEntity>?> {
    override fun test(screenSaverResponse: ScreenSaverResponse): List<ScreenSaverEntity>? {
        return screenSaverResponse.data.list
    }

    companion object {
        val INSTANCE = ScreenSaverListMapper()
    }
}
