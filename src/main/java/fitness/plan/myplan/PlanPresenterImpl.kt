/*
 * Calls FitnessPlanService for the plan screen and forwards the results to a weakly held PlanView.
 * Each request subscribes with a CompatNextObserver that passes its Disposable to the base
 * presenter's addDisposable. Each result is dropped if the view has already been collected.
 * loadPlan converts plan items into CourseInfoVM rows, while the other three methods each turn an
 * Int reply into one view callback.
 */
package fitness.plan.myplan

import android.annotation.SuppressLint
import app.anim.subscribeOnUi
import app.base.disposable.BaseDisposablePresenter
import app.data.repository.FitnessPlanService
import app.data.rx.CompatNextObserver
import app.data.rx.RxTransformers
import app.fitness.course.DailyCourse
import app.mvp.view.PlayerHost
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException
import com.tv.wellavex.ui.fitness.plan.myplan.vm.CourseInfoVM
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

class PlanPresenterImpl(view:PlayerHost):BaseDisposablePresenter(), PlanPresenter {
     /**
      * Must be assigned before any public method runs, since reading it uninitialized throws
      * UninitializedPropertyAccessException.
      */
     lateinit var courseInteractor: FitnessPlanService
    /**
     * The view passed in must implement PlanView or construction throws ClassCastException; the
     * weak reference lets the view be collected while requests are pending.
     */
    private val viewRef:WeakReference<PlanView> = WeakReference(view as PlanView)

    @SuppressLint("CheckResult")
    fun loadPlan(id: String) {
        courseInteractor
                .loadPlanDetail(id)
                .observeOn(RxTransformers.dbScheduler())
                .doOnNext {
                    // Plan info reaches the view before the course list is built, on the scheduler
                    // chosen by observeOn above.
                    viewRef.get()?.showPlanInfo(it.info)
                }
                .map {
                    val courses: MutableList<CourseInfoVM> = mutableListOf<CourseInfoVM>()
                    courseInteractor.convertPlanItems(it.info.items).mapTo(courses) { CourseInfoVM(it) }
                    // An active entry adds one DailyCourse row after the plan items, so three
                    // items plus an active entry give four rows with the active one last.
                    if (it.active != null) {
                        val daily = DailyCourse()
                        daily.activeInfo = it.getActive()
                        courses.add(CourseInfoVM(daily))
                    }
                    courses
                }.subscribe(object : CompatNextObserver<List<CourseInfoVM>>() {
                    override fun onCompatSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onCompatNext(courses: List<CourseInfoVM>?) {
                        if (courses != null) {
                            viewRef.get()?.showCourses(courses)
                        }
                    }
                })
    }

    fun updateCollect(id: String, isAdd: Boolean) {
        courseInteractor
                .loadPlanStatus(id)
                .subscribeOnUi(object : CompatNextObserver<Int>() {
                    override fun onCompatSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    // Any emitted value, whatever the state, sets the view to the requested isAdd;
                    // only an error skips this and shows the error message instead.
                    override fun onCompatNext(state: Int?) {
                        viewRef.get()?.setCollectState(isAdd)
                    }

                    override fun onCompatError(e: RxCompatException?) {
                        super.onCompatError(e)
                        viewRef.get()?.showHostToast(e?.message)
                    }
                })
    }


    fun removeCourse(id: String) {
        courseInteractor
                .loadPlanDays(id)
                .subscribeOnUi(object : CompatNextObserver<Int>() {
                    override fun onCompatSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onCompatNext(data: Int?) {
                        // Only a reply of 0 counts as success; null or any other number leaves the
                        // view unchanged.
                        if (data!=null && data == 0) {
                            viewRef.get()?.onRemoveSuccess()
                        }
                    }
                })
    }

    fun addCourse(courseId: String) {
        courseInteractor.loadPlanProgress(courseId).subscribeOnUi(object : CompatNextObserver<Int>() {
            override fun onCompatSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onCompatNext(data: Int?) {
                // Same rule as removeCourse: success is reported only for a reply of 0.
                if (data!=null && data == 0) {
                    viewRef.get()?.onAddSuccess()
                }
            }
        })
    }


}
