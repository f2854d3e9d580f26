/*
 * Shows the screen for when a child's viewing time has run out: a background image that bobs up
 * and down, a tip and two buttons. Both buttons first ask for a password (PasswordDialog mode 3).
 * On success, adding time opens a single-select dialog that finishes this screen on confirm, and
 * the other button opens parent settings. start() keeps the launching context in a static field,
 * so that backing out while the time is still over the limit also finishes that caller if it is a
 * play-detail screen. onCreate must call initViews before startAnimation, because the animation
 * needs bgImageView to be set.
 */
package com.tv.wellavex.ui.children.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import app.quatafen.ChildTimeLimit
import app.util.DrawableFactory
import app.util.ResourceUtil
import com.dalsaria.gonzalez.view.GonImageView
import com.dalsaria.gonzalez.view.GonTextView
import com.tv.wellavex.R
import com.tv.wellavex.ui.base.BaseActivity
import com.tv.wellavex.ui.children.ParentSettingActivity
import com.tv.wellavex.ui.children.dialog.ChildrenSingleSelectDialog
import com.tv.wellavex.ui.video.detail.PlayDetailActivity
import com.tv.wellavex.ui.video.detail_fullscreen.PlayDetailFullScreenActivity
import app.children.password.dialog.PasswordDialog

/**
 * Acts as the focus and click listener for both buttons, and tells them apart by reference in
 * onClick.
 */
class TimeOutTipActivity : BaseActivity(), View.OnFocusChangeListener, View.OnClickListener {

    var bgImageView : GonImageView? = null
    var tipTextView : GonTextView? = null
    var addTimeButton : GonTextView? = null
    var changeParentButton : GonTextView? = null

    /**
     * Held so that onDestroy can end the infinitely repeating animation.
     */
    var animator : ObjectAnimator? = null

    fun stopAnimation()
    {
        if(animator != null)
        {
            animator?.end()
        }
    }

    /**
     * super runs first, so this screen always closes, and the caller is closed as well only when
     * ChildTimeLimit reports the time is not within the limit.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (ChildTimeLimit.isWithinLimit())
            return

        if(callerContext != null)
        {
            if(callerContext is PlayDetailActivity)
                (callerContext as PlayDetailActivity).finish()
            if(callerContext is PlayDetailFullScreenActivity)
                (callerContext as PlayDetailFullScreenActivity).finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the static reference so the finished caller is not held after this screen goes
        // away.
        callerContext = null
        stopAnimation()
    }

    override fun onClick(v: View) {
        if(v == addTimeButton)
        {
            val mPasswordDialog = PasswordDialog.withMode(this, 3)
            mPasswordDialog.setVerifyCallback(object : PasswordDialog.VerifyCallback {
                override fun onVerified() {
                    // The dialog is created only after the password is verified, and its confirm
                    // callback is what dismisses this time-out screen.
                    ChildrenSingleSelectDialog.create(this@TimeOutTipActivity, ChildrenSingleSelectDialog.Type.TYPE_ADD_TIME)
                            .setListener(object : ChildrenSingleSelectDialog.SelectCallback{
                                override fun onConfirm()
                                {
                                    finish()
                                }
                            })
                }
            })

            mPasswordDialog.show()
        }
        else if(v == changeParentButton)
        {
            val mPasswordDialog = PasswordDialog.withMode(this, 3)
            mPasswordDialog.setVerifyCallback(object : PasswordDialog.VerifyCallback {
                override fun onVerified()
                {
                    ParentSettingActivity.start(this@TimeOutTipActivity)
                }
            })

            mPasswordDialog.show()
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if(hasFocus)
        {
            // The focused button gets a left-to-right gradient between the two colours, with the
            // same corner value as the unfocused drawable.
            v.background = DrawableFactory.createGradientDrawable(ResourceUtil.getColorAlt(40),
                    GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(ResourceUtil.getColorSafe(R.color.xffed23),
                    ResourceUtil.getColorSafe(R.color.xffe100)))
        }
        else
        {
            // Must match the drawable set in initViews, so that losing focus restores the button's
            // first look.
            v.background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.x999999), ResourceUtil.getColorAlt(40).toFloat())
        }
    }

    fun initViews()
    {
        bgImageView = findViewById(R.id.time_out_bg_view)
        tipTextView = findViewById(R.id.time_out_tip_text_view)
        addTimeButton = findViewById(R.id.time_out_add_time_button)
        changeParentButton = findViewById(R.id.time_out_change_parent_button)

        addTimeButton!!.setBackground(DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.x999999), ResourceUtil.getColorAlt(40).toFloat()))
        changeParentButton!!.setBackground(DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.x999999), ResourceUtil.getColorAlt(40).toFloat()))

        // Both listeners are this activity, which is why onFocusChange and onClick compare or
        // restyle the view they are given.
        addTimeButton!!.onFocusChangeListener = this
        changeParentButton!!.onFocusChangeListener = this

        addTimeButton!!.setOnClickListener(this)
        changeParentButton!!.setOnClickListener(this)

        bgImageView?.setBackgroundResource(R.drawable.time_out_logo)
        tipTextView?.setText("休息一下吧，今日观看时间到啦～")

        addTimeButton?.setText("加时")
        changeParentButton?.setText("更改家长设置")
    }

    @SuppressLint("WrongConstant")
    fun startAnimation()
    {
        // The same value is used as both the positive and the negative offset, so the image moves
        // symmetrically around its resting place.
        val range = ResourceUtil.getColorAlt(20).toFloat()
        // The nine keyframes make eight segments, which take 2400 / 8 = 300 ms each over the whole
        // duration. That gives two up-and-down swings per cycle, and because each cycle starts and
        // ends at 0 a RESTART repeat does not jump.
        var animator = ObjectAnimator.ofFloat(bgImageView!!, "translationY",
                0f, -range, 0f, range, 0f, -range, 0f, range, 0f)
        this.animator = animator
        animator.repeatCount = ValueAnimator.INFINITE
        animator.setRepeatMode(ValueAnimator.RESTART)
        // A null interpolator makes ValueAnimator interpolate linearly, so every segment moves at
        // a steady speed.
        animator.interpolator = null
        animator.setDuration(2400).start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.teenagers_time_out_layout)
        initViews()
        startAnimation()
    }

    companion object {
        /**
         * 保存调用者的上下文信息（Activity），以便完成返回功能
         */
        @SuppressLint("StaticFieldLeak")
        var callerContext : Context? = null

        /**
         * Stores the caller before launching, so onBackPressed can find it later.
         */
        fun start(context: Context)
        {
            val intent = Intent(context, TimeOutTipActivity::class.java)
            saveCallerContext(context)
            context.startActivity(intent)
        }

        /**
         * 保存调用者的上下文信息（Activity），以便完成返回功能
         */
        fun saveCallerContext(context: Context?)
        {
            callerContext = context
        }
    }
}
