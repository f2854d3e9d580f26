/*
 * Shows a full-screen dialog after a training session with its minutes, calories and action count,
 * and, for a finished session, three choices of how hard it felt. showSportData must run after
 * onCreate has set the layout; it picks the finished or unfinished layout and fills in the
 * numbers. In the finished layout the three choice views call onClick, which moves a single check
 * icon among them and records feedbackLevel. Confirm sends feedbackLevel and pendingValue to the
 * listener, and the back key sends only pendingValue.
 */
package com.tv.wellavex.ui.fitness.training.dialog

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import android.widget.RelativeLayout
import com.dalsaria.gonzalez.view.GonTextView
import com.tv.wellavex.R
import com.tv.wellavex.TV_application
import app.base.ui.PresenterDialog
import app.anim.lazyWhen
import app.util.ResourceUtil
import app.screen.DimenConverter

class TrainingFeedbackDialog(context: Context, private val listener: FeedbackListener) : PresenterDialog(context), View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Check icon shared by the three choice views; it is loaded in showFinishedState, which is
     * also the only place the choices get click listeners, so onClick never sees it unset.
     */
    private var leftIcon: Drawable?= null
    /**
     * Never reassigned in this class, so both listener callbacks receive 0.
     */
    private var pendingValue=0
    /**
     * Set to 3 for tired, 2 for acceptable and 1 for easy; the default of 2 matches the icon that
     * showFinishedState puts on the acceptable view.
     */
    private var feedbackLevel= 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_training_feedback)
        // The dialog window fills the screen.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // Runs after setContentView because every findViewById in initViews needs the inflated
        // layout.
        initViews()
    }


    fun initViews() {
        lazyWhen(findViewById<GonTextView>(R.id.dialog_training_feedback_confirm_tv).isInTouchMode) {
            findViewById<GonTextView>(R.id.dialog_training_feedback_confirm_tv).run {
                setBackgroundColor(ResourceUtil.getColorSafe(R.color.color_1AFFFFFF))
            }
        }

        findViewById<GonTextView>(R.id.dialog_training_feedback_confirm_tv).run {
            setOnClickListener(this@TrainingFeedbackDialog)
            onFocusChangeListener = this@TrainingFeedbackDialog
            // The dialog opens with confirm focused, and onFocusChange styles it bold at once.
            requestFocus()
        }
        findViewById<GonTextView>(R.id.dialog_training_feedback_duration_tv).run {
            typeface = TV_application.getInstance().dinRegularTypeface
        }
        findViewById<GonTextView>(R.id.dialog_training_feedback_action_tv).run {
            typeface = TV_application.getInstance().dinRegularTypeface
        }
        findViewById<GonTextView>(R.id.dialog_training_feedback_calorie_tv).run {
            typeface = TV_application.getInstance().dinRegularTypeface
        }
    }

    /**
     * A type of 1 selects the finished layout and any other value the unfinished one. Each number
     * is then followed by a unit suffix drawn smaller and in semi-transparent white.
     */
    fun showSportData(type: Int, duration: Long, calorie: Long, action: Int) {

        if (type == 1) showFinishedState() else showUnfinishedState()

        findViewById<GonTextView>(R.id.dialog_training_feedback_duration_tv).run {
            // Duration arrives in milliseconds and integer division truncates it to whole minutes,
            // so 150000 becomes 150 seconds and then 2, not 2.5.
            text = (duration / 1000 / 60).toString()

            // Setting text first replaces any earlier content, so calling this again does not pile
            // up suffixes; append keeps the suffix's spans.
            SpannableString(" 分钟").let {
                it.setSpan(ForegroundColorSpan(0x88FFFFFF.toInt()), 0, it.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                it.setSpan(AbsoluteSizeSpan(DimenConverter.getInstance().scale(28)), 0, it.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                append(it)
            }
        }

        findViewById<GonTextView>(R.id.dialog_training_feedback_calorie_tv).run {
            text = calorie.toString()
            SpannableString(" 千卡").let {
                it.setSpan(ForegroundColorSpan(0x88FFFFFF.toInt()), 0, it.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                it.setSpan(AbsoluteSizeSpan(DimenConverter.getInstance().scale(28)), 0, it.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                append(it)
            }
        }
        findViewById<GonTextView>(R.id.dialog_training_feedback_action_tv).run {
            text = action.toString()
            SpannableString(" 组").let {
                it.setSpan(ForegroundColorSpan(0x88FFFFFF.toInt()), 0, it.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                it.setSpan(AbsoluteSizeSpan(DimenConverter.getInstance().scale(28)), 0, it.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                append(it)
            }
        }
    }

    /**
     * Only confirm and back respond in this state, because the choice views get no listeners here.
     * The sport data block is pushed down to a scaled margin of 600, against 378 in the finished
     * state.
     */
    fun showUnfinishedState() {
        // Once a ViewStub is made visible it inflates and leaves the hierarchy, so this lookup can
        // return null; the safe call covers that.
        findViewById<ViewStub>(R.id.dialog_feedback_finished_vs)?.visibility = View.GONE
        findViewById<ViewStub>(R.id.dialog_feedback_unfinished_vs)?.visibility = View.VISIBLE
        (findViewById<View>(R.id.dialog_training_feedback_sport_data_rl).layoutParams as RelativeLayout.LayoutParams).topMargin = DimenConverter.getInstance().scale(600)
    }

    /**
     * The stub has to be inflated before the choice views below can be found and wired.
     */
    fun showFinishedState() {
        findViewById<ViewStub>(R.id.dialog_feedback_unfinished_vs)?.visibility = View.GONE
        findViewById<ViewStub>(R.id.dialog_feedback_finished_vs).visibility = View.VISIBLE
        (findViewById<View>(R.id.dialog_training_feedback_sport_data_rl).layoutParams as RelativeLayout.LayoutParams).topMargin = DimenConverter.getInstance().scale(378)

        findViewById<GonTextView>(R.id.dialog_training_feedback_tired_tv).setOnClickListener(this)
        findViewById<GonTextView>(R.id.dialog_training_feedback_tired_tv).onFocusChangeListener = this
        findViewById<GonTextView>(R.id.dialog_training_feedback_acceptable_tv).setOnClickListener(this)
        leftIcon = ResourceUtil.getDrawableSafe(R.drawable.icon_check_yes)
        findViewById<GonTextView>(R.id.dialog_training_feedback_acceptable_tv).setGonDrawableLeft(leftIcon, 8, 50, 50)
        findViewById<GonTextView>(R.id.dialog_training_feedback_acceptable_tv).onFocusChangeListener = this
        findViewById<GonTextView>(R.id.dialog_training_feedback_easy_tv).setOnClickListener(this)
        findViewById<GonTextView>(R.id.dialog_training_feedback_easy_tv).onFocusChangeListener = this
    }

    /**
     * Each choice view sets its level, shows the icon on itself and clears the compound drawables
     * of the other two, so exactly one choice is checked at a time.
     */
    override fun onClick(v: View) {
        when (v.id) {

            R.id.dialog_training_feedback_tired_tv -> {
                feedbackLevel = 3
                findViewById<GonTextView>(R.id.dialog_training_feedback_tired_tv).setGonDrawableLeft(leftIcon, 8, 50, 50)
                findViewById<GonTextView>(R.id.dialog_training_feedback_easy_tv).setCompoundDrawables(null,null,null,null)
                findViewById<GonTextView>(R.id.dialog_training_feedback_acceptable_tv).setCompoundDrawables(null,null,null,null)
            }
            R.id.dialog_training_feedback_acceptable_tv -> {
                feedbackLevel = 2
                findViewById<GonTextView>(R.id.dialog_training_feedback_tired_tv).setCompoundDrawables(null,null,null,null)
                findViewById<GonTextView>(R.id.dialog_training_feedback_easy_tv).setCompoundDrawables(null,null,null,null)
                findViewById<GonTextView>(R.id.dialog_training_feedback_acceptable_tv).setGonDrawableLeft(leftIcon, 8, 50, 50)
            }
            R.id.dialog_training_feedback_easy_tv -> {
                feedbackLevel = 1
                findViewById<GonTextView>(R.id.dialog_training_feedback_tired_tv).setCompoundDrawables(null,null,null,null)
                findViewById<GonTextView>(R.id.dialog_training_feedback_easy_tv).setGonDrawableLeft(leftIcon, 8, 50, 50)
                findViewById<GonTextView>(R.id.dialog_training_feedback_acceptable_tv).setCompoundDrawables(null,null,null,null)
            }
            // Confirm only reports the choice; dismissing the dialog is left to the listener.
            R.id.dialog_training_feedback_confirm_tv -> {
                listener.onFeedbackConfirmed(feedbackLevel, pendingValue)
            }
        }
    }

    /**
     * This listener is set only on GonTextView views, the confirm view and the three choices, so
     * the cast holds. Focus switches to bold text in the highlight color and losing it switches
     * back to normal white.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        v.apply {
            (v as GonTextView).let {
                it.typeface = Typeface.defaultFromStyle(if (hasFocus) Typeface.BOLD else Typeface.NORMAL)
                it.setTextColor(ResourceUtil.getColorSafe(if (hasFocus) R.color.albumItemTitleColor else R.color.white))
            }
        }
    }

    /**
     * Back is consumed by returning true, so the default dismissal never runs and the listener
     * decides what to do; other keys fall through to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                listener.onFeedbackDismissed(pendingValue)
                return true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Callbacks the host gives the dialog: one for a confirmed choice and one for the back key.
     */
    interface FeedbackListener {
        fun onFeedbackConfirmed(level: Int, value: Int)
        fun onFeedbackDismissed(value: Int)
    }
}
