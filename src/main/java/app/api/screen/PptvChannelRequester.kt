/*
 * Loads the sport channel list with a POST request and unwraps the data property of the
 * ChannelEntity response through ChannelDataAdapter.
 */
package app.api.screen

import app.data.repository.ChannelService
import app.data.rx.RxTransformers
import app.net.request.ApiRequestBuilder
import app.net.rx.RxHelper
import app.net.url.ApiUrls
import com.wellavex.provider.dal.net.http.entity.pptv.ChannelDataEntity
import com.wellavex.provider.dal.net.http.entity.pptv.ChannelEntity
import io.reactivex.Observable
import javax.inject.Inject

class PptvChannelRequester : RxHelper(), ChannelService {

    @Inject
    lateinit var xRequestCreator: ApiRequestBuilder

    init {
        userStore.inject(this)
    }

    override fun loadChannels(): Observable<List<ChannelDataEntity>> {
        // Unlike the other requesters here, this one builds an HTTPS request and takes its URL
        // from ApiUrls.SportApi.sportChannel rather than from a path literal.
        val httpRequest = xRequestCreator.createHttpsRequest(ApiUrls.SportApi.sportChannel).apply {
            usePost()
        }
        return httpRequest.execute(ChannelEntity::class.java)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(ChannelDataAdapter(ChannelEntity::data)))
    }
}
