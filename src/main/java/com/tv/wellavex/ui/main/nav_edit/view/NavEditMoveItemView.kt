/*
 * A tile for a tab the user can show or hide. Focus changes swap the background between a gradient
 * and a translucent color, recolor the title and zoom the tile. setData sets the title and enables
 * focus and click only when editing is allowed. setViewStatus either shows the left and right
 * image views with swing animations or hides them.
 */
package com.tv.wellavex.ui.main.nav_edit.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import app.anim.hideView
import app.anim.showView
import app.autosize.ScreenScaler
import app.focus.ViewAnimations
import app.util.DrawableFactory
import app.util.ResourceUtil
import com.dalsaria.gonzalez.layout.GonConstraintLayout
import com.wellavex.provider.dal.net.http.entity.MainTabEntity
import com.tv.wellavex.R
import kotlinx.android.synthetic.main.view_nav_edit_move_item.view.*

class NavEditMoveItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : GonConstraintLayout(context, attrs, defStyleAttr), View.OnFocusChangeListener, View.OnClickListener {

    init {
        this.clipChildren = false
        this.clipToPadding = false

        // Focus and click start enabled; setData later sets both from allowEdit.
        this.isFocusable = true
        this.isClickable = true
        this.onFocusChangeListener = this
        this.setOnClickListener(this)
        ScreenScaler.setLayoutSize(this, 194, 82)
        setBackgroundColor(ResourceUtil.getColorSafe(R.color.white_op25))
        View.inflate(context, R.layout.view_nav_edit_move_item, this)
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            this.background = DrawableFactory.createGradientDrawable(0f, GradientDrawable.Orientation.LEFT_RIGHT, 0xFFF19F02.toInt(), 0xFFFE7A00.toInt())
            // The focused title color is taken from another module's R class.
            moveItemTitle.setTextColor(ResourceUtil.getColorSafe(com.ixraren.ottplayer.R.color.white))
            ViewAnimations.zoomInDefault(this)
        } else {
            setBackgroundColor(ResourceUtil.getColorSafe(R.color.white_op25))
            moveItemTitle.setTextColor(ResourceUtil.getColorSafe(R.color.color_FFDDFF))
            ViewAnimations.zoomOutDefault(this)
        }
    }


    fun setData(data: MainTabEntity, allowEdit: Boolean) {

        moveItemTitle.text = data.title

        // While allowEdit is false the tile cannot take focus, so D-pad navigation never triggers
        // onFocusChange and its styling.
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

    fun setViewStatus(isEdit: Boolean) {
        // The swing animations start only on the showing path; hiding only calls hideView.
        if (isEdit) {
            moveItemLeftIv.showView()
            moveItemRightIv.showView()
            ViewAnimations.swingLeft(moveItemLeftIv)
            ViewAnimations.swingRight(moveItemRightIv)
        } else {
            moveItemLeftIv.hideView()
            moveItemRightIv.hideView()
        }
    }

    // tab的点击事件回调
    override fun onClick(p0: View?) {
    }


}
