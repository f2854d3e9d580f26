/*
 * Shows the user's plans in a three-column grid dialog, with a loading animation and a "current /
 * total" counter. onCreate injects the presenter, passes this dialog to it as the PlanView2,
 * builds the list and requests plans. Results come back through showPlans and showPlanCount. Plans
 * are reloaded after a login event, after a RequesMyPlanEvent, or when a plan detail dialog
 * closes. Both event subscriptions are released when this dialog is dismissed.
 */
package app.fitness.plan.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.dalsaria.gonzalez.view.GonTextView
import com.tv.wellavex.R
import com.tv.wellavex.common.view.baseView.FitVerticalRecyclerView
import com.tv.wellavex.ui.fitness.event.RequesMyPlanEvent
import com.tv.wellavex.ui.fitness.plan.myplan.vm.PlanVM
import com.tv.wellavex.ui.fitness.view.GonLottieAnimationView
import com.tv.wellavex.ui.login.event.LoginEvent

import app.anim.hideView
import app.base.list.SingleItemAdapter
import app.base.ui.PresenterDialog
import app.fitness.makeplan.question.MakePlanQuestionDialog
import fitness.plan.myplan.MyPlanPresenter
import fitness.plan.myplan.PlanView2
import fitness.plan.myplan.adapter.PlanAdapter

import app.screen.DimenConverter
import app.event.EventBus
import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import javax.inject.Inject

/**
 * 我的计划dialog
 */

class MyPlanDialog2(context: Context) : PresenterDialog(context), PlanAdapter.OnPlanClickListener,PlanView2{

    /**
     * Set by showPlanCount and used as the upper bound for the counter; it stays 0 until the count
     * arrives.
     */
    private var totalPlanCount:Int=0
    
    private lateinit var planSeizeAdapter: PlanAdapter
    @Inject
    lateinit var presenter: MyPlanPresenter
    private var loginSubscription: Flowable<LoginEvent>? = null
    /**
     * The null check and reset mean a repeated dismiss does not unregister the login stream twice.
     */
    override fun dismiss() {
        if (loginSubscription != null) {
            EventBus.getInstance().unregister(LoginEvent::class.java, loginSubscription!!)
            loginSubscription = null
        }
        super.dismiss()
    }

    private fun initViews() {
        // The grid has three columns, each 568 design units wide after screen scaling.
        findViewById<FitVerticalRecyclerView>(R.id.dialog_my_plan_rv).setNumColumns(3)
        findViewById<FitVerticalRecyclerView>(R.id.dialog_my_plan_rv).setColumnWidth(
                DimenConverter.getInstance().scale(568))

        planSeizeAdapter = PlanAdapter()
        planSeizeAdapter.setListener(this)
        // The plan adapter is wrapped by SingleItemAdapter before it is attached to the grid.
        findViewById<FitVerticalRecyclerView>(R.id.dialog_my_plan_rv).setAdapter(SingleItemAdapter.of(planSeizeAdapter))
        findViewById<FitVerticalRecyclerView>(R.id.dialog_my_plan_rv)
                .setNestedScrollingEnabled(false)
        findViewById<FitVerticalRecyclerView>(R.id.dialog_my_plan_rv).setOnChildSelectedListener(object : OnChildSelectedListener{
            override fun onChildSelected(parent: ViewGroup?, view: View?, position: Int, subposition: Long) {
               // Shows the focused position plus one, capped at the total. With a total of 4,
               // position 0 shows 1 and position 4 shows 4. Before a count arrives, every position
               // shows 0.
               findViewById<GonTextView>(R.id.dialog_my_plan_num_ftv).setText("${ if (position<totalPlanCount)position+1 else totalPlanCount}")}
        })

        // The login stream is observed on the main thread, and each event reloads the plans.
        loginSubscription = EventBus.getInstance().register(LoginEvent::class.java)
        loginSubscription!!.observeOn(AndroidSchedulers.mainThread())
                .doOnNext(Consumer<LoginEvent> { presenter.loadPlans() })
                .subscribe()
    }

    override fun showPlans(plans: List<PlanVM>?) {
        planSeizeAdapter.setPlans(plans)
        planSeizeAdapter.notifyDataSetChanged()
        // The loading animation is stopped and hidden once the plan data is bound.
        findViewById<GonLottieAnimationView>(R.id.dialog_my_plan_loading_view).cancelAnimation()
        findViewById<GonLottieAnimationView>(R.id.dialog_my_plan_loading_view)
                .clearAnimation()
        findViewById<GonLottieAnimationView>(R.id.dialog_my_plan_loading_view).hideView()
    }

    override fun onPlanClick(planId: String?) {
        // A null or empty id opens the plan-making questions; any other id opens that plan's
        // detail dialog.
        if (planId == null || planId.length == 0) {
            MakePlanQuestionDialog(context).show()
        } else if (planId != null) {
            val dialog = MyPlanDialog(context, planId!!, false)
            // Reloading on close lets the grid reflect changes made in the detail dialog.
            dialog.setOnDismissListener(DialogInterface.OnDismissListener { presenter.loadPlans() })
            dialog.show()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        setContentView(R.layout.dialog_my_plan_2)
        super.onCreate(bundle)
        // Injection must happen before the next lines use the lateinit presenter, which would
        // throw if it were uninitialised.
        createComponent().inject(this)
        presenter.onRadioItemSelected(this)
        initViews()
        presenter.loadPlans()
        // reload the plans whenever a RequesMyPlanEvent is posted
        var requestStream = EventBus.getInstance()
                .register(RequesMyPlanEvent::class.java)
        requestStream.doOnNext(Consumer<RequesMyPlanEvent> { presenter.loadPlans() })
                .subscribe()
        //add dismiss listener
        setOnDismissListener {
            // This listener removes the request stream when the dialog closes.
            EventBus.getInstance()
                    .unregister(RequesMyPlanEvent::class.java, requestStream)
            requestStream = null
        }
    }

    override fun showPlanCount(planCount: Int) {
        totalPlanCount=planCount
        // Shows the total as "/N", for example "/4", only if the label exists in the layout.
        if(findViewById<GonTextView>(R.id.dialog_my_plan_num_tag_ftv)!=null){findViewById<GonTextView>(R.id.dialog_my_plan_num_tag_ftv).setText("/" + planCount)}
    }
}
