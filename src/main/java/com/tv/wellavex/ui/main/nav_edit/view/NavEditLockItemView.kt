/*
 * A tile for a tab the user may not change. It shows the tab title, switches between a gradient
 * background with a zoom-in and a translucent background with a zoom-out as focus changes, and
 * answers every click with the same toast.
 */
package com.tv.wellavex.ui.main.nav_edit.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import app.autosize.ScreenScaler
import app.focus.ViewAnimations
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.util.ToastUtils
import com.dalsaria.gonzalez.layout.GonConstraintLayout
import com.wellavex.provider.dal.net.http.entity.MainTabEntity
import com.tv.wellavex.R
import kotlinx.android.synthetic.main.view_nav_edit_row_item.view.*

class NavEditLockItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : GonConstraintLayout(context, attrs, defStyleAttr), View.OnFocusChangeListener, View.OnClickListener {

    init {
        this.clipChildren = false
        this.clipToPadding = false

        this.isFocusable = true
        this.isClickable = true
        this.onFocusChangeListener = this
        this.setOnClickListener(this)
        ScreenScaler.setLayoutSize(this, 194, 82)
        setBackgroundColor(ResourceUtil.getColorSafe(R.color.white_op25))
        View.inflate(context, R.layout.view_nav_edit_row_item, this)
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // Each time focus is gained, a new gradient replaces the background; losing focus
            // restores the plain color.
            this.background = DrawableFactory.createGradientDrawable(0f, GradientDrawable.Orientation.LEFT_RIGHT, 0xFFF19F02.toInt(), 0xFFFE7A00.toInt())
            ViewAnimations.zoomInDefault(this)
        } else {
            setBackgroundColor(ResourceUtil.getColorSafe(R.color.white_op25))
            ViewAnimations.zoomOutDefault(this)
        }
    }


    fun setData(data: MainTabEntity, allowEdit: Boolean) {

        lockItemTitle.text = data.title

        // Focus and click are enabled or disabled together, so while editing is off the tile
        // cannot take focus and is not reached by D-pad clicks.
        if (allowEdit) {
            // 可点击
            this.isFocusable = true
            this.isClickable = true
        } else {
            // 不可点击
            this.isClickable = false
            this.isFocusable = false
        }

    }


    override fun onClick(p0: View?) {
        ToastUtils.showToast("您暂时不能管理该导航！")
    }
}
