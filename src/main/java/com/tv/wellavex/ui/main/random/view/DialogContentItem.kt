/*
 * Dialog tile for a RandomContentEntity, built on RandomBaseItem. setData stores the entity and
 * picks one of the base class's play or reset looks from its isPlaying flag and the focus state.
 * onFocusChange picks a look again and paints or clears a gradient background. A click hands the
 * stored entity to the listener set by setRandomEvent.
 */
package com.tv.wellavex.ui.main.random.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import app.autosize.ScreenScaler
import app.main.random.factory.RandomItemListener
import app.util.DrawableFactory
import app.util.view.BackgroundUtil
import com.wellavex.provider.dal.net.http.entity.random.RandomContentEntity

class DialogContentItem @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0
) : RandomBaseItem(context, attrs, defStyleAttr) {

    private var contentEntity:RandomContentEntity? = null
    private var randomEventListener: RandomItemListener? = null

    init {
        ScreenScaler.setLayoutSize(this, 264, 130)
    }

    fun setData(contentEntity: RandomContentEntity) {
        this.contentEntity = contentEntity
        setTitle(contentEntity.title, 36)
        // There are four cases. If the item is playing and focus is within the tile, it runs the
        // playing animation. If it is playing without focus, it goes through setSelectedState. An
        // idle, focused tile gets the white reset, and an idle, unfocused tile gets the normal
        // reset.
        if (contentEntity.isPlaying) {
            if (hasFocus()) {
                startNormalAnimation()
            } else {
                setSelectedState()
            }
        } else if (isFocused){
            resetPlayState()
        } else {
            resetNormalState()
        }
    }

    fun setRandomEvent(listener: RandomItemListener) {
        randomEventListener = listener
    }

    fun setSelectedState() {
        // A null entity counts as not playing, so calling this before setData only resets to the
        // selected colors.
        if (contentEntity?.isPlaying == true)
            startSelectedAnimation()
        else
            resetSelectedState()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Does nothing until both setData and setRandomEvent have run.
        contentEntity?.run { randomEventListener?.onContentSelected(this) }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        super.onFocusChange(v, hasFocus)
        if (hasFocus) {
            BackgroundUtil.setViewBackground(this,
                    DrawableFactory.createGradientDrawable(0F, GradientDrawable.Orientation.LEFT_RIGHT, 0xFFF19F02.toInt(), 0xFFFE7A00.toInt()))
            if (contentEntity?.isPlaying == true) {
                startNormalAnimation()
            } else {
                resetPlayState()
            }
        } else {
            BackgroundUtil.setViewBackground(this,null)
            if (contentEntity?.isPlaying == true) {
                // When focus leaves a playing tile, it runs startDefaultAnimation instead of the
                // selected animation that setData would pick.
                startDefaultAnimation()
            } else {
                resetNormalState()
            }
        }
    }

}
