/*
 * Shows the child-password dialog, whose mode selects one of four flows: setting a password (1),
 * an arithmetic question (2), verifying the stored password (3) and answering a forget-password
 * question (4). updateMode maps each mode to a title, a tip, the action view's visibility and the
 * PasswordEditView editType, then clears the input. Keys from PasswordKeyboardLayout arrive
 * through the HomeCallback methods: showMessage appends, onDismiss deletes one character and
 * onRefresh submits to the edit view's Callback2. That callback checks the input and then closes
 * the dialog, switches mode or shakes an error tip. A correct arithmetic answer leads to mode 1,
 * and three wrong passwords offer the arithmetic path.
 */
package app.children.password.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View

import app.base.ui.PresenterDialog
import app.home.callback.HomeCallback
import app.children.password.ChildPassword
import app.util.ToastUtils
import app.util.ViewUtils
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.util.view.BackgroundUtil

import com.dalsaria.gonzalez.view.GonTextView
import com.wellavex.provider.dal.net.http.entity.children.PasswordQuestion
import com.tv.wellavex.R
import com.tv.wellavex.ui.children.dialog.ChildrenCommonDialog
import com.tv.wellavex.ui.children.password.view.PasswordEditView
import com.tv.wellavex.ui.children.password.view.PasswordKeyboardLayout

import app.util.function.ValueConsumer
import app.device.util.StringUtils2 as StringUtils

class PasswordDialog(context: Context, themeResId: Int) : PresenterDialog(context, themeResId), HomeCallback {
    /** 密码对话框的模式 */
    private var mode = 0

    /**
     * Counts wrong password submissions in verify mode and is reset to 0 when the third one opens
     * the error dialog, so the next wrong entry counts as one again.
     */
    private var errorCount = 0

    private var titleView: GonTextView? = null
    private var tipView: GonTextView? = null
    private var actionView: GonTextView? = null
    private var passwordView: PasswordEditView? = null
    private var keyboardLayout: PasswordKeyboardLayout? = null

    private var verifyCallback: VerifyCallback? = null
    private var setCallback: SetCallback? = null

    companion object {
        /**
         * The mode must be set before show(), because onCreate reads it through updateMode.
         */
        fun withMode(context: Context, mode: Int): PasswordDialog {
            return PasswordDialog(context, R.style.BaseDialog).setModeChain(mode)
        }
    }

    private fun setModeChain(mode: Int): PasswordDialog {
        this.mode = mode
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_password_dialog)

