/*
 * Wraps the music detail endpoints in RxJava Observables for MusicService. Each method builds a
 * request on the injected ApiRequestBuilder, sets its method and parameters in apply, executes it
 * into a response class, schedules it, and then reduces the response to the value that callers
 * receive.
 */
package com.wellavex.provider.bll.interactor.impl

import com.wellavex.provider.dal.net.http.response.musicdetail.MusicCollectResponse
import com.wellavex.provider.dal.net.http.response.musicdetail.MusicDetailResponse
import com.wellavex.provider.dal.net.http.response.video.detail.PlayDetailOtherInfoResponse
import io.reactivex.Observable
import javax.inject.Inject
import app.detail.model.PlayDetailOtherInfo
import app.net.request.ApiRequestBuilder
import app.net.url.ApiUrls
import app.data.repository.MusicService
import app.net.rx.RxHelper
import app.provider.ProviderApplication
import app.data.rx.RxTransformers

class MusicDetailInteractorImpl : RxHelper(), MusicService {

    @Inject
    lateinit var xRequestCreator: ApiRequestBuilder

    init {
        // Field injection fills xRequestCreator here. Reading that lateinit field before this runs
        // would throw, so all three methods depend on this step.
        userStore.inject(this)
    }

    override fun saveMusicState(vid: String?, state: String?, devid: String?): Observable<Boolean> =
        xRequestCreator.createHttpRequest("/fastsouevent/pagecollect/")
            .apply {
                usePost()
                addParameter("devid", devid)
                // The user id is read from the application's current user each time the request is
                // built, so it follows whoever is signed in at call time.
                addParameter("userid", ProviderApplication.getInstance().currentUser.userid)
                addParameter("vid", vid)
                addParameter("type", state)
                addParameter("player", "")
            }
            .execute(MusicCollectResponse::class.java)
            .subscribeOn(RxTransformers.downloadScheduler())
            .map { it.isResult }

    override fun loadMusicInfo(vid: String?): Observable<PlayDetailOtherInfo> = xRequestCreator
        .createHttpRequest(ApiUrls.PlayDetailApi.postDetailInfo)
        .apply {
            usePost()
            // The caller's vid is sent under the key aid.
            addParameter("aid", vid)
            addParameter("pgtype", "1")
            addParameter("player", "")
            // The current time in milliseconds is appended, so each call sends a different value.
            addParameter("times", System.currentTimeMillis())
        }
        .execute(PlayDetailOtherInfoResponse::class.java)
        .compose(RxTransformers.downloadObserveTransformer())
        // Detail info built from the play record, collect flag and single purchase
        .map { object : PlayDetailOtherInfo(it.playRecord, it.isCollect, it.singleBuy) {} }

    override fun loadMusicDetail(id: String): Observable<MusicDetailResponse.musicData> = xRequestCreator
        .createHttpRequest("/v4/music/detail")
        .apply {
            useGet()
            addParameter("id", id)
        }
        .execute(MusicDetailResponse::class.java)
        .subscribeOn(RxTransformers.downloadScheduler())
        .compose(RxHelper.mapBizResponse(MusicDetailResponse::getData))

}
