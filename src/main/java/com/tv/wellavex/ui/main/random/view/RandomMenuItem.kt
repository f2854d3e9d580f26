/*
 * A focusable tile for one random menu entry that handles focus like the content tile and adds a
 * separate selected state for the playing entry. onFocusChange maps the playing and focus
 * combinations onto base-class animation or reset states and swaps the gradient background.
 * setData sends a playing menu to setSelectedState whatever the focus, and chooses a reset state
 * by focus for an idle one. Clicks pass the stored entity to the registered listener.
 */
package com.tv.wellavex.ui.main.random.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import app.main.random.factory.RandomItemListener
import app.util.DrawableFactory
import app.autosize.ScreenScaler
import app.util.view.BackgroundUtil
import com.wellavex.provider.dal.net.http.entity.random.RandomMenuEntity

class RandomMenuItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RandomBaseItem(context, attrs, defStyleAttr) {

    private var menuEntity: RandomMenuEntity? = null
    private var randomEvent: RandomItemListener? = null

    init {
        ScreenScaler.setLayoutSize(this, 212, 120)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Nothing is sent if either the entity or the listener is null.
        menuEntity?.run { randomEvent?.onMenuSelected(this) }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        super.onFocusChange(v, hasFocus)
        if (hasFocus) {
            BackgroundUtil.setBackground(this, DrawableFactory.createGradientDrawable(0f, GradientDrawable.Orientation.LEFT_RIGHT, 0xFFF19F02.toInt(), 0xFFFE7A00.toInt()))
            // Comparing with true makes a null entity count as not playing.
            if (menuEntity?.isPlaying == true) {
                startNormalAnimation()
            } else {
                resetPlayState()
            }
        } else {
            BackgroundUtil.setBackground(this, null)
            if (menuEntity?.isPlaying == true) {
                startDefaultAnimation()
            } else {
                resetNormalState()
            }
        }
    }

    fun setData(menuEntity: RandomMenuEntity) {
        this.menuEntity = menuEntity
        setTitle(menuEntity.title)
        if (menuEntity.isPlaying) {
            // Unlike the content tile, focus is not checked here, so a playing menu gets the
            // selected animation even while focused, until the next focus change replaces it.
            setSelectedState()
        } else {
            if (isFocused) {
                resetPlayState()
            } else {
                resetNormalState()
            }
        }
    }

    fun setRandomEvent(randomEvent: RandomItemListener) {
        this.randomEvent = randomEvent
    }

    /**
     * Rechecks isPlaying, so a playing menu starts the selected animation, while an idle menu or
     * no entity resets the selected state. setData calls this only for playing menus, so the reset
     * branch is reached only by other callers.
     */
    fun setSelectedState() {
        if (menuEntity?.isPlaying == true) {
            startSelectedAnimation()
        } else {
            resetSelectedState()
        }
    }

}
