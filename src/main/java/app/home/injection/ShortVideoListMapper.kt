/*
 * Unwraps a short-video list response into its item list, so an RxJava map step passes subscribers
 * only the entries.
 */
package app.home.injection

import com.wellavex.provider.dal.net.http.entity.shortvideo.video.ShortVideoListItemEntity
import com.wellavex.provider.dal.net.http.entity.shortvideo.video.ShortVideoListRoot
import io.reactivex.functions.Function

object ShortVideoListMapper : Function<ShortVideoListRoot, List<ShortVideoListItemEntity>> {
    override fun apply(root: ShortVideoListRoot): List<ShortVideoListItemEntity> {
        return root.list
    }
}
