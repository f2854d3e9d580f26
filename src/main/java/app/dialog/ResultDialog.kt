/*
 * Shows a two-button dialog on top of BlurDialog, styled for focus navigation. onCreate adds the
 * layout, hides the header and calls initViews. initViews paints a top-to-bottom gradient
 * background, gives both buttons the rounded color_333 style and requests focus on
 * resultDialogBtO1. Focus changes zoom and restyle the buttons. Clicks report to
 * ResultDialogListener and then dismiss, and the dialog still dismisses when no listener is set.
 */
package app.dialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import app.base.ui.BlurDialog
import app.focus.ViewAnimations
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.autosize.ScreenScaler
import com.dalsaria.gonzalez.layout.GonConstraintLayout
import com.dalsaria.gonzalez.view.GonTextView
import com.ixraren.ottplayer.R
import com.tv.wellavex.R.id

class ResultDialog(context: Context) : BlurDialog(context),
        View.OnFocusChangeListener, View.OnClickListener {
    private var listener: ResultDialogListener? = null


    fun setListener(listener: ResultDialogListener) {
        this.listener = listener
    }

    fun initViews() {
        findViewById<GonConstraintLayout>(id.resultDialogRoot).background =
            DrawableFactory.createGradientDrawable(0f, GradientDrawable.Orientation.TOP_BOTTOM, 0xff17110f.toInt(), 0xff433630.toInt())

        val bt02 = findViewById<GonTextView>(id.resultDialogBt02)
        bt02.onFocusChangeListener = this
        val btO1 = findViewById<GonTextView>(id.resultDialogBtO1)
        btO1.onFocusChangeListener = this
        findViewById<GonTextView>(id.resultDialogBt02).setOnClickListener(this)
        findViewById<GonTextView>(id.resultDialogBtO1).setOnClickListener(this)

        // Both buttons start in the same unfocused style that onFocusChange restores, so they look
        // the same before and after losing focus.
        bt02.background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.color_333), ScreenScaler.scale(155).toFloat())
        btO1.background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.color_333), ScreenScaler.scale(155).toFloat())

        // Requested after the focus listeners are attached, making resultDialogBtO1 the default
        // choice when the dialog opens.
        findViewById<GonTextView>(id.resultDialogBtO1).requestFocus()
    }


    override fun onClick(v: View?) {
        // Compares by identity with the looked-up views. BtO1 maps to onConfirm and Bt02 maps to
        // onCancel. Clicks from any other view do nothing and do not dismiss.
        if (v === findViewById<View>(id.resultDialogBtO1)) {
            listener?.onConfirm()
            dismiss()
        } else if (v === findViewById<View>(id.resultDialogBt02)) {
            listener?.onCancel()
            dismiss()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addContentLayout(R.layout.dialog_result)
        setHeaderVisible(false)
        initViews()
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {

        // Gaining focus zooms in and applies a left-to-right rounded gradient with white text.
        // Losing focus zooms out and restores the color_333 rounded background with color_AAA
        // text.
        if (hasFocus) {
            ViewAnimations.zoomInDefault(v)
            v?.background =
                DrawableFactory.createRoundGradientDrawable(ScreenScaler.scale(155), GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(0xfff19f02.toInt(), 0xfffe7a00.toInt()))
            // Views that are not GonTextView only get the zoom and background change.
            if (v is GonTextView) {
                v.setTextColor(ResourceUtil.getColorSafe(R.color.white))
            }
        } else {
            ViewAnimations.zoomOutDefault(v)
            v?.background =
                DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.color_333), ScreenScaler.scale(155).toFloat())
            if (v is GonTextView) {
                v.setTextColor(ResourceUtil.getColorSafe(R.color.color_AAA))
            }
        }

    }

    // The back key is ignored; the dialog closes only through its buttons.
    override fun onBackPressed() {

    }

    interface ResultDialogListener {
        fun onConfirm()
        fun onCancel()
    }
}
