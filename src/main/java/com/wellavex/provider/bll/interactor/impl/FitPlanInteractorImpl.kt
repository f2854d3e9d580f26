/*
 * Fetches the plan questionnaire and submits answers to generate a plan, both through
 * ApiUrls.ProjectApi endpoints with the fixed isencrypt=0 and isFitness=1 parameters. Each method
 * runs its request on the download scheduler and unwraps the response through mapBizResponse with
 * a getter for the bean it wants.
 */
package com.wellavex.provider.bll.interactor.impl

import app.util.function.ValuePredicate
import app.net.rx.RxHelper
import app.data.repository.FitnessPlanApi
import app.net.request.ApiRequestBuilder
import app.net.url.ApiUrls
import app.data.rx.RxTransformers

import com.wellavex.provider.dal.net.http.entity.fitness.MakePlan
import com.wellavex.provider.dal.net.http.entity.fitness.MakePlanQuestion
import com.wellavex.provider.dal.net.http.response.fitness.MakePlanResponse
import com.wellavex.provider.dal.net.http.response.fitness.PlanQuestionResponse

import io.reactivex.Observable

import javax.inject.Inject

class FitPlanInteractorImpl : RxHelper(), FitnessPlanApi {

    @Inject
    lateinit var xRequestCreator: ApiRequestBuilder

    /**
     * Injects xRequestCreator at construction; both methods rely on it being set.
     */
    init {
        userStore.inject(this)
    }

    /**
     * A GET with no input from the caller; it emits the MakePlanQuestion read from the response.
     */
    override fun getPlanQuestions(): Observable<MakePlanQuestion> {
        val request = xRequestCreator.createRequest(ApiUrls.ProjectApi.makeList)
        request.useGet()
        request.addParameter("isencrypt", 0)
        request.addParameter("isFitness", 1)
        return request.execute(PlanQuestionResponse::class.java)
            .subscribeOn(RxTransformers.downloadScheduler())
            .compose(mapBizResponse(ValuePredicate(PlanQuestionResponse::getMakePlanQuestion)))
    }

    override fun getMakePlan(map: HashMap<String, String>): Observable<MakePlan> {
        val request = xRequestCreator.createRequest(ApiUrls.ProjectApi.make)
        // Every caller entry becomes a request parameter before the fixed ones are added; an empty
        // map sends only the fixed parameters.
        for (entry in map.entries) {
            request.addParameter(entry.key, entry.value)
        }
        request.usePost()
        request.addParameter("isencrypt", 0)
        request.addParameter("isFitness", 1)
        // The emitted MakePlan is taken from the response via MakePlanResponse::getMakePlan.
        return request.execute(MakePlanResponse::class.java)
            .subscribeOn(RxTransformers.downloadScheduler())
            .concatWith(Observable.empty())
            .startWith(Observable.empty())
            .compose(mapBizResponse(ValuePredicate(MakePlanResponse::getMakePlan)))
    }
}
