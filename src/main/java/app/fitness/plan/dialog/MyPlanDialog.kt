/*
 * Shows one fitness plan in a dialog: its course list, progress or completion figures, and buttons
 * to add or remove the plan or restart it. On creation it wires the views, then either asks the
 * presenter to collect the plan or loads it. The presenter answers through the PlanView callbacks
 * showCourses, showPlanInfo, setCollectState, onAddSuccess and onRemoveSuccess. Each success
 * reloads the plan or closes the dialog, and posts RequesMyPlanEvent for other listeners. A
 * MyPlanStateChangeEvent subscription reloads the plan while the dialog is open, and it is
 * unregistered on dismiss.
 */
package app.fitness.plan.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View

import app.anim.hideView
import app.anim.showView
import app.base.list.FocusAwareAdapter
import app.base.list.SingleItemAdapter
import app.base.ui.PresenterDialog
import app.event.EventBus
import app.util.FocusNavUtil
import app.zip.collection.CollectionUtils

import com.dalsaria.gonzalez.view.GonTextView
import com.wellavex.provider.dal.net.http.entity.fitness.PlanInfo
import com.tv.wellavex.R
import com.tv.wellavex.TV_application
import com.tv.wellavex.ui.fitness.event.MyPlanStateChangeEvent
import com.tv.wellavex.ui.fitness.event.RequesMyPlanEvent
import com.tv.wellavex.ui.fitness.plan.myplan.vm.CourseInfoVM

import fitness.plan.myplan.ConfirmDialog
import fitness.plan.myplan.PlanPresenterImpl
import fitness.plan.myplan.PlanView
import fitness.plan.myplan.adapter.CourseAdapter

import io.reactivex.Flowable
import io.reactivex.functions.Consumer

import javax.inject.Inject

import kotlinx.android.synthetic.main.dialog_my_plan.*

class MyPlanDialog(context: Context, private val planId: String, private val isAutoAdd: Boolean) : PresenterDialog(context), View.OnFocusChangeListener, View.OnClickListener, PlanView, ConfirmDialog.OnConfirmListener{

    @Inject
    internal lateinit var presenter: PlanPresenterImpl

