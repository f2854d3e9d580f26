/*
 * Asks the user to confirm leaving a screen and reports the choice through ExitListener. The back
 * button dismisses the dialog and calls onFinish. The continue button and the Back key dismiss it
 * and call resetBackPressed. A listener must be set with onRadioItemSelected before the user acts,
 * otherwise only the dismissal happens. Focus changes restyle whichever button gains or loses
 * focus.
 */
package app.fitness.makeplan.question

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import app.focus.ViewAnimations
import app.base.ui.PresenterDialog
import app.util.image.ImageLoader2 as ImageLoader
import com.dalsaria.gonzalez.view.GonTextView
import com.tv.wellavex.R
import com.tv.wellavex.common.view.CircleImageView

class ExitConfirmDialog(context: Context) : PresenterDialog(context),
    View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Receives the button results; it stays null until onRadioItemSelected is called.
     */
    private var listener: ExitListener? = null

    interface ExitListener {
        fun onFinish()
        fun resetBackPressed()
    }

    fun onRadioItemSelected(listener: ExitListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_make_plan_question_exit)
        super.onCreate(savedInstanceState)

        // Runs after setContentView because findViewById looks the buttons up in that layout.
        bindButtons()
    }

    /**
     * Back closes this dialog and, like continuing, lets the listener clear the caller's back
     * flag.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss()
            listener?.resetBackPressed()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    private fun bindButtons() {

        ImageLoader.getInstance().load("", findViewById<CircleImageView>(R.id.view_make_plan_fail_icon), R.drawable.img_default_circle)

        //设置点击和焦点监听
        findViewById<GonTextView>(R.id.ftv_dialog_make_plan_continue).setOnClickListener(this)
        findViewById<GonTextView>(R.id.ftv_dialog_make_plan_continue).setOnFocusChangeListener(this)
        findViewById<GonTextView>(R.id.ftv_dialog_make_plan_back).setOnClickListener(this)
        findViewById<GonTextView>(R.id.ftv_dialog_make_plan_back).setOnFocusChangeListener(this)
    }

    override fun onClick(v: View) {
        // Both buttons share this listener, so the view id decides which callback fires; other ids
        // do nothing.
        when(v.id){
            R.id.ftv_dialog_make_plan_back -> {
                dismiss()
                listener?.onFinish()
            }

            R.id.ftv_dialog_make_plan_continue -> {
                dismiss()
                listener?.resetBackPressed()
            }

        }
    }

    /**
     * Focused buttons get a yellow background, dark text and bold type; unfocused ones go gray
     * with white normal text. Views that are not GonTextView are ignored.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (v is GonTextView){
            if (hasFocus){
                v.setBackgroundColor(0xFFFFEA04.toInt())
                v.setTextColor(0xFF333333.toInt())
                ViewAnimations.pulseScale(v, 1.0f, 1.0f)
            } else {
                v.setBackgroundColor(0xFF606060.toInt())
                v.setTextColor(0xFFFFFFFF.toInt())
                ViewAnimations.pulseScale(v, 1.0f, 1.0f)
            }

            v.typeface = Typeface.defaultFromStyle(if (hasFocus) Typeface.BOLD else Typeface.NORMAL)
        }
    }
}
