package app.data.repository

import app.detail.model.PlayDetailOtherInfo
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig
import com.wellavex.provider.dal.net.http.entity.login.SupplyVipInfoEntity
import com.wellavex.provider.dal.net.http.entity.play.DetailAlertInfo
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailRoot
import com.wellavex.provider.dal.net.http.entity.play.PlayRecordItem
import com.wellavex.provider.dal.net.http.entity.video.detail.BestvPauseAd
import com.wellavex.provider.dal.net.http.entity.video.detail.TriviaVideoData
import com.wellavex.provider.dal.net.http.response.video.detail.PlayUrlResponse
import io.reactivex.Observable

/**
 * 播放仓库接口。
 *
 * 管理视频播放相关的各类数据：
 * - 暂停广告、花絮
 * - 播放详情
 * - 播放链接、播放权限、播放令牌
 * - 播放上报
 * - 播放记录
 * - 会员信息加载
 */
interface PlayService {
    /** 加载会员补充信息 */
    fun loadSupplyVipInfo(userId: String, vipType: String): Observable<SupplyVipInfoEntity>

    /** 加载播放记录列表 */
    fun loadPlayRecords(): Observable<List<PlayRecordItem>>

    /** 检查播放权限 */
    fun hasPlayPermission(id: String): Observable<Boolean>

    /** 加载详情页提示信息 */
    fun loadDetailAlert(): Observable<DetailAlertInfo>

    /** 加载暂停广告列表 */
    fun loadPauseAds(): Observable<List<BestvPauseAd>>

    /** 加载播放详情 */
    fun loadPlayDetailById(playId: String): Observable<PlayDetailRoot>

    /** 加载最近播放记录列表 */
    fun loadRecentPlayRecords(): Observable<List<PlayRecordItem>>

    /** 检查跳转权限 */
    fun checkJumpPermission(
        detailId: String,
        regionCode: String,
        jumpConfig: JumpConfig?,
        disable: String
    ): Observable<Boolean>

    /** 加载播放令牌 */
    fun loadPlayToken(playId: String, playType: String, playCollection: String): Observable<String>

    /** 删除播放记录 */
    fun deletePlayRecords(ids: String): Observable<Boolean>

    /** 加载普通视频详情 */
    fun loadDetailByVideoId(
        videoId: String
    ): Observable<PlayDetailRoot>

    /** 加载专辑详情 */
    fun loadDetailByAlbumId(
        albumId: String
    ): Observable<PlayDetailRoot>

    /** 加载花絮视频数据 */
    fun loadTriviaData(id: String, type: String): Observable<TriviaVideoData>

    /** 加载播放链接 */
    fun loadPlayUrl(id: String, type: String): Observable<PlayUrlResponse.PlayUrlData>

    /** 加载电影详情 */
    fun loadDetailByProgramId(programId: String): Observable<PlayDetailRoot>

    /** 加载合集详情 */
    fun loadDetailByCollectionId(
        collectionId: String
    ): Observable<PlayDetailRoot>

    /** 加载额外信息 */
    fun loadPlayExtraInfo(id: String, type: String): Observable<PlayDetailOtherInfo>
}
