/*
 * Dialog tile for a RandomMenuEntity, built on RandomBaseItem. setData stores the entity and
 * chooses a look from isPlaying and the focus state. onFocusChange switches between a gradient
 * background and no background while choosing the look again. Clicks reach only the base class's
 * empty handler.
 */
package com.tv.wellavex.ui.main.random.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import app.autosize.ScreenScaler
import app.util.DrawableFactory
import app.util.view.BackgroundUtil
import com.wellavex.provider.dal.net.http.entity.random.RandomMenuEntity

class DialogMenuItem @JvmOverloads constructor(context: Context,
                                               attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0
) : RandomBaseItem(context, attrs, defStyleAttr) {

    private var menuEntity:RandomMenuEntity? = null

    init {
        ScreenScaler.setLayoutSize(this, 264, 130)
    }

    fun setData(menuEntity: RandomMenuEntity) {
        this.menuEntity = menuEntity
        setTitle(menuEntity.title, 36)
        // A playing menu always goes to the selected animation here, whatever the focus. Idle
        // tiles get the white reset when focused and the normal reset otherwise.
        if (menuEntity.isPlaying) {
            setSelectedState()
        } else if (isFocused){
            resetPlayState()
        } else {
            resetNormalState()
        }
    }

    fun setSelectedState() {
        // With no entity stored yet, this falls through to resetSelectedState.
        if (menuEntity?.isPlaying == true)
            startSelectedAnimation()
        else
            resetSelectedState()
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        super.onFocusChange(v, hasFocus)
        if (hasFocus) {
            BackgroundUtil.setViewBackground(this,
                    DrawableFactory.createGradientDrawable(0F, GradientDrawable.Orientation.LEFT_RIGHT, 0xFFF19F02.toInt(), 0xFFFE7A00.toInt()))
            if (menuEntity?.isPlaying == true) {
                startNormalAnimation()
            } else {
                resetPlayState()
            }
        } else {
            BackgroundUtil.setViewBackground(this,null)
            // A playing tile keeps an animation after focus leaves, through the base
            // startDefaultAnimation.
            if (menuEntity?.isPlaying == true) {
                startDefaultAnimation()
            } else {
                resetNormalState()
            }
        }
    }

}
