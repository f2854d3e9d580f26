/*
 * Serves the play-detail screen's data needs. Most methods build a request with the injected
 * ApiRequestBuilder, run it with execute on a network scheduler, and reduce the response through
 * checkResponse or a map to the single value the caller observes. A JSON list of play records is
 * also cached in SpUtil preferences: loadPlayRecords reads it, checkJumpPermission merges server
 * records into it through persistPlayRecords, and deletePlayRecords prunes it through
 * removeRecordById. The injected builder must be set before any request method runs.
 */
package com.wellavex.provider.bll.interactor.impl

import app.json.GsonConverter
import app.json.GsonProvider
import app.detail.model.PlayDetailOtherInfo
import app.net.request.ApiRequestBuilder
import app.net.url.ApiUrls
import app.device.util.StringUtils2
import app.net.rx.RxHelper
import app.data.repository.PlayService
import app.data.rx.RxTransformers
import com.google.gson.reflect.TypeToken
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig
import com.wellavex.provider.dal.net.http.entity.login.SupplyVipInfoEntity
import com.wellavex.provider.dal.net.http.entity.play.DetailAlertInfo
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailRoot
import com.wellavex.provider.dal.net.http.entity.play.PlayRecordItem
import com.wellavex.provider.dal.net.http.entity.video.detail.BestvPauseAd
import com.wellavex.provider.dal.net.http.entity.video.detail.TriviaVideoData
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse
import com.wellavex.provider.dal.net.http.response.login.SupplyVipInfoResponse
import com.wellavex.provider.dal.net.http.response.video.PlayRecordAddResponse
import com.wellavex.provider.dal.net.http.response.video.PlayRecordResponse
import com.wellavex.provider.dal.net.http.response.video.detail.BestvPauseAdResponse
import com.wellavex.provider.dal.net.http.response.video.detail.DetailAlertResponse
import com.wellavex.provider.dal.net.http.response.video.detail.PlayAuthResponse
import com.wellavex.provider.dal.net.http.response.video.detail.PlayDetailOtherInfoResponse
import com.wellavex.provider.dal.net.http.response.video.detail.PlayDetailResponse
import com.wellavex.provider.dal.net.http.response.video.detail.PlayUrlResponse
import com.wellavex.provider.dal.prefs.SpUtil
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import javax.inject.Inject

class PlayVideoDetailInteractorImpl : RxHelper(),  PlayService {

    /**
     * Builds every network request in this class. Because it is lateinit, any request made before
     * injection has filled it throws.
     */
    @Inject
    lateinit var xRequestCreator: ApiRequestBuilder

    init {
        // Fills xRequestCreator at construction, so request methods can be called as soon as the
        // object exists.
        userStore.inject(this)
    }

    override fun loadSupplyVipInfo(
        userId: String,
        category: String
    ): Observable<SupplyVipInfoEntity> {

        // POSTs the user id and category. This is the only call that subscribes on the download
        // scheduler instead of subscribeOnNet; checkResponse then emits the response's data.
        return xRequestCreator.createHttpsRequest("/v3/vip/supply")
            .apply {
                usePost()
                addParameter("user_id", userId)
                addParameter("category", category)
            }
            .execute(SupplyVipInfoResponse::class.java)
            .subscribeOn(RxTransformers.downloadScheduler())
            .compose(checkResponse { it.data })
    }

    override fun loadPlayRecords(): Observable<List<PlayRecordItem>> {
        // Parses the cached JSON into a list. A null Gson result becomes an empty list, because
        // RxJava's map fails the stream when it returns null.
        val REQUEST =
            Function<String, List<PlayRecordItem>> { json ->
                GsonProvider.getOriginalGson().fromJson<List<PlayRecordItem>>(
                    json,
                    object : TypeToken<List<PlayRecordItem>>() {

                    }.type
                ) ?: emptyList()
            }
        // Rebuilds each record's recordJump from its stored jumpJson string, changing the parsed
        // items in place.
        val ADAPTER =  Consumer<PlayRecordItem> { playRecordBean ->
            playRecordBean.recordJump = GsonProvider.getGson().fromJson(
                playRecordBean.jumpJson,
                JumpConfig::class.java
            )
        }

        // Observable.just reads the preference when this method is called, not on subscribe. The
        // list is flattened so ADAPTER runs per item, then gathered back with toList into one
        // emission. No scheduler is applied, so the work runs on the subscribing thread.
        return Observable.just(
            SpUtil.getString(
                SpUtil.SpKey.SP_KEY_VIDEO_PLAY_RECORD,
                ""
            )
        )
            .map(REQUEST)
            .flatMap { Observable.fromIterable(it) }
            .doOnNext(ADAPTER)
            .toList()
            .toObservable()
    }

