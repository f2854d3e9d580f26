/*
 * Presents one row of the parent settings screen as a focusable item inflated from a layout,
 * showing a SettingItem's name, its value and an optional left arrow. Focus swaps the inflated
 * root's background between two drawables built once in the constructor. A click, D-pad right, and
 * D-pad left while the arrow shows all end in onClick, which hands the current item to the
 * OnSettingItemListener. setData and setOnSettingItemListener must both have been called, in
 * either order, before a click reaches anyone; until then onClick does nothing.
 */
package com.tv.wellavex.ui.children.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import com.dalsaria.gonzalez.layout.GonConstraintLayout
import com.dalsaria.gonzalez.view.GonTextView
import com.dalsaria.gonzalez.view.GonView
import com.tv.wellavex.R
import com.tv.wellavex.common.view.baseView.BaseView
import com.tv.wellavex.ui.children.ParentSettingActivity
import app.anim.hideView
import app.anim.isVisible
import app.anim.showView
import app.autosize.ScaleFacade
import app.util.DrawableFactory
import app.util.ResourceUtil

class ParentSettingItemView : BaseView, View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    /**
     * Set only by setData; while it stays null, onClick ignores every click and key press.
     */
    private var item: SettingItem? = null

    private var settingItemListener: OnSettingItemListener? = null

    override fun onClick(v: View?) {
        if (item != null && settingItemListener != null) {
            settingItemListener?.onSettingItemClick(item!!)
        }
    }

    /**
     * Built once per view and reused on every focus change rather than recreated; both drawables
     * use a corner radius of 8 passed through ScaleFacade.scaleHeight.
     */
    lateinit var focusedBackground: Drawable
    lateinit var normalBackground: Drawable

    //region constructor
    constructor(context: Context?) : super(context) {
        LayoutInflater.from(this.context).inflate(R.layout.parent_setting_item_view, this)
        setOnKeyListener(this)
        setOnClickListener(this)
        this.isFocusable = true
        this.onFocusChangeListener = this
        focusedBackground = DrawableFactory.createGradientDrawable(ScaleFacade.scaleHeight(8).toFloat(), GradientDrawable.Orientation.LEFT_RIGHT, ResourceUtil.getColorSafe(com.ixraren.ottplayer.R.color.home_consume_style_6_item_title_left_blue5), ResourceUtil.getColorSafe(com.ixraren.ottplayer.R.color.home_consume_style_8_item_title_right_violet))
        normalBackground = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(com.ixraren.ottplayer.R.color.shape_5gray20), ScaleFacade.scaleHeight(8).toFloat())

        // The root starts with the unfocused look and keeps it until onFocusChange first fires.
        findViewById<GonConstraintLayout>(R.id.setting_item_root).background = normalBackground
    }
    //endregion
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(this.context).inflate(R.layout.parent_setting_item_view, this)
        setOnKeyListener(this)
        setOnClickListener(this)
        this.isFocusable = true
        this.onFocusChangeListener = this
        focusedBackground = DrawableFactory.createGradientDrawable(ScaleFacade.scaleHeight(8).toFloat(), GradientDrawable.Orientation.LEFT_RIGHT, ResourceUtil.getColorSafe(com.ixraren.ottplayer.R.color.home_consume_style_6_item_title_left_blue5), ResourceUtil.getColorSafe(com.ixraren.ottplayer.R.color.home_consume_style_8_item_title_right_violet))
        normalBackground = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(com.ixraren.ottplayer.R.color.shape_5gray20), ScaleFacade.scaleHeight(8).toFloat())
        findViewById<GonConstraintLayout>(R.id.setting_item_root).background = normalBackground

    }

    /**
     * Both branches change the inflated root's background, not this view's own, matching where the
     * constructor set the starting background.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            findViewById<GonConstraintLayout>(R.id.setting_item_root).background = focusedBackground
        } else {
            findViewById<GonConstraintLayout>(R.id.setting_item_root).background = normalBackground
        }
    }

    fun setData(item: SettingItem) {
        this.item = item
        val leftArrow = findViewById<GonView>(R.id.setting_item_left_arrow)
        // Hidden first, so a view given new data drops an arrow left visible by an earlier item;
        // it reappears only when isArrowVisible is true.
        leftArrow.hideView()
        findViewById<GonTextView>(R.id.setting_item_name).text = item.name
        findViewById<GonTextView>(R.id.setting_item_value).text = item.value
        if (item.isArrowVisible) {
            leftArrow.showView()
        }
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only key-down events act; key-up events return false and are left to default handling.
        if (event?.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // D-pad left clicks only while the arrow shows. Otherwise it falls out of the
                    // when and returns false, leaving the event unconsumed.
                    if (findViewById<GonView>(R.id.setting_item_left_arrow).isVisible) {
                        onClick(this)
                        return true
                    }
                }
                // D-pad right always clicks and consumes the event, whether or not the arrow is
                // shown.
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    onClick(this)
                    return true
                }
                else -> return false
            }
        }
        return false
    }

    /**
     * value is mutable, but changing it does not update a view already showing the item; the new
     * text appears only after setData is called again.
     */
    class SettingItem(val type: ParentSettingActivity.Type, val name: String, var value: String, val isArrowVisible: Boolean)

    interface OnSettingItemListener {
        fun onSettingItemClick(item: SettingItem)
    }

    fun setOnSettingItemListener(listener: OnSettingItemListener) {
        this.settingItemListener = listener
    }

}
