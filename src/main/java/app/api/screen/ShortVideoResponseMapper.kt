/*
 * Reduces a short-video top response to its item list, for ShortVideoListRequester through the
 * shared instance.
 */
package app.api.screen

import app.util.function.ValuePredicate
import com.wellavex.provider.dal.net.http.entity.shortvideo.video.ShortVideoListItemEntity
import com.wellavex.provider.dal.net.http.response.main_short_video.MainNewShortVideoTopResponse

class ShortVideoResponseMapper : ValuePredicate<MainNewShortVideoTopResponse, List<ShortVideoListItemEntity>?> {
    override fun test(response: MainNewShortVideoTopResponse?): List<ShortVideoListItemEntity>? {
        // A null response throws NullPointerException at the !! rather than mapping to null.
        return extractList(response!!)
    }

    fun extractList(response: MainNewShortVideoTopResponse): List<ShortVideoListItemEntity> {
        // Here data is itself the list, whereas PlayListMapper reads data.list.
        return response.data
    }

    companion object {
        @JvmField
        val instance: ShortVideoResponseMapper = ShortVideoResponseMapper()
    }
}
