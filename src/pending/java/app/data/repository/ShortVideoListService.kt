package app.data.repository

import com.wellavex.provider.dal.net.http.entity.shortvideo.video.ShortVideoListItemEntity
import g.a.l_2

/**
 * 短视频列表仓库接口。
 */
interface ShortVideoListService {
    /** 加载短视频列表 */
    fun loadShortVideoList(): l_2<List<ShortVideoListItemEntity>>
}
