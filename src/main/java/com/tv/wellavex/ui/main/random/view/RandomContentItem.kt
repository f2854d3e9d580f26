/*
 * A focusable tile for one random content entry that shows its title and a play indicator, with
 * the indicator's state set by two flags: whether the entry is playing and whether the tile has
 * focus. setData and onFocusChange both map the four combinations onto base-class states: playing
 * and focused gives startNormalAnimation, playing and unfocused gives startDefaultAnimation, idle
 * and focused gives resetPlayState, and idle and unfocused gives resetNormalState. Focus also
 * switches the background between a gradient and none. Clicks pass the stored entity to the
 * listener registered through setRandomEvent.
 */
package com.tv.wellavex.ui.main.random.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import app.main.random.factory.RandomItemListener
import app.anim.showView
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.autosize.ScreenScaler
import app.util.view.BackgroundUtil
import com.wellavex.provider.dal.net.http.entity.random.RandomContentEntity
import com.tv.wellavex.R

class RandomContentItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RandomBaseItem(context, attrs, defStyleAttr) {

    /**
     * Last entity passed to setData, or null before the first call, in which case focus changes
     * treat the tile as not playing.
     */
    private var contentEntity: RandomContentEntity? = null
    private var randomEvent: RandomItemListener? = null

    init {
        ScreenScaler.setLayoutSize(this, 245, 120)
    }

    /**
     * Base-class state for a playing tile without focus: it sets the title color and play icon,
     * then starts the icon animating.
     */
    override fun startDefaultAnimation() {
        title.setTextColor(ResourceUtil.getColorSafe(R.color.y3))
        playIv.setImageDrawable(ResourceUtil.getDrawableSafe(R.drawable.vector_plays_play))
        // The drawable is animated only if it resolves to an
        // AnimationDrawable.
        animationDrawable = playIv.drawable as? AnimationDrawable
        animationDrawable?.start()
        playIv.showView()
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        // run makes the entity the receiver, so nothing is sent if either the entity or the
        // listener is null.
        contentEntity?.run { randomEvent?.onContentSelected(this) }
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        super.onFocusChange(view, hasFocus)
        if (hasFocus) {
            BackgroundUtil.setBackground(this, DrawableFactory.createGradientDrawable(0f, GradientDrawable.Orientation.LEFT_RIGHT, 0xFFF19F02.toInt(), 0xFFFE7A00.toInt()))
            // Comparing with true makes a null entity count as not playing.
            if (contentEntity?.isPlaying == true) {
                startNormalAnimation()
            } else {
                resetPlayState()
            }
        } else {
            BackgroundUtil.setBackground(this, null)
            if (contentEntity?.isPlaying == true) {
                startDefaultAnimation()
            } else {
                resetNormalState()
            }
        }
    }

    fun setData(contentEntity: RandomContentEntity) {
        this.contentEntity = contentEntity
        setTitle(contentEntity.title)
        if (contentEntity.isPlaying) {
            // Reading the current focus lets data bound while the tile is focused match the state
            // onFocusChange would have chosen.
            if (isFocused) {
                startNormalAnimation()
            } else {
                startDefaultAnimation()
            }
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

}
