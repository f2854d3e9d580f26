/*
 * Fetches fitness training data from the server as RxJava Observables. Each load method builds a
 * request through the injected ApiRequestBuilder and sends it on the download scheduler. It then
 * passes the parsed response to BizResponseTransformer together with a getter that pulls out the
 * payload. The builder is a lateinit field, so the injection in the init block has to finish
 * before either load method runs.
 */
package com.wellavex.provider.bll.interactor.impl

import app.net.rx.RxHelper as BaseInteractor
import app.data.repository.TrainingService as FitnessDetailInteractor
import app.net.request.ApiRequestBuilder
import app.net.url.ApiUrls
import app.data.rx.RxTransformers
import com.wellavex.provider.dal.net.http.entity.fitness.TrainingInfo
import com.wellavex.provider.dal.net.http.entity.fitness.UserTrainingRecord
import com.wellavex.provider.dal.net.http.response.fitness.TrainingResponse
import com.wellavex.provider.dal.net.http.response.fitness.UserTrainingRecordResponse
import io.reactivex.Observable
import javax.inject.Inject

class FitnessDetailInteractorImpl : BaseInteractor(), FitnessDetailInteractor {

    @Inject
    lateinit var xRequestCreator: ApiRequestBuilder

    init {
        userStore.inject(this)
    }

    override fun loadTrainingRecord(id: String): Observable<UserTrainingRecord> {
        return xRequestCreator
                .createRequest(ApiUrls.ProjectApi.lastDuration)
                .usePost()
                .addParameter("id", id)
                .addParameter("isencrypt", 0)
                .addParameter("isFitness", 1)
                .execute(UserTrainingRecordResponse::class.java)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(BizResponseTransformer(UserTrainingRecordResponse::getData))
    }

    /**
     * Sends the same id, isencrypt and isFitness parameters as loadTrainingRecord, but as a GET to
     * planInfo instead of a POST to lastDuration, and reads the payload with getTrainingInfo
     * instead of getData.
     */
    override fun loadTrainingInfo(id: String): Observable<TrainingInfo> {
        return xRequestCreator
                .createRequest(ApiUrls.ProjectApi.planInfo)
                .useGet()
                .addParameter("id", id)
                .addParameter("isencrypt", 0)
                .addParameter("isFitness", 1)
                .execute(TrainingResponse::class.java)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(BizResponseTransformer(TrainingResponse::getTrainingInfo))
    }
}