        bindViews()
        updateMode()
    }

    private fun bindViews() {
        titleView = findViewById(R.id.password_title)
        tipView = findViewById(R.id.password_tip)
        actionView = findViewById(R.id.password_action)
        actionView!!.let {
            // Both listeners hold this dialog so they can read its mode and views from outside an
            // inner class.
            it.onFocusChangeListener = PasswordFocusListener(it, this)
            it.setOnClickListener(PasswordClickListener(it, this))
        }

        keyboardLayout = findViewById(R.id.keyboard_layout)
        passwordView = findViewById(R.id.password_edit)
        passwordView!!.let {
            BackgroundUtil.setBackground(it, DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.dialog_item_bg), ResourceUtil.getColorById(10) * 1F))
        }

        // The dialog itself receives the keyboard's key callbacks, which showMessage, onRefresh
        // and onDismiss below handle.
        keyboardLayout!!.setOnKeyClickListener(this)

        passwordView?.setBackData(object : PasswordEditView.Callback2 {
            override fun onInput(type: Int, value: String?) {
                when (type) {
                //验证密码
                    2 -> if (ChildPassword.verifyPassword(value)) {
                        // On success the callback runs before dismiss, so the caller hears of the
                        // match while the dialog is still showing.
                        verifyCallback?.onVerified()
                        dismiss()
                    } else {
                        errorCount++
                        tipView?.text = ResourceUtil.getStringSafe(R.string.password_verify_fail)

                        tipView?.setTextColor(ResourceUtil.getColorSafe(R.color.c50))

                        shakeTip()
                        // Example: the third wrong entry makes errorCount 3, so the count is
                        // reset, a toast is shown and the error dialog opens. In that dialog,
                        // cancel switches to the arithmetic mode, while confirm or dismiss close
                        // this dialog.
                        if (errorCount >= 3) {
                            ToastUtils.showToast(ResourceUtil.getStringSafe(R.string.password_verify_fail_too_many))



                            errorCount = 0
                            ChildrenCommonDialog.create(context, ChildrenCommonDialog.Type.TYPE_PASSWORD_ERROR)
                                    .setActionCallback(object : ChildrenCommonDialog.ActionCallback {

                                        override fun onCancel() {
                                            mode = 2

                                            updateMode()
                                        }

                                        override fun onConfirm() {
                                            dismiss()
                                        }

                                        override fun onDismiss() {
                                            dismiss()
                                        }
                                    })
                        }
                    }

                //设置密码
                    1 -> {
                        // The callback runs before the new password is saved and the dialog is
                        // closed.
                        setCallback?.onSet()
                        ChildPassword.saveChildPassword(value)
                        dismiss()
                    }
                //回答忘记密码的问题
                    4 -> {
                        if (passwordView!!.checkForgetAnswer()) {
                            val forgetDialog = ForgetQuestionDialog.create(context)
                            // This dialog closes only after the forget dialog has been shown.
                            forgetDialog.setOnShowListener(DialogInterface.OnShowListener { this@PasswordDialog.dismiss() })
                            forgetDialog.show()
                        } else {
                            tipView?.text = ResourceUtil.getStringSafe(R.string.password_forget_fail)


                            tipView?.setTextColor(ResourceUtil.getColorSafe(R.color.c50))

                            shakeTip()
                        }
                    }
                }
            }

            // onRefresh calls this only for editType 3, passing whether the typed text equals the
            // edit view's answer.
            override fun onResult(type: Int, result: Boolean) {
                if (type == 4) {
                    val forgetDialog = ForgetQuestionDialog.create(context)
                    forgetDialog.setOnShowListener(DialogInterface.OnShowListener { this@PasswordDialog.dismiss() })
                    forgetDialog.show()
                } else {
                    if (result) {
                        ToastUtils.showToast(ResourceUtil.getStringSafe(R.string.password_verify_success))
                        // A correct arithmetic answer moves straight to setting a new password
                        // without asking for the old one.
                        mode = 1

                        updateMode()
                    } else {
                        tipView?.text = ResourceUtil.getStringSafe(R.string.password_verify_question_fail)
                        tipView?.setTextColor(ResourceUtil.getColorSafe(R.color.c50))

                        shakeTip()
                    }
                }
            }
        })
    }

    /**
     * Each branch sets what its mode needs. The tip colour reset and input clearing at the end
     * apply to every mode, including after a shake.
     */
    private fun updateMode() {
        when (mode) {
            //设置密码
            1 -> {
                titleView?.text = ResourceUtil.getStringSafe(R.string.password_title_set_password)


                tipView?.text = ResourceUtil.getStringSafe(R.string.password_tip_set_password)


                ViewUtils.hideView(actionView)
                passwordView?.let {
                    it.editType = 1
                }
            }
            2 -> {
                titleView?.text = ResourceUtil.getStringSafe(R.string.password_title_verify_password)


                tipView?.text = ResourceUtil.getStringSafe(R.string.password_tip_verify_password)


                //切换到算术题验证
                passwordView?.let {
                    it.editType = 3
                }

                ViewUtils.hideView(actionView)
                // A new question is drawn on every call, so each shake after a wrong answer also
                // replaces the question.
                val question = ChildPassword.createMathQuestion()
                "createQuestion question = ${question.key}  ans = ${question.value}"
                passwordView?.setQuestion(question.key, question.value)
            }
            //验证密码
            3 -> {
                titleView?.text = ResourceUtil.getStringSafe(R.string.password_title_forget_password)


                tipView?.text = ResourceUtil.getStringSafe(R.string.password_tip_forget_password)
                actionView?.text = ResourceUtil.getStringSafe(R.string.password_action_forget_password)

                ViewUtils.showView(actionView)
                passwordView?.let {
                    it.editType = 2
                }

            }

            //忘记密码的问题
            4 -> {
                // Picks a question only when none is set, so running updateMode again after a
                // wrong answer keeps the same question; the action text is what picks a new one.
                if (passwordView?.forgetQuestion == null) {
                    ChildPassword.pickQuestion(object : ValueConsumer<PasswordQuestion> {
                        override fun accept(question: PasswordQuestion) {
                            titleView?.text = question.subject

                            passwordView?.forgetQuestion = question
                        }
                    })
                }
                tipView?.text = ResourceUtil.getStringSafe(R.string.password_verify_answer_tip)

                actionView?.text = ResourceUtil.getStringSafe(R.string.password_action_verify_answer)//换一题

                ViewUtils.showView(actionView)
                passwordView?.let {
                    it.editType = 4
                }
            }
        }

        // Restores the normal tip colour after an error tip has switched it to c50.
        tipView?.setTextColor(ResourceUtil.getColorSafe(R.color.c20))

        //清空输入
        passwordView?.setText("")
    }

    @SuppressLint("WrongConstant")
    private fun shakeTip() {
        val d = ResourceUtil.getColorById(20)
        // The keyframes swing the tip left and right by d twice and end at 0, so the view returns
        // to its place. repeatCount 1 plays the sequence twice, 500 ms each time.
        ObjectAnimator.ofFloat(tipView!!, "translationX", 0f, -d * 1F, 0f, d * 1F, 0f, -d * 1F, 0f, d * 1F, 0f).apply {
            repeatCount = 1
            interpolator = null
            repeatMode = ValueAnimator.INFINITE
            addListener(object : Animator.AnimatorListener {

                override fun onAnimationStart(animation: Animator?) {
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    // Ending the shake calls updateMode, which puts back the mode's own tip text
                    // and clears the input.
                    updateMode()
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

            })
            duration = 500
        }.start()
    }

    override fun showMessage(value: String) {
        "onKeyClick $value"
        // Appends the pressed key; for example, "12" plus "3" gives "123".
        passwordView!!.setText(passwordView!!.text.toString() + value)
    }

    override fun onRefresh() {
        "onClear " + passwordView!!.text
        // Dispatches on editType: 3 checks the arithmetic answer through onResult, while 1, 2 and
        // 4 pass the raw text to onInput. Any other type is ignored.
        val type = passwordView!!.editType
        val value = passwordView!!.text.toString()

        if (type == 3) {
            passwordView!!.backData.onResult(type, StringUtils.equals(value, passwordView!!.answer))
        } else if (type == 2 || type == 1) {
            passwordView!!.backData.onInput(type, value)
        } else if (type == 4) {
            passwordView!!.backData.onInput(type, value)
        }
    }

    override fun onDismiss() {
        // The empty check keeps subSequence from being called with an end index of -1.
        if (StringUtils.isEmpty(passwordView?.text)) {
            return
        }
        "onDelete " + passwordView!!.text
        passwordView?.let {
            // Drops the last character; for example, "123" becomes "12".
            it.setText(it.text.subSequence(0, it.text.length - 1).toString())
        }
    }

    fun setVerifyCallback(verifyCallback: VerifyCallback): PasswordDialog {
        this.verifyCallback = verifyCallback
        return this
    }

    interface VerifyCallback {
        fun onVerified()
    }

    interface SetCallback {
        fun onSet()
    }

    class PasswordClickListener(private val textView: GonTextView, private val dialog: PasswordDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            // In mode 4 the action text swaps the question. In mode 3 it opens a separate dialog
            // in mode 4 while this one stays open, and in other modes updateMode hides the action
            // view.
            if (dialog.mode == 4) {

                ChildPassword.pickQuestion(object : ValueConsumer<PasswordQuestion> {
                    override fun accept(question: PasswordQuestion) {
                        dialog.titleView?.text = question.subject

                        dialog.passwordView?.forgetQuestion = question
                    }
                })
            } else if (dialog.mode == 3) {

                withMode(textView.context, 4).show()
            }
        }
    }

    class PasswordFocusListener(private val textView: GonTextView, private val dialog: PasswordDialog) : View.OnFocusChangeListener {

        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            // Ignores v and styles dialog.actionView, the view this listener is attached to.
            if (hasFocus) {
                //设置渐变背景
                dialog.actionView!!.setBackground(DrawableFactory.createGradientDrawable(ResourceUtil.getColorById(10).toFloat(), GradientDrawable.Orientation.LEFT_RIGHT, ResourceUtil.getColorSafe(R.color.gradient_green_start), ResourceUtil.getColorSafe(R.color.c40)))

                //设置文字颜色
                dialog.actionView!!.setTextColor(ResourceUtil.getColorSafe(R.color.c1))
            } else {
                // Clearing the background removes the focus gradient, and the text returns to the
                // normal c20 colour.
                dialog.actionView!!.background = null
                dialog.actionView!!.setTextColor(ResourceUtil.getColorSafe(R.color.c20))
            }
        }

    }

}
