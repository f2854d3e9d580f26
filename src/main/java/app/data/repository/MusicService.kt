package app.data.repository

import app.detail.model.PlayDetailOtherInfo
import com.wellavex.provider.dal.net.http.response.musicdetail.MusicDetailResponse
import io.reactivex.Observable

/**
 * 音乐播放仓库接口。
 *
 * 提供音乐播放相关数据：
 * - 保存音乐状态
 * - 加载音乐信息
 * - 加载音乐详情
 */
interface MusicService {
    /**
     * 保存音乐状态。
     *
     * @return Observable<Boolean> — 是否成功
     */
    fun saveMusicState(singerName: String?, name: String?, userId: String?): Observable<Boolean>

    /**
     * 加载音乐信息。
     *
     * @return Observable<PlayDetailOtherInfo> — 音乐信息实体
     */
    fun loadMusicInfo(userId: String?): Observable<PlayDetailOtherInfo>

    /**
     * 加载音乐详情。
     *
     * @param id 音乐 ID
     * @return Observable<musicData> — 音乐详情数据
     */
    fun loadMusicDetail(id: String): Observable<MusicDetailResponse.musicData>
}
