package app.data.repository

import com.wellavex.provider.dal.net.http.entity.play.PlayDetailRoot
import io.reactivex.Observable

/**
 * 视频详情仓库接口。
 */
interface PlayDetailService {

    /**
     * 加载播放详情信息
     * @param videoId 视频 ID
     * @param source 来源类型
     * @return 播放详情数据
     */
    fun loadPlayDetail(videoId: String, source: String): Observable<PlayDetailRoot>
}
