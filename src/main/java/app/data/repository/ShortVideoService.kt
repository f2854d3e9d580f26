package app.data.repository

import com.wellavex.provider.dal.net.http.entity.mine.ShortVideoCollectInfo
import com.wellavex.provider.dal.net.http.entity.shortvideo.nav.ShortVideoNavRoot
import com.wellavex.provider.dal.net.http.entity.shortvideo.video.ShortVideoListRoot
import com.wellavex.provider.dal.net.http.response.shortvideo.ShortNewUrl
import io.reactivex.Observable

/**
 * 短视频仓库接口。
 *
 * 提供短视频核心数据加载：
 * - 短视频分页列表
 * - 新格式播放链接
 * - 推荐视频列表
 * - 用户短视频收藏列表
 */
interface ShortVideoService {

    /** 加载短视频分页列表 */
    fun loadShortVideoPage(page: Int, size: Int, affirm: String): Observable<ShortVideoListRoot>

    /** 加载推荐短视频 */
    fun loadShortVideoRecommend(page: Int, size: Int, affirm: String): Observable<ShortVideoListRoot>

    /** 加载用户收藏短视频列表 */
    fun loadShortVideoCollects(page: Int, size: Int, affirm: String): Observable<List<ShortVideoCollectInfo>>

    /** 加载短视频个数 */
    fun countShortVideos(categoryId: String, affirm: String): Observable<Int>

    /** 关注或取消关注短视频 */
    fun followShortVideo(userId: String, state: String, affirm: String): Observable<Boolean>

    /** 加载短视频导航 */
    fun loadShortVideoNav(): Observable<ShortVideoNavRoot>

    /** 加载短视频新格式链接 */
    fun loadShortNewUrl(sid: String, uuid: String): Observable<ShortNewUrl>
}
