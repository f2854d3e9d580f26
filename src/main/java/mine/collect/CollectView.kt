/*
 * Callbacks the collection presenter uses. showEmpty and showError receive a type string: either
 * the favourites type passed to loadCollectList, or "3", "4" or "5" for topic collections, videos
 * in a topic and play records.
 */
package mine.collect

import app.mvp.view.PlayerHost
import com.wellavex.provider.dal.net.http.entity.play.PlayRecordItem
import com.wellavex.provider.dal.net.http.response.collect.CollectListEntity
import com.wellavex.provider.dal.net.http.response.collect.CollectVideoAndTopicResponse

interface CollectView : PlayerHost {

    fun showCollectList(collectListEntity: CollectListEntity)

    /**
     * Receives both topic collections and the videos of one topic, told apart by the response's
     * type field.
     */
    fun showVideoTopicList(collectVideoAndTopicResponse: CollectVideoAndTopicResponse)

    fun showRecords(recordList: List<PlayRecordItem>)

    fun showEmpty(type: String)

    fun showError(type: String)
}
