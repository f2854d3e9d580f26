/*
 * A TextureView that first offers each touch event to the attached Player's touch interceptor and
 * consumes the event when the player reports ready and the interceptor accepts it.
 */
package com.dalsaria.animplayer.textureview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.TextureView

import anim.player.core.Player

class InnerTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr) {

    var player: Player? = null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // If player is null or any check fails, the view's normal dispatch runs.
        if (player?.isReady() == true && ev != null && player?.touchInterceptor?.intercept(ev) == true) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }
}