    /**
     * Emits true only when haveauth equals 1; any other value gives false. The response code is
     * not checked here.
     */
    override fun hasPlayPermission(aid: String): Observable<Boolean> {
        return xRequestCreator.createHttpsRequest("/v4/linkplayer/haveauth")
            .apply {
                usePost()
                addParameter("aid", aid)
            }
            .execute(PlayAuthResponse::class.java)
            .compose(RxTransformers.subscribeOnNet())
            .map { it.data.haveauth == 1 }
    }

    override fun loadDetailAlert(): Observable<DetailAlertInfo> {
        // Sets an explicit Gson converter, then checkResponse reduces the response to its alert
        // info.
        return xRequestCreator.createHttpsRequest(ApiUrls.PlayDetailApi.detailAdvert)
            .apply {
                usePost()
                setResponseConverter(GsonConverter.create(GsonProvider.getGson()))
            }
            .execute(DetailAlertResponse::class.java)
            .compose(RxTransformers.subscribeOnNet())
            .compose(checkResponse(DetailAlertResponse::getAlertInfo))
    }

    override fun loadPauseAds(): Observable<List<BestvPauseAd>> {
        return xRequestCreator.createHttpsRequest(ApiUrls.PlayDetailApi.suspendAd)
            .apply {
                useGet()
            }
            .execute(BestvPauseAdResponse::class.java)
            .compose(RxTransformers.subscribeOnNet())
            .compose(checkResponse(BestvPauseAdResponse::getDataBean))
            .doOnNext {
                // Stores whether getPlayUrlShow equals 1 on every successful load, before the ad
                // list is emitted.
                SpUtil.putBoolean(
                    SpUtil.SpKey.SP_KEY_BESTV_PLAY_URL_SHOW,
                    it.getPlayUrlShow() == 1
                )
            }
            .map { it.getList() }
    }

    /**
     * 从本地播放记录缓存中移除指定 id 的记录，id 为空时清空缓存
     */
    private fun removeRecordById(id: String) {
        // An empty id clears the whole cache by writing an empty JSON array rather than removing a
        // single entry.
        if (StringUtils2.isEmpty(id)) {
            SpUtil.putString(
                SpUtil.SpKey.SP_KEY_VIDEO_PLAY_RECORD,
                GsonProvider.getOriginalGson().toJson(ArrayList<PlayRecordItem>())
            )
            return
        }
        val aString = SpUtil.getString(SpUtil.SpKey.SP_KEY_VIDEO_PLAY_RECORD, "")
        // With no cached string there is nothing to prune, and nothing is written.
        if(!StringUtils2.isEmpty(aString)){
            val records:MutableList<PlayRecordItem> = GsonProvider.getOriginalGson().fromJson(
                aString,
                object : TypeToken<List<PlayRecordItem>>() {}.type
            )
            // Only the first record whose id matches is removed. The break is required: removing
            // from the list during the for-each loop would throw ConcurrentModificationException
            // on the next step.
            for(item in records){
                if(StringUtils2.equals(item.id, id)){
                    records.remove(item)
                    break
                }
            }
            SpUtil.putString(
                SpUtil.SpKey.SP_KEY_VIDEO_PLAY_RECORD,
                GsonProvider.getOriginalGson().toJson(records)
            )
        }
    }

