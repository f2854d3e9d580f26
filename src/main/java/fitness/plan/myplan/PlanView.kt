/*
 * Callbacks that PlanPresenterImpl uses to push plan info, course rows, collect state and add or
 * remove results to a PlayerHost screen.
 */
package fitness.plan.myplan

import app.mvp.view.PlayerHost
import com.wellavex.provider.dal.net.http.entity.fitness.PlanInfo
import com.tv.wellavex.ui.fitness.plan.myplan.vm.CourseInfoVM

interface PlanView: PlayerHost {
    fun  showCourses(courses:List<CourseInfoVM>)
    fun showPlanInfo(planInfo: PlanInfo)
    fun onRemoveSuccess()
    fun onAddSuccess()
    fun setCollectState(collect: Boolean)
}
