/*
 * Shows a two-button dialog whose title and button labels are set by the caller, either as a
 * record-deletion prompt or as a confirm prompt. A click closes the dialog and then reports
 * through OnDeleteListener: the left button calls onSingleDelete and the right button calls
 * onAllDelete. When a button gains focus it gets a gradient and white text, and when it loses
 * focus it goes back to a dark rounded rectangle with accent text. The text setters need the views
 * that onCreate inflates, and Dialog runs onCreate on the first show() or create().
 */
package app.ui.dialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import app.autosize.ScreenScaler
import app.base.ui.PresenterDialog
import app.util.DrawableFactory
import app.util.ResourceUtil
import com.dalsaria.gonzalez.view.GonTextView
import com.tv.wellavex.R

class DeleteDialog(context: Context) : PresenterDialog(context, R.style.MyDialogTheme), View.OnFocusChangeListener,
    View.OnClickListener {

    interface OnDeleteListener {
        fun onAllDelete()
        fun onSingleDelete()
    }

    /**
     * Writes the title and both labels; calling it before onCreate has set the layout finds no
     * views and fails.
     */
    fun setButtonTexts(title: String, leftText: String, rightText: String) {
        (findViewById<GonTextView>(R.id.dialogDeleteStyleTitle)).text = title
        (findViewById<GonTextView>(R.id.dialogSingleDeleteTv)).text = leftText
        (findViewById<GonTextView>(R.id.dialogAllDeleteTv)).text = rightText
    }

    fun showDeleteTip(historyType: Int) {
        // History types not listed here, such as 4 or 5, leave the current texts unchanged.
        when (historyType) {
            0 -> setButtonTexts("删除“影片收藏”记录", "选择删除", "全部删除")
            1 -> setButtonTexts("删除“专题收藏”记录", "选择删除", "全部删除")
            2 -> setButtonTexts("删除“短视频收藏”记录", "选择删除", "全部删除")
            3 -> setButtonTexts("删除播放记录", "选择删除", "全部删除")
            6 -> setButtonTexts("删除“明星关注”记录", "选择删除", "全部删除")
        }
    }

    fun showSetTopConfirm(targetName: String) {
        // Reuses the delete buttons, so the left button still triggers onSingleDelete and the
        // right one onAllDelete.
        setButtonTexts("确定导航“$targetName”置顶", "确定", "取消")
    }

    override fun onClick(v: View?) {
        when (v?.getId()) {
            R.id.dialogSingleDeleteTv -> {
                // Dismisses before notifying; with no listener set, a click only closes the
                // dialog.
                this@DeleteDialog.dismiss()
                listener?.onSingleDelete()
            }
            R.id.dialogAllDeleteTv -> {
                this@DeleteDialog.dismiss()
                listener?.onAllDelete()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_delete)
        // Both buttons start with the same unfocused rounded background that onFocusChange
        // restores, with a radius of 36 scaled by ScreenScaler.
        findViewById<GonTextView>(R.id.dialogSingleDeleteTv).background = DrawableFactory.createRoundRectDrawable(
            0xff333333L.toInt(),
            ScreenScaler.scale(36).toFloat()
        )
        findViewById<GonTextView>(R.id.dialogAllDeleteTv).background = DrawableFactory.createRoundRectDrawable(
            0xff333333L.toInt(),
            ScreenScaler.scale(36).toFloat()
        )
        findViewById<GonTextView>(R.id.dialogSingleDeleteTv).onFocusChangeListener = this
        findViewById<GonTextView>(R.id.dialogAllDeleteTv).onFocusChangeListener = this
        findViewById<GonTextView>(R.id.dialogSingleDeleteTv).setOnClickListener(this)
        findViewById<GonTextView>(R.id.dialogAllDeleteTv).setOnClickListener(this)
    }

    /**
     * Text colour is chosen by button id, but the background swap below applies to whichever view
     * is passed, and only the two buttons registered in onCreate report here.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (view?.getId()) {
            R.id.dialogSingleDeleteTv -> {
                if (hasFocus) {
                    findViewById<GonTextView>(R.id.dialogSingleDeleteTv).setTextColor(ResourceUtil.getColor(R.color.white))
                } else {
                    findViewById<GonTextView>(R.id.dialogSingleDeleteTv)
                        .setTextColor(ResourceUtil.getColor(R.color.color_f75667))
                }
            }
            R.id.dialogAllDeleteTv -> {
                if (hasFocus) {
                    findViewById<GonTextView>(R.id.dialogAllDeleteTv).setTextColor(ResourceUtil.getColor(R.color.white))
                } else {
                    findViewById<GonTextView>(R.id.dialogAllDeleteTv).setTextColor(ResourceUtil.getColor(R.color.color_f75667))
                }
            }
        }
        if (hasFocus) {
            view?.background = DrawableFactory.createGradientDrawable(
                ScreenScaler.scale(36),
                GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(0xfff19f02L.toInt(), 0xfffe7a00L.toInt())
            )
        } else {
            view?.background = DrawableFactory.createRoundRectDrawable(
                0xff333333L.toInt(),
                ScreenScaler.scale(36).toFloat()
            )
        }
    }

    override fun show() {
        super.show()
        // Focusing the left button once the dialog is showing fires onFocusChange, so it opens
        // highlighted and D-pad navigation starts there.
        findViewById<GonTextView>(R.id.dialogSingleDeleteTv).requestFocus()
    }

    /**
     * Null until setListener is called; onClick uses safe calls, so clicks still dismiss without
     * it.
     */
    private var listener: OnDeleteListener? = null

    fun setListener(listener: OnDeleteListener) {
        this.listener = listener
    }
}
