/*
 * Fetches one page of home custom data with a GET request and unwraps the entity from the business
 * response. xRequestCreator is filled by userStore.inject in init, so it is set before
 * loadHomeCustomData can build a request. The request runs on the download scheduler, and
 * mapBizResponse pulls out the data field.
 */
package app.api.screen

import app.data.repository.HomeCustomService
import app.data.rx.RxTransformers
import app.device.util.DeviceUtils2
import app.net.request.ApiRequestBuilder
import app.net.rx.RxHelper
import app.net.url.ApiUrls
import app.provider.ProviderApplication
import com.wellavex.provider.dal.net.http.entity.home.HomeCustomDataEntity
import com.wellavex.provider.dal.net.http.response.home.HomeCustomDataResponse
import io.reactivex.Observable

class HomeCustomDataApi : HomeCustomService, RxHelper() {
    lateinit var xRequestCreator: ApiRequestBuilder

    init {
        userStore.inject(this)
    }

    override fun loadHomeCustomData(type: Int, page: Int, deviceId: String?, lastRowId: String?): Observable<HomeCustomDataEntity> {
        val httpRequest = xRequestCreator.createHttpRequest(ApiUrls.ElderApi.elderPatternRec)
        httpRequest.useGet()
        httpRequest.addParameter("page", page)
        httpRequest.addParameter("lastRowId", lastRowId)
        // Device and user identifiers go only with the first page. For example, a call with page 2
        // sends just page and lastRowId.
        if (page == 1) {
            httpRequest.addParameter("device_id", deviceId)
            httpRequest.addParameter("deviceEid", ProviderApplication.getInstance().deviceEid)
            httpRequest.addParameter("user_id", ProviderApplication.getInstance().userId)
            httpRequest.addParameter("mac", ProviderApplication.getInstance().mac)
            httpRequest.addParameter("new_device_id", DeviceUtils2.getDeviceId(ProviderApplication.getInstance().context))
        }
        // HomeCustomDataResponse::data is wrapped in Func1Adapter to fit the ValuePredicate that
        // mapBizResponse takes.
        return httpRequest.execute(HomeCustomDataResponse::class.java)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse<HomeCustomDataResponse, HomeCustomDataEntity>(Func1Adapter<HomeCustomDataResponse, HomeCustomDataEntity>(HomeCustomDataResponse::data)))
    }
}
