/*
 * Abstract base for the random-dialog tiles. It inflates a title and a play icon, is its own focus
 * and click listener, and offers a set of look methods that subclasses call from setData and
 * onFocusChange. Each reset method stops and forgets the current frame animation and hides the
 * icon; the three differ only in title color. Each start method loads an animated drawable into
 * the icon, starts it and shows it.
 */
package com.tv.wellavex.ui.main.random.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.anim.hideView
import app.anim.showView
import app.autosize.ScreenScaler
import app.util.ResourceUtil
import com.tv.wellavex.R

abstract class RandomBaseItem @JvmOverloads constructor(context: Context,
                           attrs: AttributeSet? = null,
                           defStyleAttr: Int = 0
                          ) : ConstraintLayout(context, attrs, defStyleAttr), View.OnFocusChangeListener, View.OnClickListener {

    val title:TextView
    val playIv:ImageView

    var animationDrawable: AnimationDrawable? = null

    init {
        clipChildren = false
        clipToPadding = false
        isFocusable = true
        isClickable = true
        onFocusChangeListener = this
        setOnClickListener(this)

        val rootView = View.inflate(context, R.layout.app_main_random_dialog_item, this)
        ScreenScaler.scaleViewTree(this)
        title = rootView.findViewById(R.id.title)
        playIv = rootView.findViewById(R.id.random_play)
    }

    /**
     * Left empty so that subclasses wanting click handling override it; DialogContentItem calls
     * super first.
     */
    override fun onClick(v: View?) {

    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Subclasses call super first, so the title marquee only scrolls while the tile has focus.
        title.isSelected = hasFocus
    }

    fun setTitle(titleString: String){
        title.text = titleString
        title.ellipsize = TextUtils.TruncateAt.MARQUEE
        // A value of -1 repeats the marquee without limit.
        title.marqueeRepeatLimit = -1
    }

    fun setTitle(titleString: String, size: Int){
        setTitle(titleString)
        ScreenScaler.setTextSize(title, size.toFloat())
    }

    fun resetPlayState() {
        title.setTextColor(ResourceUtil.getColorSafe(R.color.white))
        animationDrawable?.run {
            stop()
            animationDrawable = null
        }
        playIv.setImageDrawable(null)
        playIv.hideView()
    }

    /**
     * Uses color_FF0090, the same title color as startSelectedAnimation, but with no icon.
     */
    fun resetSelectedState() {
        title.setTextColor(ResourceUtil.getColorSafe(R.color.color_FF0090))
        animationDrawable?.run {
            stop()
            animationDrawable = null
        }
        playIv.setImageDrawable(null)
        playIv.hideView()
    }

    fun resetNormalState() {
        title.setTextColor(ResourceUtil.getColorSafe(R.color.color_FF26CFFF))
        animationDrawable?.run {
            stop()
            animationDrawable = null
        }
        playIv.setImageDrawable(null)
        playIv.hideView()
    }

    fun startNormalAnimation() {
        title.setTextColor(ResourceUtil.getColorSafe(R.color.white))
        playIv.setImageDrawable(ResourceUtil.getDrawableSafe(R.drawable.animation_random_text_playing))
        // The cast throws if the resource is not an AnimationDrawable. Keeping the reference lets
        // the reset methods stop it.
        animationDrawable = playIv.drawable as AnimationDrawable
        animationDrawable?.start()
        playIv.showView()
    }


    fun startSelectedAnimation() {
        title.setTextColor(ResourceUtil.getColorSafe(R.color.color_FF0090))
        playIv.setImageDrawable(ResourceUtil.getDrawableSafe(R.drawable.animation_random_video_selected))
        animationDrawable = playIv.drawable as AnimationDrawable
        animationDrawable?.start()
        playIv.showView()
    }

    /**
     * Gives the same look as startNormalAnimation here, but it is open, so a subclass can give
     * unfocused playing tiles a different animation without touching the focused one.
     */
    open fun startDefaultAnimation() {
        title.setTextColor(ResourceUtil.getColorSafe(R.color.white))
        playIv.setImageDrawable(ResourceUtil.getDrawableSafe(R.drawable.animation_random_text_playing))
        animationDrawable = playIv.drawable as AnimationDrawable
        animationDrawable?.start()
        playIv.showView()
    }
}
