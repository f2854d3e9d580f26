package app.data.repository

import com.wellavex.provider.dal.net.http.entity.shortvideo.video.ShortVideoListItemEntity
import io.reactivex.Observable

/**
 * 短视频列表仓库接口。
 */
interface ShortVideoListService {
    /** 加载短视频列表 */
    fun loadShortVideoList(): Observable<List<ShortVideoListItemEntity>>
}
