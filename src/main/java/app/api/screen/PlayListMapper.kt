/*
 * Unwraps a play-list response to the list nested inside its data, for passing to mapBizResponse
 * through the shared instance.
 */
package app.api.screen

import app.util.function.ValuePredicate
import com.wellavex.provider.dal.net.http.entity.playlist.PlayListEntity
import com.wellavex.provider.dal.net.http.response.playlist.PlayListResponse

class PlayListMapper : ValuePredicate<PlayListResponse, List<PlayListEntity>?> {
    override fun test(response: PlayListResponse?): List<PlayListEntity>? {
        // The !! makes a null response throw NullPointerException instead of returning null.
        return extractList(response!!)
    }

    fun extractList(response: PlayListResponse): List<PlayListEntity> {
        return response.data.list
    }

    companion object {
        @JvmField
        val instance: PlayListMapper = PlayListMapper()
    }
}
