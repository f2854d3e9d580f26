/*
 * Wraps project endpoints of the fitness plan backend as Observables and turns a list of plan
 * items into one DailyCourse row per course. Each request method follows the same path: it builds
 * a request for one ApiUrls.ProjectApi endpoint, sets the fixed isencrypt=0 and isFitness=1
 * parameters, executes on the download scheduler, then passes the response through mapBizResponse
 * with a getter that picks the emitted value. convertPlanItems makes no network call; it groups
 * items by a month-day string and compares each day with today's date.
 */
package com.wellavex.provider.bll.interactor.impl

import androidx.collection.ArrayMap

import app.util.function.ValuePredicate
import app.net.rx.RxHelper
import app.data.repository.FitnessPlanService
import app.fitness.course.DailyCourse
import app.net.request.ApiRequestBuilder
import app.net.url.ApiUrls
import app.device.util.DateUtils
import app.data.rx.RxTransformers

import com.wellavex.provider.dal.net.http.entity.fitness.PlanInfo
import com.wellavex.provider.dal.net.http.entity.fitness.PlanResponse
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse

import io.reactivex.Observable

import java.util.Date

import javax.inject.Inject

class FitMyCourseInteractorImpl : RxHelper(), FitnessPlanService {

    /**
     * Set by the injection in init; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var xRequestCreator: ApiRequestBuilder

    /**
     * Runs at construction, so every load method below can use xRequestCreator without further
     * setup.
     */
    init {
        userStore.inject(this)
    }

    /**
     * Posts the id to the projectAdd endpoint; the emitted Int is what mapBizResponse yields from
     * BaseHttpResponse::getCode.
     */
    override fun loadPlanStatus(id: String): Observable<Int> {
        val request = xRequestCreator.createRequest(ApiUrls.ProjectApi.projectAdd)
        request.addParameter("id", id)
        request.usePost()
        request.addParameter("isencrypt", 0)
        request.addParameter("isFitness", 1)
        return request.execute(BaseHttpResponse::class.java)
            .subscribeOn(RxTransformers.downloadScheduler())
            .compose(mapBizResponse(ValuePredicate(BaseHttpResponse::getCode)))
    }

    /**
     * Same request shape as loadPlanStatus, but sent to the projectDel endpoint.
     */
    override fun loadPlanDays(id: String): Observable<Int> {
        val request = xRequestCreator.createRequest(ApiUrls.ProjectApi.projectDel)
        request.addParameter("id", id)
        request.usePost()
        request.addParameter("isencrypt", 0)
        request.addParameter("isFitness", 1)
        return request.execute(BaseHttpResponse::class.java)
            .subscribeOn(RxTransformers.downloadScheduler())
            .compose(mapBizResponse(ValuePredicate(BaseHttpResponse::getCode)))
    }

    /**
     * Unlike the other load methods, this one emits the response's data bean via
     * PlanResponse::getData instead of a code.
     */
    override fun loadPlanDetail(id: String): Observable<PlanResponse.DataBean> {
        val request = xRequestCreator.createRequest(ApiUrls.ProjectApi.projectInfo)
        request.usePost()
        request.addParameter("id", id)
        request.addParameter("isencrypt", 0)
        request.addParameter("isFitness", 1)
        return request.execute(PlanResponse::class.java)
            .subscribeOn(RxTransformers.downloadScheduler())
            .compose(mapBizResponse(ValuePredicate(PlanResponse::getData)))
    }

    /**
     * Posts the id to the projectRestart endpoint and emits the code read from the
     * BaseHttpResponse.
     */
    override fun loadPlanProgress(id: String): Observable<Int> {
        val request = xRequestCreator.createRequest(ApiUrls.ProjectApi.projectRestart)
        request.addParameter("id", id)
        request.usePost()
        request.addParameter("isencrypt", 0)
        request.addParameter("isFitness", 1)
        return request.execute(BaseHttpResponse::class.java)
            .subscribeOn(RxTransformers.downloadScheduler())
            .compose(mapBizResponse(ValuePredicate(BaseHttpResponse::getCode)))
    }

    // Builds one entry per course for every day between the first and last plan item;
    // a day that has an item without courses gets a single entry of type -1.
    override fun convertPlanItems(items: List<PlanInfo.ItemsBean>): MutableList<DailyCourse> {
        // Keys are month-day strings with no year, so items that share a month-day overwrite one
        // another and only the last one is kept.
        val map = ArrayMap<String, PlanInfo.ItemsBean>()
        for (item in items) {
            val date = Date(item.getDateTime(0))
            map[DateUtils.getMonthDayFormat().format(date)] = item
        }
        // Items must not be empty, because both bounds are read by index; the first and last items
        // give the start and end of the range, so the order of the list decides the range.
        val endTime = items[items.size - 1].getDateTime(0)
        val dateList = DateUtils.getDaysBetween(items[0].getDateTime(0), endTime, true)

        val result = mutableListOf<DailyCourse>()
        for (day in dateList) {
            val itemBean = map[DateUtils.getMonthDayFormat().format(day)]
            // Days in the range that have no matching item produce no entry.
            if (itemBean == null) continue
            val plan = itemBean.getPlan()
            // A null plan is handled the same way as an empty one.
            if (plan.isNullOrEmpty()) {
                result.add(DailyCourse(day, -1, null).also {
                    // The -1 entry is marked selected only when its day is today.
                    if (DateUtils.getMonthDayFormat().format(day) == DateUtils.getMonthDayFormat().format(Date().time)) {
                        it.isSelected = true
                    }
                })
            } else {
                // Type codes work as follows: on today the first course gets 1 and is selected,
                // and the rest get 2; on other days the first gets 4 and the rest get 3. For
                // example, today's item with two courses and tomorrow's item with none give
                // (today,1,selected), (today,2), (tomorrow,-1).
                for (index in 0 until plan.size) {
                    // "Today" means the same month-day string as the current time, so the year is
                    // ignored.
                    if (DateUtils.getMonthDayFormat().format(day) != DateUtils.getMonthDayFormat()
                            .format(Date().time)
                    ) {
                        if (index == 0) {
                            result.add(DailyCourse(day, 4, plan[index]))
                        } else {
                            result.add(DailyCourse(day, 3, plan[index]))
                        }
                    } else {
                        if (index == 0) {
                            result.add(DailyCourse(day, 1, plan[index]).also {
                                if (DateUtils.getMonthDayFormat().format(day) == DateUtils.getMonthDayFormat()
                                        .format(Date().time)
                                ) {
                                    it.isSelected = true
                                }
                            })
                        } else {
                            result.add(DailyCourse(day, 2, plan[index]))
                        }
                    }
                }
            }
        }
        return result
    }
}
