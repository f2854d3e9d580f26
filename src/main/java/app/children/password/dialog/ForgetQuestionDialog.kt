/*
 * Shows a dialog that puts the stored child password into its question text, starts loading
 * password questions from the children mode service, and closes when its confirm text is clicked.
 * onCreate inflates the layout, binds the views and then loads, so loading can rely on the bound
 * views. The Rx subscription's Disposable is kept in a field and disposed in dismiss, so a load
 * still running when the dialog closes is cut off.
 */
package app.children.password.dialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View

import app.base.ui.PresenterDialog
import app.children.password.ChildPassword
import app.util.DrawableFactory
import app.util.ResourceUtil

import com.dalsaria.gonzalez.view.GonTextView
import com.wellavex.provider.dal.net.http.entity.children.PasswordQuestion
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException
import com.tv.wellavex.R
import com.tv.wellavex.TV_application

import app.data.rx.CompatNextObserver
import app.data.rx.RxTransformers

import io.reactivex.disposables.Disposable

class ForgetQuestionDialog(context: Context, themeResId: Int) : PresenterDialog(context, themeResId), View.OnClickListener {

    private var questionView: GonTextView? = null
    private var confirmView: GonTextView? = null

    /**
     * Set from onCompatSubscribe and null until the service call subscribes, which dismiss allows
     * for with a null-checked let.
     */
    private var disposable: Disposable? = null

    companion object {
        /**
         * Always uses the BaseDialog style and returns an unshown dialog, so callers must call
         * show() themselves.
         */
        fun create(context: Context): ForgetQuestionDialog {
            return ForgetQuestionDialog(context, R.style.BaseDialog)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_forget_question_dialog)

        // Order matters: loadQuestions dereferences questionView with !!, and bindViews is what
        // assigns it.
        bindViews()
        loadQuestions()
    }

    private fun loadQuestions() {
        questionView!!.setText(ChildPassword.getChildPassword())

        // Results are observed on RxTransformers.dbScheduler(), and the subscription handle is
        // captured in onCompatSubscribe for later disposal.
        TV_application.getInstance().component.provideChildrenModeService().loadPasswordQuestions()
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(object : CompatNextObserver<List<PasswordQuestion>>() {
                    override fun onCompatSubscribe(disposable: Disposable?) {
                        this@ForgetQuestionDialog.disposable = disposable
                    }

                    override fun onCompatNext(passwordQuestions: List<PasswordQuestion>?) {

                    }

                    override fun onCompatError(e: RxCompatException?) {
                        super.onCompatError(e)
                    }
                })
    }

    override fun onClick(v: View?) {
        dismiss()
    }

    private fun bindViews() {
        questionView = findViewById(R.id.question_text)
        confirmView = findViewById(R.id.confirm_text)
        // The confirm text is the only view wired here: clicking it dismisses through onClick, and
        // focus swaps its background.
        confirmView!!.let {
            it.onFocusChangeListener = QuestionFocusListener
            it.setOnClickListener(this@ForgetQuestionDialog)
        }
    }

    /**
     * A single stateless object shared by every dialog instance; it only touches the view passed
     * in, so no state carries between dialogs.
     */
    object QuestionFocusListener : View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                //设置渐变背景
                v.background = DrawableFactory.createGradientDrawable(ResourceUtil.getColorById(10).toFloat(), GradientDrawable.Orientation.LEFT_RIGHT, ResourceUtil.getColorSafe(R.color.gradient_green_start), ResourceUtil.getColorSafe(R.color.c40))
            } else {
                // Losing focus replaces the gradient with the flat dialog item colour.
                v.setBackgroundColor(ResourceUtil.getColorSafe(R.color.dialog_item_bg))
            }
        }
    }

    override fun dismiss() {
        // Disposing before super.dismiss stops a pending load from delivering into a closed
        // dialog, and the isDisposed check skips a second dispose if dismiss runs again.
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        super.dismiss()
    }
}