    /**
     * Expects a non-empty list; only records[0] is merged into an existing cache. It subscribes at
     * once and runs synchronously on the calling thread.
     */
    private fun persistPlayRecords(records: List<PlayRecordItem>) {
        //更新播放记录缓存
        Observable.just(records)
            .doOnNext {
                // The cache is read fresh each time, so this merge acts on whatever
                // removeRecordById or an earlier merge last wrote.
                val aString = SpUtil.getString(SpUtil.SpKey.SP_KEY_VIDEO_PLAY_RECORD, "")
                if(!StringUtils2.isEmpty(aString)){
                    val records:MutableList<PlayRecordItem> = GsonProvider.getOriginalGson().fromJson(
                        aString,
                        object : TypeToken<List<PlayRecordItem>>() {}.type
                    )
                    for(item in records){
                        // A cached entry counts as the same record only when both aid and
                        // play_source match. Example: cache [A, B, C] and a new B' matching B
                        // gives [B', A, C].
                        if(StringUtils2.equals(item.aid, it[0].aid)
                            && StringUtils2.equals(item.play_source, it[0].play_source)){
                            records.remove(item)
                            break
                        }
                    }
                    // The newest record always goes to the front, so replaying moves an entry to
                    // the top instead of adding a duplicate.
                    records.add(0, it[0])
                    SpUtil.putString(
                        SpUtil.SpKey.SP_KEY_VIDEO_PLAY_RECORD,
                        GsonProvider.getOriginalGson().toJson(records)
                    )
                }else{
                    // With an empty cache, the whole server list is stored as given, not only its
                    // first element.
                    SpUtil.putString(
                        SpUtil.SpKey.SP_KEY_VIDEO_PLAY_RECORD,
                        GsonProvider.getOriginalGson().toJson(it)
                    )
                }
            }.subscribe()
    }

    override fun loadDetailByVideoId(id: String): Observable<PlayDetailRoot> {
        // Fetches detail by video id over plain HTTP, unlike the iqiyiDetail lookups, which use
        // HTTPS.
        return xRequestCreator.createHttpRequest("/v4/linkplayer/detail")
            .apply {
                useGet()
                addParameter("id", id)
                setResponseConverter(GsonConverter.create(GsonProvider.getGson()))
            }
            .execute(PlayDetailResponse::class.java)
            .compose(RxTransformers.subscribeOnNet())
            .compose(checkResponse(PlayDetailResponse::getData))

    }

    override fun loadDetailByAlbumId(id: String): Observable<PlayDetailRoot> {
        // Album, program, collection and loadPlayDetailById lookups share this endpoint. They
        // differ only in the player value: 43 here, 2 for programs, none for collections and 77
        // for loadPlayDetailById.
        return xRequestCreator.createHttpsRequest(ApiUrls.PlayDetailApi.iqiyiDetail)
            .apply {
                useGet()
                addParameter("player", 43)
                addParameter("id", id)
                setResponseConverter(GsonConverter.create(GsonProvider.getGson()))
            }
            .execute(PlayDetailResponse::class.java)
            .compose(RxTransformers.subscribeOnNet())
            .compose(checkResponse(PlayDetailResponse::getData))
    }


    override fun loadTriviaData(aid: String, time: String): Observable<TriviaVideoData> {
        // Emits the raw TriviaVideoData without checkResponse, so a server error code reaches the
        // caller as ordinary data.
        return xRequestCreator.createHttpsRequest(ApiUrls.PlayDetailApi.spot)
            .apply {
                useGet()
                addParameter("aid", aid)
                addParameter("time", time)
                setResponseConverter(GsonConverter.create(GsonProvider.getGson()))
            }
            .execute(TriviaVideoData::class.java)
            .compose(RxTransformers.subscribeOnNet())
    }

    override fun loadPlayUrl(
        aid: String,
        videoId: String
    ): Observable<PlayUrlResponse.PlayUrlData> {
        // POSTs aid and videoId, and checkResponse reduces the response to its PlayUrlData.
        return xRequestCreator.createHttpsRequest("/haqu-web/video/play/url")
            .apply {
                usePost()
                addParameter("aid", aid)
                addParameter("videoId", videoId)
            }
            .execute(PlayUrlResponse::class.java)
            .compose(RxTransformers.subscribeOnNet())
            .compose(checkResponse(PlayUrlResponse::getData))
    }


    override fun loadDetailByProgramId(id: String): Observable<PlayDetailRoot> {
        return xRequestCreator.createHttpsRequest(ApiUrls.PlayDetailApi.iqiyiDetail)
            .apply {
                useGet()
                addParameter("player", 2)
                addParameter("id", id)
                setResponseConverter(GsonConverter.create(GsonProvider.getGson()))
            }
            .execute(PlayDetailResponse::class.java)
            .compose(RxTransformers.subscribeOnNet())
            .compose(checkResponse(PlayDetailResponse::getData))
    }

