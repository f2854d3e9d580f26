/*
 * A focusable TV list row that shows a short video's title and cover from a ShortVideoContentVM
 * and passes clicks to one registered listener. Clicks do nothing until setData has stored a view
 * model. Gaining focus swaps the translucent background for an orange left-to-right gradient,
 * turns the title white and zooms the row by 1.03. Losing focus reverses this and picks the title
 * colour from the playing state, using the same rule as setData.
 */
package com.tv.wellavex.ui.main.short_video.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import app.focus.ViewAnimations
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.util.image.ImageLoader
import com.dalsaria.gonzalez.layout.GonConstraintLayout
import com.ixraren.ottplayer.R
import com.tv.wellavex.ui.video.shortvideo.vm.ShortVideoContentVM
import kotlinx.android.synthetic.main.item_right_main_short_video.view.*

class ShortVideoRightItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : GonConstraintLayout(context, attrs, defStyleAttr),
        View.OnFocusChangeListener,
        View.OnClickListener {

    // Kept so that focus loss and clicks can read the current item again. It stays null until
    // setData runs.
    private var contentVM: ShortVideoContentVM? = null

    init {
        clipChildren = false
        clipToPadding = false
        isFocusable = true
        isClickable = true
        onFocusChangeListener = this
        setOnClickListener(this)

        gonWidth = 721
        gonHeight = 160
        background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.c_20ffffff), 0f)
        View.inflate(context, R.layout.item_right_main_short_video, this)
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            background = DrawableFactory.createGradientDrawable(0f, GradientDrawable.Orientation.LEFT_RIGHT,
                    0xFFF19F02.toInt(),
                    0xFFFE7A00.toInt())
            // While the row has focus the title is white, whether or not the item is playing.
            rightItemTitle.setTextColor(ResourceUtil.getColorSafe(R.color.white))
            ViewAnimations.zoomIn(this, 1.03f)
        } else {
            background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.c_20ffffff), 0f)
            // The comparison with true makes a null view model count as not playing, so the title
            // gets the dimmed colour.
            if (contentVM?.isPlaying() == true) {
                rightItemTitle.setTextColor(ResourceUtil.getColorSafe(R.color.c_ff5471))
            } else {
                rightItemTitle.setTextColor(ResourceUtil.getColorSafe(R.color.c_80ffffff))
            }
            ViewAnimations.zoomOut(this, 1.03f)
        }
    }

    override fun onClick(v: View?) {
        // If no view model or no listener is set, the click is ignored.
        contentVM?.let {
            rightItemClickListener?.onItemClick(it)
        }
    }

    fun setContentPosition(position: Int) {

    }

    fun setData(data: ShortVideoContentVM) {
        this.contentVM = data
        val model = data.getModel()
        rightItemTitle.text = model.title
        ImageLoader.load(model.coverImage, rightItemPic, 0)
        if (data.isPlaying() == true) {
            rightItemTitle.setTextColor(ResourceUtil.getColorSafe(R.color.c_ff5471))
        } else {
            rightItemTitle.setTextColor(ResourceUtil.getColorSafe(R.color.c_80ffffff))
        }
    }

    private var rightItemClickListener: OnRightItemClickListener? = null

    interface OnRightItemClickListener {
        fun onItemClick(vm: ShortVideoContentVM)
    }

    // Only one listener is held, and each call replaces the one before.
    fun setOnRightItemClick(e: OnRightItemClickListener) {
        rightItemClickListener = e
    }
}
