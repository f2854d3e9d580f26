/*
 * Builds one tile that toggles whether a tab entity is shown and reports each toggle to
 * NavEditCallback.onTabClick. setData binds the entity, sets the check icon from isShow(), and
 * turns focus and clicks on or off according to allowEdit. Each click flips the entity's flag and
 * the icon together. Focus changes swap between a gradient and a flat background, recolor the
 * title and run the zoom animations.
 */
package com.tv.wellavex.ui.main.nav_edit.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import app.navedit.NavEditCallback
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.autosize.ScreenScaler
import app.focus.ViewAnimations
import com.dalsaria.gonzalez.layout.GonConstraintLayout
import com.wellavex.provider.dal.net.http.entity.MainTabEntity
import com.tv.wellavex.R
import kotlinx.android.synthetic.main.listitem_nav_edit_show.view.*

@SuppressLint("ViewConstructor")
class NavEditShowItemView @JvmOverloads constructor(
        val event: NavEditCallback,
        context: Context,
        set: AttributeSet? = null,
        defStyle: Int = 0) : GonConstraintLayout(context, set, defStyle), View.OnFocusChangeListener, View.OnClickListener {
    // This stays null until setData binds an entity, so clicks before that do nothing.
    private var tabEntity: MainTabEntity? = null

    init {
        clipChildren = false
        clipToPadding = false
        isFocusable = true
        isClickable = true
        onFocusChangeListener = this
        setOnClickListener(this)
        ScreenScaler.setLayoutSize(this, 194, 82)
        setBackgroundColor(ResourceUtil.getColorSafe(R.color.colorWhite_5))
        View.inflate(context, R.layout.listitem_nav_edit_show, this)
    }

    override fun onClick(v: View?) {
        tabEntity?.let {
            // The click flips the stored flag, writing "0" or "1", and keeps the check icon in
            // step with it.
            if (it.isShow()) {
                //取消显示
                showItemCheckIv.visibility = View.GONE
                it.setIsShow("0")
            } else {
                //显示
                showItemCheckIv.visibility = View.VISIBLE
                it.setIsShow("1")
            }
            // The callback receives the same entity after its flag was changed, so it sees the new
            // state.
            event.onTabClick(it)
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // On focus the tile gets a left-to-right two-color gradient with zero corner radius,
            // white title text and a zoom-in. Losing focus restores the flat background and the
            // dimmer text and zooms back out.
            this.background = DrawableFactory.createGradientDrawable(
                    0f,
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    0xFFF19F02.toInt(),
                    0xFFFE7A00.toInt())
            showItemTitle.setTextColor(ResourceUtil.getColorSafe(com.ixraren.ottplayer.R.color.white))
            ViewAnimations.zoomInDefault(this)
        } else {
            this.setBackgroundColor(ResourceUtil.getColorSafe(R.color.colorWhite_5))
            showItemTitle.setTextColor(ResourceUtil.getColorSafe(R.color.colorWhite_75))

            ViewAnimations.zoomOutDefault(this)
        }
    }

    fun setData(t: MainTabEntity, allowEdit: Boolean) {
        tabEntity = t
        showItemTitle.text = t.title
        showItemCheckIv.visibility = if (t.isShow()) View.VISIBLE else View.GONE
        // When editing is not allowed, the tile can neither take focus nor be clicked, so its show
        // state cannot be changed here.
        if (allowEdit) {
            isFocusable = true
            isClickable = true
        } else {
            isClickable = false
            isFocusable = false
        }
    }
}
