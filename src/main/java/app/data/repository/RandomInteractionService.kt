package app.data.repository

import com.wellavex.provider.dal.net.http.entity.video.random.RandomCommentData
import com.wellavex.provider.dal.net.http.entity.video.random.RandomLookAtData
import io.reactivex.Observable

/**
 * 随机交互仓库接口。
 */
interface RandomInteractionService {
    /**
     * 加载随机评论。
     * @param count 评论数量
     */
    fun loadRandomComments(videoId: String, count: Int): Observable<RandomCommentData>

    /**
     * 加载随机看点数据。
     */
    fun loadRandomLookAt(count: Int): Observable<RandomLookAtData>
}
