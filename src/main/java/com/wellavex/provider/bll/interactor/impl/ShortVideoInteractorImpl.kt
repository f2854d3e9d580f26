/*
 * Wraps the short-video and collection HTTP endpoints as RxJava Observables. Each method builds a
 * request through the injected xRequestCreator and sets its verb and parameters inside an apply
 * block. It then executes the request into a response class and subscribes on the download
 * scheduler. Finally it either unwraps a payload with RxHelper.mapResponseData or maps the whole
 * response through one of two private Function singletons. The request creator is the only shared
 * state, and the init block must inject it before any method is used.
 */
package com.wellavex.provider.bll.interactor.impl

import com.wellavex.provider.dal.net.http.entity.mine.ShortVideoCollectData
import com.wellavex.provider.dal.net.http.entity.mine.ShortVideoCollectInfo
import com.wellavex.provider.dal.net.http.entity.shortvideo.nav.ShortVideoNavRoot
import com.wellavex.provider.dal.net.http.entity.shortvideo.video.ShortVideoListRoot
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse
import com.wellavex.provider.dal.net.http.response.shortvideo.ShortNewUrl
import com.wellavex.provider.dal.net.http.response.shortvideo.ShortVIdeoNewUrlRsp
import com.wellavex.provider.dal.net.http.response.shortvideo.ShortVideoCollectResponse
import com.wellavex.provider.dal.net.http.response.shortvideo.ShortVideoListResponse
import com.wellavex.provider.dal.net.http.response.shortvideo.ShortVideoNavResponse

import app.net.request.ApiRequestBuilder as XRequestCreator
import app.net.rx.RxHelper
import app.data.repository.ShortVideoService
import app.data.rx.RxTransformers

import io.reactivex.Observable
import io.reactivex.functions.Function

class ShortVideoInteractorImpl : RxHelper(), ShortVideoService {

    /**
     * Assigned by the injection in init; because it is lateinit, reading it before that assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var xRequestCreator: XRequestCreator

    init {
        // Runs at construction, so the public methods can use xRequestCreator without checking it
        // themselves.
        getUserStore().inject(this)
    }

    /**
     * Sends page, pagesize and vodid as GET parameters. mapResponseData with
     * ShortVideoListResponse::getData narrows the result, so subscribers receive only the list
     * root.
     */
    override fun loadShortVideoPage(page: Int, pagesize: Int, vodid: String): Observable<ShortVideoListRoot> {
        return xRequestCreator.create("/v3/nav/svideolist")
                .apply {
                    useGet()
                    addParam("page", page)
                    addParam("pagesize", pagesize)
                    addParam("vodid", vodid)
                }
                .execute<ShortVideoListResponse>(ShortVideoListResponse::class.java)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.mapResponseData(ShortVideoListResponse::getData))
    }

    /**
     * Uses the same pipeline as loadShortVideoPage against another path, keyed by albumid instead
     * of vodid, and yields the same ShortVideoListRoot type.
     */
    override fun loadShortVideoRecommend(page: Int, pagesize: Int, albumid: String): Observable<ShortVideoListRoot> {
        return xRequestCreator.create("/v3/nav/svideoeplist")
                .apply {
                    useGet()
                    addParam("page", page)
                    addParam("pagesize", pagesize)
                    addParam("albumid", albumid)
                }
                .execute<ShortVideoListResponse>(ShortVideoListResponse::class.java)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.mapResponseData(ShortVideoListResponse::getData))
    }

    /**
     * The camel-case pageSize argument is posted under the lowercase key pagesize, as in the other
     * list calls. The response is parsed as ShortVideoCollectData and narrowed to its list
     * property.
     */
    override fun loadShortVideoCollects(page: Int, pageSize: Int, type: String): Observable<List<ShortVideoCollectInfo>> {
        return xRequestCreator.create("/v3/record/collectlist")
                .apply {
                    usePost()
                    addParam("page", page)
                    addParam("pagesize", pageSize)
                    addParam("type", type)
                }
                .execute<ShortVideoCollectData>(ShortVideoCollectData::class.java)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.mapResponseData(ShortVideoCollectData::list))
    }

    /**
     * Emits a Boolean that BizSucceedMapper computes from the whole BaseHttpResponse, instead of
     * unwrapping a payload.
     */
    override fun followShortVideo(type: String, rid: String, status: String): Observable<Boolean> {
        return xRequestCreator.create("/v3/record/collect")
                .apply {
                    usePost()
                    addParam("type", type)
                    addParam("rid", rid)
                    addParam("status", status)
                }
                .execute<BaseHttpResponse>(BaseHttpResponse::class.java)
                .subscribeOn(RxTransformers.downloadScheduler())
                .map(BizSucceedMapper)
    }

    override fun loadShortVideoNav(): Observable<ShortVideoNavRoot> {
        return xRequestCreator.create("/v3/nav/svideonav")
                .apply {
                    useGet()
                }
                .execute<ShortVideoNavResponse>(ShortVideoNavResponse::class.java)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.mapResponseData(ShortVideoNavResponse::getData))
    }

    /**
     * Posts the video id together with its old play address and emits the ShortNewUrl from the
     * response's data property. The value given to create here is a full address, not a path like
     * in the other calls.
     */
    override fun loadShortNewUrl(videoid: String, oldplayurl: String): Observable<ShortNewUrl> {
        return xRequestCreator.create("http://video-api.example/v3/nav/getsvideoplayurl")
                .apply {
                    usePost()
                    addParam("videoid", videoid)
                    addParam("oldplayurl", oldplayurl)
                }
                .execute<ShortVIdeoNewUrlRsp>(ShortVIdeoNewUrlRsp::class.java)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.mapResponseData(ShortVIdeoNewUrlRsp::data))
    }

    /**
     * Emits the response's status field as an Int through StatusMapper rather than a payload
     * object.
     */
    override fun countShortVideos(type: String, rid: String): Observable<Int> {
        return xRequestCreator.create("/v3/record/collectinfo")
                .apply {
                    usePost()
                    addParam("type", type)
                    addParam("rid", rid)
                }
                .execute<ShortVideoCollectResponse>(ShortVideoCollectResponse::class.java)
                .subscribeOn(RxTransformers.downloadScheduler())
                .map(StatusMapper)
    }

    /**
     * Stateless singleton, so one instance serves every followShortVideo call; it passes on the
     * result of isBizSucceed(true) unchanged.
     */
    private object BizSucceedMapper : Function<BaseHttpResponse, Boolean> {
        override fun apply(t: BaseHttpResponse): Boolean {
            return t.isBizSucceed(true)
        }
    }

    /**
     * Stateless singleton used by countShortVideos; it reads status and ignores the rest of the
     * response.
     */
    private object StatusMapper : Function<ShortVideoCollectResponse, Int> {
        override fun apply(t: ShortVideoCollectResponse): Int {
            return t.status
        }
    }

}
