package app.data.repository

import com.wellavex.provider.dal.net.http.entity.playlist.PlayListEntity
import io.reactivex.Observable

/**
 * 播放列表仓库接口。
 */
interface PlayListService {
    /**
     * 分页加载播放列表。
     *
     * @param page 页码
     * @return 播放列表数据
     */
    fun loadPlayLists(page: Int): Observable<List<PlayListEntity>>
}
