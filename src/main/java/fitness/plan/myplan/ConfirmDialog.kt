/*
 * Shows a two-button confirmation dialog and reports the choice to an OnConfirmListener. Callers
 * set the listener and an optional title before the dialog is created. onCreate wires both buttons
 * to this class for clicks and focus. Later, onClick reads the same title field to pick the
 * listener callback and toast. Back, as a button or a key, only dismisses.
 */
package fitness.plan.myplan

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import app.base.ui.PresenterDialog
import app.focus.ViewAnimations
import com.dalsaria.gonzalez.view.GonTextView
import com.tv.wellavex.R
import com.tv.wellavex.common.view.CircleImageView

class ConfirmDialog(context: Context)
    : PresenterDialog(context, R.style.ConfirmDailogTheme), View.OnFocusChangeListener, View.OnClickListener {

    private var listener: OnConfirmListener? = null

    /**
     * Null or empty selects the untitled path: onCreate leaves titleFtv as laid out, and
     * confirming calls onConfirmWithoutTitle.
     */
    private var title:String? =null

    fun setOnConfirmListener(listener: OnConfirmListener) {
        this.listener = listener
    }

    /**
     * Must run before onCreate for the text to appear in titleFtv, while a later call still
     * changes which callback onClick picks.
     */
    fun setConfirmTitle(title: String) {
        this.title = title
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ftvConfirm -> {
                // With no listener, no callback or toast runs, but the dialog is still dismissed
                // below.
                if (listener != null) {
                    if (TextUtils.isEmpty(title)) {
                        listener?.onConfirmWithoutTitle()
                        showHostToast(context.resources.getString(R.string.delete_all))
                    } else {
                        listener?.onConfirmWithTitle()
                        showHostToast(context.resources.getString(R.string.delete_it))
                    }
                }
                dismiss()
            }

            R.id.ftvBack -> dismiss()
            else -> {
            }
        }
    }

    interface OnConfirmListener {
        fun onConfirmWithoutTitle()

        fun onConfirmWithTitle()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_dialog_confirm)
        findViewById<CircleImageView>(R.id.deleteIcon).setImageResource(R.drawable.icon_delete)
        findViewById<GonTextView>(R.id.ftvConfirm).setOnClickListener(this)
        findViewById<GonTextView>(R.id.ftvBack).setOnClickListener(this)
        findViewById<GonTextView>(R.id.ftvConfirm).onFocusChangeListener = this
        findViewById<GonTextView>(R.id.ftvBack).onFocusChangeListener = this
        // The focus listener is attached above first, so this request already applies the focused
        // style to the confirm button.
        findViewById<GonTextView>(R.id.ftvConfirm).requestFocus()
        if (!title.isNullOrEmpty()) {
            findViewById<GonTextView>(R.id.titleFtv).text = title
        }

    }

    /**
     * A focused GonTextView gets one fixed pair of background and text ARGB ints and bold type; on
     * blur it gets another background, white text and normal type.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (v is GonTextView) {
            if (hasFocus) {
                v.setBackgroundColor(-5628)
                v.setTextColor(-13421773)
                ViewAnimations.pulseScale(v, 1f, 1f)

            } else {
                v.setBackgroundColor(-10461088)
                v.setTextColor(Color.WHITE)
                ViewAnimations.pulseScale(v, 1f, 1f)

            }
            v.typeface = Typeface.defaultFromStyle(if (hasFocus) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    /**
     * Back is consumed here and closes the dialog without calling the listener; other keys get the
     * default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
