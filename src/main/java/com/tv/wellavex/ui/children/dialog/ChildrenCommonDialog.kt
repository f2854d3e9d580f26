/*
 * Shows a prompt for the children's mode flows, choosing image, message and button labels from its
 * Type, and reports button presses through ActionCallback. create sets the type and then shows the
 * dialog. show runs onCreate, which inflates the layout, wires focus and click handling, fills the
 * views for the type and starts an endless bobbing animation of the image. For the password-error
 * type, an eleven-second Rx countdown relabels the confirm button and confirms on its own when it
 * ends. A click or Back cancels it first through the shared disposable, and every exit goes
 * through dismiss, which ends the animation.
 */
package com.tv.wellavex.ui.children.dialog

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import com.dalsaria.gonzalez.view.GonImageView
import com.dalsaria.gonzalez.view.GonTextView
import com.tv.wellavex.R
import app.base.ui.PresenterDialog
import app.data.rx.CompatNextObserver
import app.data.rx.RxTransformers
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.util.ViewUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class ChildrenCommonDialog(context: Context, style: Int) : PresenterDialog(context, style), View.OnFocusChangeListener, View.OnClickListener {

    /**
     * Read only in updateViews (from onCreate) and onBackPressed, so it must be set before the
     * first show; null leaves the layout's default content.
     */
    private var type : Type? = null

    private var imageView: GonImageView? = null
    private var messageView: GonTextView? = null
    private var confirmView: GonTextView? = null
    private var cancelView: GonTextView? = null

    private var animator: ObjectAnimator? = null

    /**
     * Subscription of the password-error countdown, stored in onCompatSubscribe; it stays null for
     * every other type.
     */
    private var disposable: Disposable? = null

    fun setType(type: Type) {
        this.type = type
    }

    private var listener : ActionCallback?= null

    /**
     * Returns this so the call can be chained onto create(...).
     */
    fun setActionCallback(listener : ActionCallback) : ChildrenCommonDialog {
        this.listener = listener
        return this
    }

    /**
     * onConfirm and onCancel follow the two buttons, and onConfirm also fires when the countdown
     * runs out; onDismiss follows only the Back key.
     */
    interface ActionCallback {

        fun onConfirm()
        fun onCancel()
        fun onDismiss()
    }

    enum class Type {
        TYPE_LOCK_SETTING,
        TYPE_ENTERING,
        TYPE_EXIT,
        TYPE_PASSWORD_ERROR,
        TYPE_WATCH_TIMEOUT
    }

    /**
     * Order matters: views must be found before updateViews fills them and before startAnimation
     * dereferences imageView with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_children_common)
        initViews()
        updateViews()
        startAnimation()
    }

    private fun initViews() {
        imageView = findViewById(R.id.image_view)
        messageView = findViewById(R.id.message_view)
        confirmView = findViewById(R.id.confirm_view)
        cancelView = findViewById(R.id.cancel_view)

        //Drawable的大小因实际控件的大小而定
        confirmView!!.background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.FF272E3D), ResourceUtil.getColorAlt(40).toFloat())
        cancelView!!.background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.FF272E3D), ResourceUtil.getColorAlt(40).toFloat())

        confirmView!!.onFocusChangeListener = this
        cancelView!!.onFocusChangeListener = this

        confirmView!!.setOnClickListener(this)
        cancelView!!.setOnClickListener(this)
    }

    private fun updateViews() {
        // Each branch sets the artwork and texts and moves focus to the default button.
        // TYPE_ENTERING hides both buttons and also ignores Back, so it can only be closed by a
        // dismiss from outside.
        when (type) {

            ChildrenCommonDialog.Type.TYPE_LOCK_SETTING -> {
                //设置儿童锁
                imageView?.setBackgroundResource(R.drawable.common_lock_img)
                messageView?.text = "设置儿童锁，每次离开少儿模式，需要输入密码解锁"
                confirmView?.text = "立即设置"
                cancelView?.text = "暂不设置"

                confirmView?.requestFocus()
            }

            ChildrenCommonDialog.Type.TYPE_ENTERING -> {
                //正在进入少儿模式
                imageView?.setBackgroundResource(R.drawable.common_entering_img)
                messageView?.text = "正在进入少儿模式…"
                ViewUtils.hideViews(confirmView, cancelView)
            }

            ChildrenCommonDialog.Type.TYPE_EXIT -> {
                // 正在退出少儿模式
                imageView?.setBackgroundResource(R.drawable.common_exit_img)
                messageView?.text = ""
                confirmView?.text = "退出APP"
                cancelView?.text = "返回标准模式"

                cancelView?.requestFocus()
            }
            ChildrenCommonDialog.Type.TYPE_PASSWORD_ERROR -> {

                //密码多次输入有误
                imageView?.setBackgroundResource(R.drawable.common_password_error_img)
                messageView?.text = "密码多次输入有误，请稍后再试"
                confirmView?.text = "返回"
                cancelView?.text = "重置密码锁"

                confirmView?.requestFocus()
                startCountdown()
            }
            null -> {}
            ChildrenCommonDialog.Type.TYPE_WATCH_TIMEOUT -> {
                //观看时间超时
                imageView?.setBackgroundResource(R.drawable.common_timeout_img)
                messageView?.text = "休息一下吧，今日观看时间到啦～"
                confirmView?.text = "加时"
                cancelView?.text = "更改家长设置"

                confirmView?.requestFocus()
            }
        }
    }

    @SuppressLint("WrongConstant")
    private fun startAnimation() {

        val offset = ResourceUtil.getColorAlt(20)

        // Keyframes go 0, up, 0, down, twice, so one 2400 ms run holds two full bobs and ends back
        // at 0, which lets RESTART loop without a jump.
        animator = ObjectAnimator.ofFloat(
                imageView!!, "translationY", 0f, (-offset).toFloat(), 0f, offset.toFloat(), 0f, (-offset).toFloat(), 0f, offset.toFloat(), 0f
        )

        animator!!.repeatCount = ObjectAnimator.INFINITE
        // A null interpolator makes the animator use linear timing, so the image moves at constant
        // speed between keyframes.
        animator!!.interpolator = null
        animator!!.repeatMode = ObjectAnimator.RESTART
        animator!!.duration = 1200 * 2.toLong()

        animator!!.start()
    }

    override fun dismiss() {

        // The infinite animator is ended before the window goes away.
        stopAnimator()

        super.dismiss()
    }

    fun stopAnimator() {
        animator?.end()
    }

    override fun onBackPressed() {

        // While children's mode is being entered, Back does nothing.
        if (type == ChildrenCommonDialog.Type.TYPE_ENTERING) {
            return
        }
        // The countdown is cancelled first so its completion cannot call onConfirm after Back has
        // already closed the dialog.
        disposable?.dispose()
        dismiss()
        listener?.onDismiss()
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {

        if (hasFocus) {
            // The focused button gets a left-to-right blue gradient; losing focus restores the
            // same round rect set in initViews.
            v.background = DrawableFactory.createGradientDrawable(
                    ResourceUtil.getColorAlt(40).toFloat(),
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    ResourceUtil.getColorSafe(R.color.FF109BF0),
                    ResourceUtil.getColorSafe(R.color.FF2188FF))
        } else {

            v.background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.FF272E3D), ResourceUtil.getColorAlt(40).toFloat())
        }
    }

    override fun onClick(v: View) {

        if (v === confirmView) {
            listener?.onConfirm()
        } else if (v === cancelView) {
            listener?.onCancel()
        }

        // Disposing here stops a running countdown, so one click yields one callback and
        // onCompatComplete cannot fire onConfirm again.
        if(disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }

        dismiss()
    }

    /**
     * 倒计时结束后自动确认并关闭弹窗
     */
    private fun startCountdown() {

        // take(11) on a one-second interval delivers ticks v = 0..10, the first after one second,
        // then completes.
        val countdown = 11

        Observable.interval(1, TimeUnit.SECONDS)
                .take(countdown.toLong())
                .compose(RxTransformers.networkObserveTransformer())
                .compose(RxTransformers.dbTransformer())
                .subscribe(object : CompatNextObserver<Long>() {

                    override fun onCompatNext(v: Long) {
                        updateCountdown(v)
                    }

                    override fun onCompatSubscribe(d: Disposable?) {
                        disposable = d
                    }

                    // Reached only if nothing disposed the stream: after the last tick the dialog
                    // confirms and closes on its own.
                    override fun onCompatComplete() {
                        super.onCompatComplete()
                        confirmView?.text = "返回"
                        listener?.onConfirm()
                        dismiss()
                    }

                    private fun updateCountdown(v: Long) {
                        // Seconds left after tick v: v = 0 gives 11 - 1 = 10, shown as 返回(10s); v
                        // = 9 gives 1; v = 10 gives 0, which drops the suffix.
                        val countValue = countdown - (v + 1).toInt()
                        if (countValue <= 0) {
                            confirmView?.let {
                                it.text = "返回"
                            }
                        } else {
                            confirmView?.let {
                                it.text = String.format("返回(%ds)", countValue)
                            }
                        }
                    }
                })
    }

    companion object {

        fun create(context: Context, type: ChildrenCommonDialog.Type): ChildrenCommonDialog {

            // The type is set before show() because show() runs onCreate, which reads it; setting
            // it afterwards would not refresh the views.
            val dialog = ChildrenCommonDialog(context, R.style.Theme_Dialog)

            dialog.setType(type)

            dialog.show()

            return dialog
        }
    }
}
