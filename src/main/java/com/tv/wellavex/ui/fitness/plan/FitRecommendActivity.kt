/*
 * Shows a recommendation as full-screen pages of images that the user steps through vertically,
 * either with D-pad up/down on the two buttons or with a vertical swipe. showRecommend stores the
 * items and animates in the first page. showNextItem and showPreviousItem move currentIndex, then
 * call animateToPage, which switches roles between paired top and bottom image views according to
 * whether the index is odd or even. The presenter callbacks showLoginState and showPlanState
 * record loggedIn and isVip, and onClick reads both to open the plan dialog, the pay link or a
 * login screen. onCreate must inject the presenter before calling it, and each LoginEvent triggers
 * a new login check.
 */
package com.tv.wellavex.ui.fitness.plan

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import com.dalsaria.gonzalez.layout.GonRelativeLayout
import com.dalsaria.gonzalez.view.GonImageView
import com.dalsaria.gonzalez.view.GonTextView
import com.wellavex.provider.dal.net.http.entity.fitness.Recommend
import com.tv.wellavex.R
import com.tv.wellavex.ui.base.BaseActivity
import com.tv.wellavex.ui.login.NewLoginActivity
import com.tv.wellavex.ui.login.event.LoginEvent
import com.tv.wellavex.wxapi.WXEntryActivity
import app.screen.DimenConverter
import app.event.EventBus
import app.data.rx.RxTransformers
import app.data.rx.CompatNextObserver
import app.jump.route.JumpDispatcher
import app.anim.hideView
import app.fitness.recommend.RecommendPresenter
import app.fitness.recommend.RecommendView
import app.fitness.plan.dialog.MyPlanDialog
import app.util.image.ImageLoader2
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class FitRecommendActivity : BaseActivity(), RecommendView, View.OnKeyListener, View.OnClickListener {
    /**
     * Set by the inject call in onCreate; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: RecommendPresenter
    /**
     * Index into items of the page on screen; showNextItem and showPreviousItem pull it back to
     * the last or first index when a step goes out of range.
     */
    private var currentIndex = 0
    private var foregroundAnimSet: AnimatorSet? = null
    private var arrowAnimSet: AnimatorSet? = null
    private var foregroundInAnimator: ObjectAnimator? = null
    private var foregroundOutAnimator: ObjectAnimator? = null
    /**
     * Holds the pending arrow-reveal timer so a later page change can dispose it.
     */
    private var arrowDisposable: Disposable? = null
    /**
     * loggedIn and isVip are copied from presenter callbacks and decide which branch onClick
     * takes.
     */
    private var loggedIn = false
    private var isVip = false
    /**
     * Empty until showRecommend replaces it.
     */
    private var items: List<Recommend.ItemsBean> = ArrayList()
    private var loginEventObservable: Flowable<LoginEvent>? = null

    /**
     * Even indexes bring the bottom views in and send the top ones out; odd indexes do the
     * reverse. For example, at index 2 moving forward, the bottom foreground slides from +offset
     * to 0 and the top foreground slides from 0 to -offset. At index 3 the two views swap roles.
     */
    private fun animateToPage(fromBottomToTop: Boolean) {
        // Pages alternate between the top and bottom image views
        val isEvenIndex = currentIndex % 2 == 0
        // Distance each foreground image travels: the scaled value of 1080.
        val offset = DimenConverter.getInstance().scaleY(1080).toFloat()

        // Animate foreground in
        foregroundInAnimator?.cancel()
        val imageInView = findViewById<GonImageView>(if (isEvenIndex) R.id.foregroundBottomIv else R.id.foregroundTopIv)
        foregroundInAnimator = ObjectAnimator.ofFloat(imageInView, "translationY",
            if (fromBottomToTop) offset else -offset, 0f).apply {
            // The incoming image waits 400 ms, then takes 800 ms, so it arrives after the outgoing
            // image's 600 ms slide has ended.
            startDelay = 400
            duration = 800
            start()
        }
        // The view stays hidden until 600 ms, so the first 200 ms of its slide, which starts at
        // 400 ms, cannot be seen.
        imageInView.visibility = View.GONE
        imageInView.postDelayed(ShowViewRunnable(imageInView), 600)

        // Animate foreground out
        foregroundOutAnimator?.cancel()
        val imageOutView = findViewById<GonImageView>(if (isEvenIndex) R.id.foregroundTopIv else R.id.foregroundBottomIv)
        foregroundOutAnimator = ObjectAnimator.ofFloat(imageOutView, "translationY", 0f,
            if (fromBottomToTop) -offset else offset).apply {
            duration = 600
            start()
        }

        // Animate background
        val background1 = findViewById<GonImageView>(if (isEvenIndex) R.id.backgroundTopIv else R.id.backgroundBottomIv)
        val background2 = findViewById<GonImageView>(if (isEvenIndex) R.id.backgroundBottomIv else R.id.backgroundTopIv)
        val alphaOut1 = ObjectAnimator.ofFloat(background1, "alpha", 1f, 0f)
        val alphaIn2 = ObjectAnimator.ofFloat(background2, "alpha", 0f, 1f)
        // Reuses the previous set after cancelling it, or creates one on first use; the 1500 ms
        // duration applies to both fades.
        foregroundAnimSet = (foregroundAnimSet?.apply { cancel() } ?: AnimatorSet()).apply {
            playTogether(alphaIn2, alphaOut1)
            duration = 1500
            start()
        }

        // Arrow animation
        if (currentIndex != items.size - 1) {
            val arrowView = findViewById<GonImageView>(R.id.downArrowIv)
            // Each cycle fades 0 → 0.5 → 1 → 0 and repeats up to 999 times.
            val alphaAnim = ObjectAnimator.ofFloat(arrowView, "alpha", 0f, 0.5f, 1f, 0f).apply {
                repeatCount = 999
                repeatMode = ValueAnimator.RESTART
            }
            val yStart = DimenConverter.getInstance().scaleY(974).toFloat()
            // Bobs the arrow 40 scaled units down and back from its resting position.
            val translationYAnim = ObjectAnimator.ofFloat(arrowView, "translationY",
                yStart, yStart + 20, yStart + 40, yStart).apply {
                repeatCount = 999
                repeatMode = ValueAnimator.RESTART
            }
            arrowAnimSet = (arrowAnimSet?.apply { cancel() } ?: AnimatorSet()).apply {
                playTogether(alphaAnim, translationYAnim)
                // This 1000 ms delay matches the 1000 ms timer below that makes the arrow visible.
                startDelay = 1000
                duration = 1000
                start()
            }
            // Show the arrow once the delay has passed
            Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(RxTransformers.downloadScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(object : CompatNextObserver<Long>() {
                    // Disposes any earlier timer so only the newest page change reveals the arrow.
                    override fun onCompatSubscribe(d: Disposable) {
                        arrowDisposable?.dispose()
                        arrowDisposable = d
                    }

                    override fun onCompatNext(t: Long?) {
                        var arrow = findViewById<GonImageView>(R.id.downArrowIv)
                        arrow.visibility = View.VISIBLE

                    }
                })
        } else {
            arrowAnimSet?.cancel()
            arrowDisposable?.dispose()
        }

        // Set images
        val arrowView1 = findViewById<GonImageView>(R.id.downArrowIv)
        // The arrow is hidden immediately on every page change; the timer shows it again.
        hideView(arrowView1)
        // The images load into the incoming views chosen by the same parity rule, so the
        // background fading in (background2) gets the new cover.
        ImageLoader2.getInstance().loadImage(items[currentIndex].foregroundCover,
            findViewById<GonImageView>(if (isEvenIndex) R.id.foregroundBottomIv else R.id.foregroundTopIv))
        ImageLoader2.getInstance().loadImage(items[currentIndex].backgroundCover,
            findViewById<GonImageView>(if (isEvenIndex) R.id.backgroundBottomIv else R.id.backgroundTopIv))
    }

    /**
     * Always returns true, so the key or touch event is consumed even at the last page. For
     * example, with 5 items, moving from index 3 to 4 meets 4 + 1 == 5, so startPlanTv is replaced
     * by a focused, fading-in joinTv.
     */
    private fun showNextItem(): Boolean {
        currentIndex++
        if (currentIndex >= items.size) {
            currentIndex = items.size - 1
            return true
        }
        if (currentIndex + 1 == items.size) {
            findViewById<GonTextView>(R.id.startPlanTv).visibility = View.GONE
            findViewById<GonTextView>(R.id.joinTv).visibility = View.VISIBLE
            findViewById<GonTextView>(R.id.joinTv).requestFocus()
            ObjectAnimator.ofFloat(findViewById<GonTextView>(R.id.joinTv), "alpha", 0f, 1f).setDuration(1500).start()
        }
        animateToPage(true)
        return true
    }

    /**
     * Always returns true. For example, with 5 items, moving back from 4 to 3 meets 3 == 5 - 2, so
     * joinTv is swapped back to startPlanTv.
     */
    private fun showPreviousItem(): Boolean {
        currentIndex--
        if (currentIndex < 0) {
            currentIndex = 0
            return true
        }
        if (currentIndex == items.size - 2) {
            findViewById<GonTextView>(R.id.joinTv).visibility = View.GONE
            findViewById<GonTextView>(R.id.startPlanTv).visibility = View.VISIBLE
            findViewById<GonTextView>(R.id.startPlanTv).requestFocus()
            ObjectAnimator.ofFloat(findViewById<GonTextView>(R.id.startPlanTv), "alpha", 0f, 1f).setDuration(1500).start()
        }
        animateToPage(false)
        return true
    }

    /**
     * Both buttons share this activity's click and key handlers; joinTv stays hidden until the
     * last page.
     */
    private fun bindListeners() {

        hideView(findViewById<GonImageView>(R.id.downArrowIv))
        findViewById<GonTextView>(R.id.startPlanTv).setOnClickListener(this)
        findViewById<GonTextView>(R.id.startPlanTv).setOnKeyListener(this)
        hideView(findViewById<GonTextView>(R.id.joinTv))
        findViewById<GonTextView>(R.id.joinTv).setOnClickListener(this)
        findViewById<GonTextView>(R.id.joinTv).setOnKeyListener(this)
    }

    override fun showLoginState(loggedIn: Boolean, checkActive: Boolean, retry: Boolean) {
        this.loggedIn = loggedIn
        // Only when logged in is the presenter asked to refresh status, passing checkActive and
        // retry unchanged; otherwise the button shows the start-plan text.
        if (loggedIn) {
            presenter.refreshStatus(checkActive, retry)
        } else {
            findViewById<GonTextView>(R.id.startPlanTv).setText(resources.getString(R.string.plan_detail_start_join_plan))
        }
    }

    /**
     * A VIP with an existing plan gets the plan dialog for the first item's projectId. A logged-in
     * non-VIP is sent to the pay link.
     */
    override fun showPlanState(isVip: Boolean, isPlanExist: Boolean, loggedIn: Boolean) {
        this.isVip = isVip
        if (isVip) {
            findViewById<GonTextView>(R.id.startPlanTv).text = resources.getString(R.string.plan_detail_join_plan)
            if (isPlanExist && items.isNotEmpty()) {
                MyPlanDialog(this, items[0].projectId, true).show()
            }
        } else {
            findViewById<GonTextView>(R.id.startPlanTv).text = resources.getString(R.string.plan_detail_start_join_plan)
            if (loggedIn) {
                JumpDispatcher.openLink(this, "dbys://vipcardpay?category=2")
            }
        }
    }

    /**
     * A null recommendation is ignored. The first page animates only when there are items, because
     * animateToPage reads items[currentIndex].
     */
    override fun showRecommend(recommend: Recommend?) {
        if (recommend == null) {
            return
        }
        items = recommend.items
        if (items.isNotEmpty()) {
            animateToPage(true)
        }
        // A non-empty buttonColor is parsed with Color.parseColor and applied to both buttons.
        if (!TextUtils.isEmpty(recommend.buttonColor)) {
            val color = Color.parseColor(recommend.buttonColor)
            findViewById<GonTextView>(R.id.startPlanTv).setBackgroundColor(color)
            findViewById<GonTextView>(R.id.joinTv).setBackgroundColor(color)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById, and injection must happen before any
        // presenter call.
        setContentView(R.layout.activity_fit_recommend)
        createViewerComponent().inject(this)
        presenter.onRadioItemSelected(this)
        bindListeners()
        val recommendId = intent.getStringExtra("recommendId")
        // Without a recommendId the activity closes immediately.
        if (recommendId.isNullOrEmpty()) {
            finish()
        } else {
            presenter.loadRecommend(recommendId!!)
            presenter.checkLogin(false, false)
            // The root turns black after 1500 ms, the same length as the first page's background
            // fade.
            findViewById<GonRelativeLayout>(R.id.rootRl).postDelayed({ findViewById<GonRelativeLayout>(R.id.rootRl).setBackgroundColor(Color.BLACK) }, 1500)
            ObjectAnimator.ofFloat(findViewById<GonTextView>(R.id.startPlanTv), "alpha", 0f, 1f).setDuration(1500).start()
            // Every LoginEvent makes the presenter check the login again with both flags true.
            loginEventObservable = EventBus.getInstance().register<LoginEvent>(LoginEvent::class.java)
            loginEventObservable!!.doOnNext(object : Consumer<LoginEvent?> {
                override fun accept(loginEvent: LoginEvent?) {
                    presenter.checkLogin(true, true)
                }
            }).subscribe()
        }
    }

    override fun onDestroy() {
        // Unregisters the same Flowable that onCreate registered; it is null when onCreate
        // finished early.
        loginEventObservable?.let { EventBus.getInstance().unregister(LoginEvent::class.java, it) }
        super.onDestroy()
    }

    /**
     * Logged-in VIPs get the plan dialog for the first item, and logged-in non-VIPs get the pay
     * link. Users who are not logged in go to WXEntryActivity in touch mode, or to
     * NewLoginActivity otherwise.
     */
    override fun onClick(v: View) {
        if (loggedIn) {
            if (isVip) {
                if (items.isNotEmpty()) {
                    MyPlanDialog(this, items[0].projectId, true).show()
                }
            } else {
                JumpDispatcher.openLink(this, "dbys://vipcardpay?category=2")
            }
        } else if (v.isInTouchMode) {
            startActivity(Intent(this, WXEntryActivity::class.java))
        } else {
            NewLoginActivity.start(this)
        }
    }

    /**
     * The y position of the last ACTION_DOWN, compared against on ACTION_UP.
     */
    private var touchStartY = 0f
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartY = event.y
                return true
            }
            MotionEvent.ACTION_UP -> {
                // A swipe is a move of more than the scaled value of 100. For example, down at 500
                // and up at 350 gives -150, which pages forward; down at 350 and up at 500 pages
                // back. Smaller moves fall through to super.
                if (event.y - touchStartY > DimenConverter.getInstance().scaleY(100)) {
                    return showPreviousItem()
                } else if (event.y - touchStartY < -DimenConverter.getInstance().scaleY(100)) {
                    return showNextItem()
                }
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Only ACTION_DOWN pages. Other keys and key-up events return false, so default handling
        // such as focus movement still runs.
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                return showPreviousItem()
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                return showNextItem()
            }
        }
        return false
    }

    /**
     * A nested class that keeps only the view, so it holds no reference to the activity;
     * animateToPage posts it to show the incoming foreground.
     */
    class ShowViewRunnable(private val view: GonImageView) : Runnable {
        override fun run() {
            view.visibility = View.VISIBLE
        }
    }
}
