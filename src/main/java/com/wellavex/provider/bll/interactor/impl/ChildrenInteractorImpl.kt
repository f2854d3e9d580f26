/*
 * Builds the children-mode network calls: paged custom content, an aid/type report, a blacklist
 * and password questions. Each method creates a request from xRequestCreator, sets the HTTP method
 * and parameters, and turns it into an Observable of a typed response. That Observable is
 * subscribed on the download scheduler and unwrapped to its business value through mapBizResponse.
 * The init block injects xRequestCreator, so construction must finish before any request is built.
 */
package com.wellavex.provider.bll.interactor.impl

import com.wellavex.provider.dal.net.http.entity.children.ChildrenBlackList
import com.wellavex.provider.dal.net.http.entity.children.PasswordQuestion
import com.wellavex.provider.dal.net.http.entity.home.HomeCustomDataEntity
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse
import com.wellavex.provider.dal.net.http.response.children.ChildrenBlackListResponse
import com.wellavex.provider.dal.net.http.response.children.PasswordQuestionResponse
import com.wellavex.provider.dal.net.http.response.home.HomeCustomDataResponse
import app.net.request.ApiRequestBuilder
import app.net.url.ApiUrls
import app.device.util.DeviceUtils2
import app.provider.ProviderApplication
import app.net.rx.RxHelper
import app.data.repository.ChildrenModeService
import app.data.rx.RxTransformers
import io.reactivex.Observable

class ChildrenInteractorImpl : RxHelper(), ChildrenModeService {

    /**
     * Set only by injection; reading it before inject runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var xRequestCreator: ApiRequestBuilder

    init {
        // Runs during construction so that every request method below finds xRequestCreator
        // already set.
        userStore.inject(this)
    }

    /**
     * Sent as a GET; lastRowId goes with every page, so a caller pages by passing the previous
     * page's last row id along with the page number.
     */
    override fun loadCustomData(isEn: Int, page: Int, deviceId: String?, lastRowId: String?): Observable<HomeCustomDataEntity> =
        xRequestCreator.createKsRequest(ApiUrls.ChildrenBlacklistApi.childrenPatternRec)
            .also {
                it.useGet()
                it.addParameter("is_en", isEn)
                it.addParameter("page", page)
                it.addParameter("lastRowId", lastRowId)
                // Device identification is only sent along with the first page
                if (page == 1) {
                    it.addParameter("device_id", deviceId)
                    it.addParameter("deviceEid", ProviderApplication.getInstance().deviceEid)
                    it.addParameter("user_id", ProviderApplication.getInstance().userId)
                    it.addParameter("mac", ProviderApplication.getInstance().mac)
                    // The raw device id is sent as its MD5 hash, not as is.
                    it.addParameter("new_device_id", DeviceUtils2.md5(ProviderApplication.getInstance().rawDeviceId))
                }
            }
            .observable(HomeCustomDataResponse::class.java)
            .subscribeOn(RxTransformers.downloadScheduler())
            .compose(mapBizResponse(HomeCustomDataResponse::data))

    /**
     * Emits the Boolean from isBizSucceed(true) on the base response rather than any payload.
     */
    override fun verifyChildrenPassword(aid: String, type: Int): Observable<Boolean> =
        xRequestCreator.createKsRequest(ApiUrls.ChildrenBlacklistApi.reportBlacklist)
            .also {
                it.usePost()
                it.addParameter("aid", aid)
                it.addParameter("type", type)
            }
            .observable(BaseHttpResponse::class.java)
            .subscribeOn(RxTransformers.downloadScheduler())
            .compose(mapBizResponse { response: BaseHttpResponse -> response.isBizSucceed(true) })

    /**
     * A POST with no parameters; the emitted value is whatever getData returns on the parsed
     * response.
     */
    override fun loadChildrenBlackList(): Observable<ChildrenBlackList> =
        xRequestCreator.createKsRequest(ApiUrls.ChildrenBlacklistApi.childrenBlacklist)
            .also {
                it.usePost()
            }
            .observable(ChildrenBlackListResponse::class.java)
            .subscribeOn(RxTransformers.downloadScheduler())
            .compose(mapBizResponse(ChildrenBlackListResponse::getData))


    /**
     * A GET with no parameters whose result is the list from getData.
     */
    override fun loadPasswordQuestions(): Observable<List<PasswordQuestion>> =
        xRequestCreator.createKsRequest(ApiUrls.ChildrenBlacklistApi.childrenSubjectList)
            .also {
                it.useGet()
            }
            .observable(PasswordQuestionResponse::class.java)
            .subscribeOn(RxTransformers.downloadScheduler())
            .compose(mapBizResponse(PasswordQuestionResponse::getData))
}