    override fun loadDetailByCollectionId(id: String): Observable<PlayDetailRoot> {
        return xRequestCreator.createHttpsRequest(ApiUrls.PlayDetailApi.iqiyiDetail)
            .apply {
                useGet()
                // Unlike the other iqiyiDetail lookups, this one sends no player parameter.
                addParameter("id", id)
                setResponseConverter(GsonConverter.create(GsonProvider.getGson()))
            }
            .execute(PlayDetailResponse::class.java)
            .compose(RxTransformers.subscribeOnNet())
            .compose(checkResponse(PlayDetailResponse::getData))
    }

    override fun loadPlayExtraInfo(
        aid: String,
        player: String
    ): Observable<PlayDetailOtherInfo> {
        // Sends a fixed pgtype of 1 and the current time in milliseconds as times, so each call
        // carries a distinct timestamp.
        return xRequestCreator.createHttpRequest(ApiUrls.PlayDetailApi.postDetailInfo)
            .apply {
                usePost()
                addParameter("aid", aid)
                addParameter("pgtype", "1")
                addParameter("player", player)
                addParameter("times", System.currentTimeMillis())
            }
            .execute(PlayDetailOtherInfoResponse::class.java)
            .compose(RxTransformers.subscribeOnNet())
            .map {
                // Copies the five response fields into an anonymous PlayDetailOtherInfo, leaving
                // the response type out of the caller's view.
                object : PlayDetailOtherInfo(
                    it.playRecord,
                    it.isCollect,
                    it.singleBuy,
                    it.vipInfo,
                    it.isInBlacklist
                ) {}
            }
    }

    override fun checkJumpPermission(
        aid: String,
        cid: String,
        config: JumpConfig?,
        player: String
    ): Observable<Boolean> {

        // Reports the play position to the server. With a config, lastplay carries its JSON and
        // status is 1; without one, lastplay is empty and status is 0.
        return xRequestCreator.createHttpRequest(ApiUrls.PlayDetailApi.playRecord)
            .apply {
                usePost()
                addParameter("aid", aid)
                addParameter("cid", cid)
                addParameter("lastplay", if (config == null) "" else GsonProvider.getGson().toJson(config))
                addParameter("status", if (config == null) 0 else 1)
                addParameter("player", player)
            }
            .execute(PlayRecordAddResponse::class.java)
            .compose(RxTransformers.subscribeOnNet())
            .doOnNext { response->persistPlayRecords(response.playRecordItems) }
            .map { it.code == 0 }
    }


    /**
     * ids is sent to the server as is. The same string is then handed to removeRecordById, which
     * compares it to single record ids.
     */
    override fun deletePlayRecords(ids: String): Observable<Boolean> {
        return xRequestCreator.createHttpRequest(ApiUrls.PlayDetailApi.delPlayRecord)
            .apply {
                usePost()
                addParameter("ids", ids)
            }
            .execute(BaseHttpResponse::class.java)
            .compose(RxTransformers.subscribeOnNet())
            .map { it.code == 0 }
            .doOnNext { removeRecordById( ids) }
    }


    override fun loadPlayDetailById(id: String): Observable<PlayDetailRoot> {
        return xRequestCreator.createHttpsRequest(ApiUrls.PlayDetailApi.iqiyiDetail)
            .apply {
                useGet()
                addParameter("player", 77)
                addParameter("id", id)
                setResponseConverter(GsonConverter.create(GsonProvider.getGson()))
            }
            .execute(PlayDetailResponse::class.java)
            .compose(RxTransformers.subscribeOnNet())
            .compose(checkResponse(PlayDetailResponse::getData))
    }

    override fun loadRecentPlayRecords(): Observable<List<PlayRecordItem>> {
        // Reads the server's record list only; unlike checkJumpPermission, it neither reads nor
        // writes the local cache.
        return xRequestCreator.createHttpRequest(ApiUrls.PlayDetailApi.playRecordList)
            .apply {
                usePost()
            }
            .execute(PlayRecordResponse::class.java)
            .compose(RxTransformers.subscribeOnNet())
            .compose(checkResponse { it.playRecords })
    }

    override fun loadPlayToken(aid: String, epid: String, userId: String): Observable<String> {
        // Parses with PlayUrlResponse and emits data.url directly, with no checkResponse step
        // before reading data.
        return xRequestCreator.createHttpsRequest("/v4/linkplayer/postplayurl")
            .apply {
                usePost()
                addParameter("aid", aid)
                addParameter("epid", epid)
                addParameter("userid", userId)
            }
            .execute(PlayUrlResponse::class.java)
            .compose(RxTransformers.subscribeOnNet())
            .map { it.data.url }
    }

}
