/*
 * Shows one permission entry as a focusable card whose name and description come from a
 * PermissionInfoEntity. The card paints itself with a rounded solid background and is its own
 * focus listener. On each focus change it switches between that background and a rounded
 * left-to-right gradient, and recolors the description text.
 */
package com.tv.wellavex.ui.main.permission.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.autosize.ScreenScaler
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.util.ViewUtils
import com.dalsaria.gonzalez.layout.GonRelativeLayout
import com.dalsaria.gonzalez.view.GonTextView
import com.tv.wellavex.R
import com.tv.wellavex.ui.main.permission.model.PermissionInfoEntity

/**
 *权限说明Item
 */
class PermissionItemView @JvmOverloads constructor(context: Context,  attrs: AttributeSet? = null) : GonRelativeLayout(context, attrs), View.OnFocusChangeListener {

    init {
        isFocusable = true
        // Fixes the width at 860 and lets the height wrap the inflated row.
        ViewUtils.resizeView(this, 860, RelativeLayout.LayoutParams.WRAP_CONTENT)
        View.inflate(context, R.layout.app_main_permission_item, this)
        // Starts with the same look onFocusChange gives an unfocused card, so the first loss of
        // focus changes nothing visible.
        background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.color_26CFFF), ScreenScaler.scaleWidth(20).toFloat())
        onFocusChangeListener = this
    }

    fun setData(data: PermissionInfoEntity) {
        // Both ids are looked up on every call, and the !! throws if the inflated layout lacks
        // either of them.
        val name = findViewById<TextView>(R.id.permissionItemName)!!
        name.text = data.getName()
        val desc = findViewById<TextView>(R.id.permissionItemDesc)!!
        desc.text = data.getDesc()
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            findViewById<GonTextView>(R.id.permissionItemDesc)!!.setTextColor(ResourceUtil.getColorSafe(R.color.white))
            background = DrawableFactory.createGradientDrawable(ScreenScaler.scaleWidth(20).toFloat(), GradientDrawable.Orientation.LEFT_RIGHT, 0xFFF19F02.toInt(), 0xFFFE7A00.toInt())
        } else {
            findViewById<GonTextView>(R.id.permissionItemDesc)!!.setTextColor(ResourceUtil.getColorSafe(R.color.color_D8FFFF))
            background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.color_26CFFF), ScreenScaler.scaleWidth(20).toFloat())
        }
    }
}
