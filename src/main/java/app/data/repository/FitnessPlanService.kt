package app.data.repository

import app.fitness.course.DailyCourse
import com.wellavex.provider.dal.net.http.entity.fitness.PlanInfo
import com.wellavex.provider.dal.net.http.entity.fitness.PlanResponse
import io.reactivex.Observable

/**
 * 健身计划仓库接口。
 *
 * 管理健身计划相关数据的加载：
 * - 查询计划状态
 * - 查询计划天数
 * - 加载计划详情
 * - 加载计划进度天数
 * - 将计划条目转换为课程
 */
interface FitnessPlanService {
    /** 加载计划状态 */
    fun loadPlanStatus(planId: String): Observable<Int>

    /** 加载计划天数 */
    fun loadPlanDays(planId: String): Observable<Int>

    /** 加载计划详情 */
    fun loadPlanDetail(planId: String): Observable<PlanResponse.DataBean>

    /** 加载计划进度天数 */
    fun loadPlanProgress(planId: String): Observable<Int>

    /** 将计划条目转换为课程列表 */
    fun convertPlanItems(items: List<PlanInfo.ItemsBean>): List<DailyCourse>
}
