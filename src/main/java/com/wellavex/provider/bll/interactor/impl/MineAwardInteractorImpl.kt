/*
 * Loads and redeems the user's coupons and awards over the network as RxJava Observables. Every
 * method builds a request with the injected ApiRequestBuilder and runs it on the download
 * scheduler. It then passes the parsed response to BizResponseTransformer with a getter for its
 * payload. loadCouponCount also writes the coupon count to SpUtil preferences, zeroing it before
 * the request and storing the received value after it.
 */
package com.wellavex.provider.bll.interactor.impl

import app.net.rx.RxHelper as BaseInteractor
import app.data.repository.MineCouponService as MineAwardInteractor
import app.net.request.ApiRequestBuilder
import app.data.rx.RxTransformers
import com.wellavex.provider.dal.net.http.entity.mine.MineAwardInfoEntity
import com.wellavex.provider.dal.net.http.entity.mine.MineCouponCountEntity
import com.wellavex.provider.dal.net.http.entity.mine.MineCouponData
import com.wellavex.provider.dal.net.http.entity.mine.MineCouponUseEntity
import com.wellavex.provider.dal.net.http.response.mine.MineAwardResponse
import com.wellavex.provider.dal.net.http.response.mine.MineCouponCountResponse
import com.wellavex.provider.dal.net.http.response.mine.MineCouponListResponse
import com.wellavex.provider.dal.net.http.response.mine.MineCouponUseResponse
import com.wellavex.provider.dal.prefs.SpUtil
import io.reactivex.functions.Consumer
import io.reactivex.Observable
import javax.inject.Inject

class MineAwardInteractorImpl : BaseInteractor(), MineAwardInteractor {

    @Inject
    lateinit var xRequestCreator: ApiRequestBuilder

    /**
     * xRequestCreator is lateinit, so this injection through userStore has to fill it before any
     * method below builds a request, because reading it while unset throws.
     */
    init {
        userStore.inject(this)
    }

    override fun loadCouponCount(): Observable<MineCouponCountEntity> {
        // before request, reset the mine coupon count
        SpUtil.putInt(SpUtil.SpKey.SP_KEY_USER_IQIYI_FILM_TICKET_COUNT, 0)

        // The reset above runs as soon as this method is called, not when the Observable is
        // subscribed. So the stored count reads 0 even if nobody subscribes or the request fails,
        // and only a successful emission writes the real count back.
        return xRequestCreator.createRequest("/v3/ott/ottcouponcount")
                .usePost()
                .execute(MineCouponCountResponse::class.java)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(BizResponseTransformer(MineCouponCountResponse::getData))
                // store the received coupon count
                .doOnNext(Consumer<MineCouponCountEntity> { SpUtil.putInt(SpUtil.SpKey.SP_KEY_USER_IQIYI_FILM_TICKET_COUNT, it.couponCount) })
    }

    override fun loadCouponData(userId: String): Observable<MineCouponData> {
        return xRequestCreator
                .createRequest("/v4/osdb/getcouponlist")
                .usePost()
                .addParameter("userid", userId)
                .execute(MineCouponListResponse::class.java)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(BizResponseTransformer(MineCouponListResponse::getData))
    }

    override fun useCoupon(aid: String, iqiyiId: String): Observable<MineCouponUseEntity> {
        return xRequestCreator
                .createRequest("/v4/osdb/usecoupon")
                .usePost()
                .addParameter("aid", aid)
                .addParameter("iqiyiid", iqiyiId)
                .execute(MineCouponUseResponse::class.java)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(BizResponseTransformer(MineCouponUseResponse::getData))
    }

    /**
     * BizResponseTransformer yields the response's data object, and the map step unwraps its
     * mineAwardList, so subscribers get the bare list rather than the wrapper.
     */
    override fun loadAwardInfos(type: String, status: String): Observable<List<MineAwardInfoEntity>> {
        return xRequestCreator
                .createRequest("/v4/user/mycoupons")
                .usePost()
                .addParameter("type", type)
                .addParameter("status", status)
                .execute(MineAwardResponse::class.java)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(BizResponseTransformer(MineAwardResponse::getData))
                .map { it.mineAwardList }
    }
}
