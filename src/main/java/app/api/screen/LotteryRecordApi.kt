/*
 * Fetches the user's lottery draw records with a POST that carries no parameters. It applies
 * downloadObserveTransformer and then passes the parsed response through checkResponse with
 * LotteryRecordMapper.
 */
package app.api.screen

import app.data.repository.LotteryDrawService
import app.data.rx.RxTransformers
import app.net.request.ApiRequestBuilder
import app.net.rx.RxHelper
import app.util.function.ValuePredicate
import com.wellavex.provider.dal.net.http.entity.lotterydraw.LotteryDrawRecordEntity
import com.wellavex.provider.dal.net.http.response.lotterydraw.LotteryDrawRecordResponse
import io.reactivex.Observable
import javax.inject.Inject

class LotteryRecordApi : RxHelper(), LotteryDrawService {

    init {
        userStore.inject(this)
    }

    @Inject
    lateinit var xRequestCreator: ApiRequestBuilder

    override fun loadLotteryDrawRecords(): Observable<List<LotteryDrawRecordEntity>> =
        xRequestCreator.createHttpRequest("/v4/luckdraw/userdrawlog")
            .usePost()
            .execute(LotteryDrawRecordResponse::class.java)
            .compose(RxTransformers.downloadObserveTransformer())
            .compose(checkResponse(LotteryRecordMapper))

    /**
     * The mapper's type parameter is nullable, so a response whose data is null yields null here
     * and not an empty list.
     */
    object LotteryRecordMapper : ValuePredicate<LotteryDrawRecordResponse, List<LotteryDrawRecordEntity>?> {
        override fun test(response: LotteryDrawRecordResponse): List<LotteryDrawRecordEntity>? = response.data
    }
}
