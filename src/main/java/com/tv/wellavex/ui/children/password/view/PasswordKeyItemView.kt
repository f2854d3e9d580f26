/*
 * Builds one focusable key of the password keypad: a fixed 220 by 120 box with a centred white
 * label. Its background swaps between a grey rounded rectangle and a left-to-right gradient as
 * focus comes and goes. A click is routed by comparing the label text with the labels in
 * PasswordKeyboardLayout's companion. The confirm key calls onRefresh, the delete key calls
 * onDismiss, and any other key passes its text to showMessage on the listener set through
 * setOnKeyClickListener.
 */
package com.tv.wellavex.ui.children.password.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import com.dalsaria.gonzalez.layout.GonRelativeLayout
import com.dalsaria.gonzalez.view.GonTextView
import app.home.callback.HomeCallback
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.util.view.BackgroundUtil

class PasswordKeyItemView : GonRelativeLayout, View.OnFocusChangeListener, View.OnClickListener {


    /**
     * Null until setOnKeyClickListener runs; while it is null, each callback call in onClick is
     * skipped, so clicks do nothing.
     */
    private var keyListener: HomeCallback? = null
    private lateinit var label: GonTextView

    //region constructor
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }
    //endregion

    fun initView() {
        setGonSize(220, 120)
        label = GonTextView(context)
        // The label must be added before its layout params are cast to RelativeLayout.LayoutParams
        // below, because a child's layout params stay null until addView supplies defaults.
        addView(label)
        // unfocused background
        BackgroundUtil.setBackgroundDrawable(this, DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(com.ixraren.ottplayer.R.color.shape_5gray30), ResourceUtil.getColorById(10).toFloat()))
        label.setGonTextSize(40)
        label.gravity = Gravity.CENTER
        (label.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_IN_PARENT)
        label.setTextColor(ResourceUtil.getColorSafe(com.ixraren.ottplayer.R.color.white))
        isFocusable = true
        onFocusChangeListener = this
        setOnClickListener(this)
    }

    /**
     * The gradient and the rounded rectangle are created anew on every focus change. The unfocused
     * branch rebuilds the same drawable that initView sets, so a key looks the same before and
     * after it first loses focus.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            BackgroundUtil.setBackgroundDrawable(v, DrawableFactory.createGradientDrawable(ResourceUtil.getColorById(10).toFloat(), GradientDrawable.Orientation.LEFT_RIGHT, ResourceUtil.getColorSafe(com.ixraren.ottplayer.R.color.home_consume_style_6_item_title_left_blue5), ResourceUtil.getColorSafe(com.ixraren.ottplayer.R.color.home_consume_style_8_item_title_right_violet)))
        } else {
            BackgroundUtil.setBackgroundDrawable(v, DrawableFactory.createRoundRectDrawable(
                    ResourceUtil.getColorSafe(com.ixraren.ottplayer.R.color.shape_5gray30), ResourceUtil.getColorById(10).toFloat()))
        }
    }

    override fun onClick(v: View?) {
        // The CharSequence text is compared by equals with the current companion values. For
        // example, a key named "5" matches neither label and sends "5" to showMessage.
        if (label.text == PasswordKeyboardLayout.confirmLabel) {
            keyListener?.onRefresh()
        } else if (label.text == PasswordKeyboardLayout.deleteLabel) {
            keyListener?.onDismiss()
        } else {
            keyListener?.showMessage(label.text.toString())
        }
    }

    fun setItemName(nameStr: String) {
        label.text = nameStr
    }

    fun setOnKeyClickListener(listener: HomeCallback) {
        this.keyListener = listener
    }
}
