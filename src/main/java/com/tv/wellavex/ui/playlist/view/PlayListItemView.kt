/*
 * Shows one playlist entry as a focusable, clickable card with a title, a cover image and a watch
 * label whose background changes with focus. setData stores the entity that both the click handler
 * and the focus callback read. setItemListener stores the listener and position reported when the
 * card gains focus, so both should be set before the card can take focus. A click navigates
 * through JumpHelper with the stored entity's routerInfo, and setPlayStatus hides the cover while
 * playing and shows it otherwise.
 */
package com.tv.wellavex.ui.playlist.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import app.anim.hideView
import app.anim.showView
import app.autosize.ScreenScaler
import app.router.JumpHelper
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.util.image.ImageLoader
import com.dalsaria.gonzalez.layout.GonConstraintLayout
import com.dalsaria.gonzalez.layout.GonFrameLayout
import com.dalsaria.gonzalez.view.GonImageView
import com.dalsaria.gonzalez.view.GonTextView
import com.wellavex.provider.dal.net.http.entity.playlist.PlayListEntity
import com.tv.wellavex.R
import playlist.listener.PlayListItemListener

class PlayListItemView : GonConstraintLayout, View.OnClickListener, View.OnFocusChangeListener {

    private var itemListener: PlayListItemListener? = null
    private var itemPosition = 0
    private var playListEntity: PlayListEntity? = null

    /**
     * Looked up on every read rather than cached, so it finds the frame from item_play_list only
     * once the constructor has inflated that layout.
     */
    val videoContainer: GonFrameLayout
        get() = findViewById(R.id.playListItemVideoContainer)

    constructor (context: Context) : this(context, null, 0)

    constructor (context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Every constructor ends here. The view registers itself as its own focus and click listener,
     * inflates item_play_list into itself and fixes its size at 1765 by 588 design units scaled by
     * ScreenScaler. The watch label starts with the unfocused rounded background, radius 30 scaled
     * by width, the same one the else branch of onFocusChange restores.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        isFocusable = true
        isClickable = true
        isFocusableInTouchMode = true
        onFocusChangeListener = this
        setOnClickListener(this)
        inflate(context, R.layout.item_play_list, this)
        ScreenScaler.setLayoutSize(this, 1765, 588)
        val playListItemWatch: GonTextView = findViewById(R.id.playListItemWatch)
        playListItemWatch.background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.black_20_percent), ScreenScaler.scaleWidth(30).toFloat())
    }

    fun getData(): PlayListEntity? = playListEntity

    /**
     * The entity is stored before any view is updated, so later clicks and focus callbacks report
     * this entity; calling it again replaces the entity, the title and the cover.
     */
    fun setData(data: PlayListEntity) {
        playListEntity = data
        val playListItemVideoName: GonTextView = findViewById(R.id.playListItemVideoName)
        playListItemVideoName.setText(data.title)
        ImageLoader.loadImage(data.img, findViewById<GonImageView>(R.id.playListItemVideoCover))
    }

    /**
     * Does nothing until setData has run, since playListEntity starts as null.
     */
    override fun onClick(v: View?) {
        playListEntity?.let {
            JumpHelper.jump(context, it.routerInfo)
        }
    }

    /**
     * On focus, the listener receives the current entity and the position from setItemListener.
     * The entity may be null if setData has not run, and the position defaults to 0. The label
     * then switches to a left-to-right two-colour gradient with the same scaled radius.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            itemListener?.onItemSelected(playListEntity, itemPosition)
            val playListItemWatch: GonTextView = findViewById(R.id.playListItemWatch)
            playListItemWatch.background = DrawableFactory.createGradientDrawableFromColors(ScreenScaler.scaleWidth(30), GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(0xFFF19F02.toInt(), 0xFFFE7A00.toInt()))
        } else {
            val playListItemWatch: GonTextView = findViewById(R.id.playListItemWatch)
            playListItemWatch.background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.black_20_percent), ScreenScaler.scaleWidth(30).toFloat())
        }
    }

    /**
     * The position is stored as given and is used only when it is passed back through
     * onItemSelected.
     */
    fun setItemListener(itemListener: PlayListItemListener, itemPosition: Int) {
        this.itemListener = itemListener
        this.itemPosition = itemPosition
    }

    /**
     * Only the cover's visibility changes; the title and the watch label stay as they are.
     */
    fun setPlayStatus(isPlaying: Boolean) {
        if (isPlaying) {
            hideView(findViewById<GonImageView>(R.id.playListItemVideoCover))
        } else {
            showView(findViewById<GonImageView>(R.id.playListItemVideoCover))
        }
    }
}
