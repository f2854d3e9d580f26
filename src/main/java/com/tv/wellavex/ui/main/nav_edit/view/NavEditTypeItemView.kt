/*
 * Builds one radio-style option tile with a title and an on/off check image. setData sets both the
 * title and the checked state. A click can only switch the tile on. On focus the rounded
 * background becomes a gradient and the tile zooms in; losing focus restores the flat background
 * and zooms out.
 */
package com.tv.wellavex.ui.main.nav_edit.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.autosize.ScreenScaler
import app.util.view.BackgroundUtil
import app.focus.ViewAnimations
import com.dalsaria.gonzalez.layout.GonConstraintLayout
import com.tv.wellavex.R
import kotlinx.android.synthetic.main.listitem_nav_edit_type.view.*

class NavEditTypeItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0) : GonConstraintLayout(context, attrs, defStyle), View.OnFocusChangeListener, View.OnClickListener {
    // Mirrors the radio image. setData sets it either way, while onClick only ever turns it on.
    private var checked = false

    init {
        clipChildren = false
        clipToPadding = false
        isFocusable = true
        isClickable = true
        onFocusChangeListener = this
        setOnClickListener(this)
        ScreenScaler.setLayoutSize(this, 194, 68)
        View.inflate(context, R.layout.listitem_nav_edit_type, this)
        // The starting background is the same rounded flat shape that the unfocused state
        // restores, with a radius of scaleWidth(34).
        BackgroundUtil.setBackground(this, DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.colorWhite_5), ScreenScaler.scaleWidth(34).toFloat()))
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // The focus gradient uses the same scaled radius of 34, so the tile keeps its shape
            // when highlighted.
            BackgroundUtil.setBackground(this, DrawableFactory.createGradientDrawable(
                    ScreenScaler.scaleWidth(34).toFloat(),
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    0xFFF19F02.toInt(),
                    0xFFFE7A00.toInt()))
            ViewAnimations.zoomInDefault(this)
        } else {
            BackgroundUtil.setBackground(this, DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.colorWhite_5), ScreenScaler.scaleWidth(34).toFloat()))
            ViewAnimations.zoomOutDefault(this)
        }
    }

    override fun onClick(v: View?) {
        // A checked tile stays checked when clicked. Unchecking happens only through
        // setData(title, false).
        if (!checked) {
            checked = true
            editTypeItemCheckIv.setImageResource(R.drawable.shape_radio_on)
        }
    }

    fun setData(title: String, isChecked: Boolean) {
        checked = isChecked
        editTypeItemTitle.text = title
        if (isChecked) {
            editTypeItemCheckIv.setImageResource(R.drawable.shape_radio_on)
        } else {
            editTypeItemCheckIv.setImageResource(R.drawable.shape_radio_off)
        }
    }
}