    private lateinit var courseSeizeAdapter: FocusAwareAdapter<CourseInfoVM>
    private lateinit var collectConfirmDialog: ConfirmDialog
    private lateinit var resetConfirmDialog:ConfirmDialog
    // Mirrors the plan's isadd flag from the last bindPlanInfo; onClick reads it to choose between
    // confirming a removal and collecting directly.
    private var collected = false

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_my_plan)
        super.onCreate(savedInstanceState)
        createComponent().inject(this)
        presenter.onRadioItemSelected(this)
        initViews()
        // The auto-add path passes false to updateCollect, while a user click on the collect
        // button passes true.
        if (isAutoAdd){
            presenter.updateCollect(planId,false)
        }else{
            presenter.loadPlan(planId)
        }
        // the registered stream is kept so that it can be unregistered on dismiss
        var eventStream: Flowable<MyPlanStateChangeEvent>? = EventBus.get().register(MyPlanStateChangeEvent::class.java)
        // Every MyPlanStateChangeEvent triggers a fresh loadPlan, so changes made elsewhere update
        // this dialog.
        eventStream?.doOnNext(Consumer { presenter.loadPlan(planId) })?.subscribe()
        setOnDismissListener{
            EventBus.get().unregister(MyPlanStateChangeEvent::class.java,eventStream)
            // Nulling the captured variable stops the closure from keeping a reference to the
            // stream after unregistering.
            eventStream = null
        }
    }

    private fun initViews() {
        collectPlanFtv.onFocusChangeListener = this
        collectPlanFtv.setOnClickListener(this)
        resetPlanFtv.onFocusChangeListener = this
        resetPlanFtv.setOnClickListener(this)
        // Both buttons stay hidden until plan info arrives; bindPlanInfo then shows the collect
        // button and sets the reset button's visibility from status.
        hideView(collectPlanFtv)
        hideView(resetPlanFtv)
        courseSeizeAdapter = FocusAwareAdapter()
        courseSeizeAdapter.setTypeMapper(CourseTypeMapper)
        // every course item uses the view type returned by CourseTypeMapper
        courseSeizeAdapter.registerFactory(-214340, CourseAdapter(context, courseSeizeAdapter))
        val mergeAdapter = SingleItemAdapter()
        mergeAdapter.a(courseSeizeAdapter)
        courseSeizeAdapter.registerAttachListener(recyclerView)
        recyclerView.setAdapter(mergeAdapter)
        FocusNavUtil.addItemSpacing(recyclerView, 100, 80, 8)
    }

    override fun showCourses(list: List<CourseInfoVM>) {
        // An empty list returns before setItems, so the adapter keeps whatever courses it showed
        // before.
        if (CollectionUtils.isEmpty(list)){
            return
        }
        courseSeizeAdapter.setItems(list)
        courseSeizeAdapter.notifyDataSetChanged()

        recyclerView.requestFocus()
        // Focus lands on the first course whose model is selected. For example, if indices 2 and 4
        // are selected, the result is 2; if none are, it is 0.
        var selectPosition = 0
        for (i in list.indices) {
            val course = list[i].getModel()
            if (course.isSelected) {
                selectPosition = i
                break
            }
        }
        recyclerView.setSelectedPosition(selectPosition)
    }

    @SuppressLint("SetTextI18n")
    private fun bindPlanInfo(info: PlanInfo) {
        // Only status "0" offers the reset button; any other status, including null, hides it.
        resetPlanFtv.visibility = if ("0" == info.status) View.VISIBLE else View.GONE
        collected = "1" == info.isadd
        collectPlanFtv.text = if (collected) "\u53d6\u6d88\u8ba1\u5212" else "\u6dfb\u52a0\u8ba1\u5212"
        showView(collectPlanFtv)
        showView(statueFtv)
        titleFtv.text = info.title
        if (collected) {
            // A collected plan with status "1" shows the training panel. Days read as
            // dodays/alldays, e.g. "3/21".
            if (info.status == "1") {
                showView(trainFrl)
                hideView(doneFrl)
                trainTodayFtv.typeface = TV_application.getInstance().dinRegularTypeface
                trainTodayFtv.text = info.dodays + "/" + info.alldays
                trainTodayCourseNumFtv.typeface = TV_application.getInstance().dinRegularTypeface
                if ("0" == info.todaynum) {//今日休息
                    todayTagFtv.text = "  \u2022  \u4eca\u5929\u4f11\u606f"
                    // todaynum "0" replaces the count with the rest text and hides both count
                    // views.
                    hideView(trainTodayCourseNumFtv)
                    hideView(courseNumTagFtv)
                } else {
                    trainTodayCourseNumFtv.text = info.todaynum
                }
                trainTotalCourseNumFtv.typeface = TV_application.getInstance().dinRegularTypeface
                trainTotalCourseNumFtv.text = info.plannum
                showView(statueFtv)
                statueFtv.text = "\u8fdb\u884c\u4e2d"
                statueFtv.alpha = 0.7f
                statueFtv.setBackgroundResource(R.drawable.plan_statue_bg_normal)
                statueFtv.setTextColor(0xff55d8c9.toInt())
            } else {
                // A collected plan with any status other than "1" shows the done panel and the
                // faded overdue badge.
                hideView(trainFrl)
                showView(doneFrl)
                showView(statueFtv)
                statueFtv.text = "\u5df2\u8fc7\u671f"
                statueFtv.alpha = 0.5f
                statueFtv.setBackgroundResource(R.drawable.plan_statue_bg_overdue)
                statueFtv.setTextColor(0xffffffff.toInt())
                doneTodayCourseNumFtv.typeface = TV_application.getInstance().dinRegularTypeface
                doneTodayCourseNumFtv.text = info.alldays
                doneTotalCourseNumFtv.typeface = TV_application.getInstance().dinRegularTypeface
                doneTotalCourseNumFtv.text = info.plannum
            }
        } else {
            // An uncollected plan shows the done panel without a status badge.
            hideView(trainFrl)
            showView(doneFrl)
            hideView(statueFtv)
            doneTodayCourseNumFtv.typeface = TV_application.getInstance().dinRegularTypeface
            doneTodayCourseNumFtv.text = info.alldays
            doneTotalCourseNumFtv.typeface = TV_application.getInstance().dinRegularTypeface
            doneTotalCourseNumFtv.text = info.plannum
        }
    }

    override fun showPlanInfo(info: PlanInfo) {
        showView(lineView)
        bindPlanInfo(info)
    }

    // Reloads the plan so the collect label and panels reflect the new state; the toast appears
    // only when showMessage is true.
    override fun setCollectState(showMessage: Boolean) {
        presenter.loadPlan(planId)
        if (showMessage) {
            showHostToast(context.resources.getString(R.string.operation_succeed))
        }
        EventBus.get().post(RequesMyPlanEvent())
    }

    override fun onAddSuccess() {
        presenter.loadPlan(planId)
        EventBus.get().post(RequesMyPlanEvent())
    }

    override fun onRemoveSuccess() {
        EventBus.get().post(RequesMyPlanEvent())
        // Dismissing also runs the dismiss listener from onCreate, which unregisters the event
        // stream.
        dismiss()
    }

    // This listener serves both confirm dialogs; the reset dialog is the only one given a title
    // through setConfirmTitle.
    override fun onConfirmWithTitle(){
        presenter.addCourse(planId)
    }

    override fun onConfirmWithoutTitle() {
        presenter.removeCourse(planId)
    }

    // Only collectPlanFtv and resetPlanFtv register this listener, so the else branch handles the
    // reset button.
    override fun onClick(v: View) {
        if (v === collectPlanFtv) {
            if (collected) {
                // Each confirm dialog is built on first use and reused on later clicks.
                if (!(::collectConfirmDialog.isInitialized)) {
                    collectConfirmDialog = ConfirmDialog(context)
                    collectConfirmDialog.setOnConfirmListener(this)
                }
                collectConfirmDialog.show()
            } else {
                presenter.updateCollect(planId, true)
            }
        } else {
            if (!(::resetConfirmDialog.isInitialized)){
                resetConfirmDialog = ConfirmDialog(context)
                resetConfirmDialog.setConfirmTitle("\u4f60\u786e\u5b9a\u8981\u91cd\u542f\u8ba1\u5212\uff1f")
                resetConfirmDialog.setOnConfirmListener(this)
            }
            resetConfirmDialog.show()
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Only GonTextView views change style; focused ones get dark text on a yellow background
        // in bold, unfocused ones light text on dark grey in normal weight.
        if (v is GonTextView) {
            if (hasFocus) {
                v.setTextColor(0xff202020.toInt())
                v.setBackgroundColor(0xffffea04.toInt())
            } else {
                v.setTextColor(0xfff1f1f1.toInt())
                v.setBackgroundColor(0xff404040.toInt())
            }
            v.typeface = Typeface.defaultFromStyle(if (hasFocus) Typeface.BOLD else Typeface.NORMAL)
        }
    }
}
