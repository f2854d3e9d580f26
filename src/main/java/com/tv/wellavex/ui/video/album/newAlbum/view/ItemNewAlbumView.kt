/*
 * A 603 by 166 album row, focusable and clickable, that shows a NewAlbumInfo's picture,
 * description and VIP tag. It is its own focus listener. Focus sets an orange gradient and a white
 * title. Losing focus sets a flat rounded-rect background and a title colour that depends on
 * isPlaying. setAlbumInfo works out the same colour from isPlaying and hasFocus, so a row rebound
 * while focused or unfocused matches what onFocusChange would show. getAlbumInfo returns the last
 * info bound, or null before the first bind.
 */
package com.tv.wellavex.ui.video.album.newAlbum.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.anim.hideView
import app.anim.showView
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.autosize.ScreenScaler
import app.util.view.BackgroundUtil
import app.util.image.ImageLoader
import com.dalsaria.gonzalez.view.GonImageView
import com.dalsaria.gonzalez.view.GonTextView
import com.wellavex.provider.dal.net.http.response.album.NewAlbumInfo
import com.ixraren.ottplayer.R

class ItemNewAlbumView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), View.OnFocusChangeListener {
    private var info: NewAlbumInfo? = null
    private val albumLogo: GonImageView
    private val albumTitle: GonTextView

    init {
        // The layout is inflated straight into this view, so albumLogo and albumTitle are looked
        // up on this view.
        LayoutInflater.from(context)
                .inflate(2131427608, this)
        albumLogo = findViewById(com.tv.wellavex.R.id.albumLogo)
        albumTitle = findViewById(com.tv.wellavex.R.id.albumTitle)


        ScreenScaler.setLayoutSize(this, 603, 166)
        isClickable = true
        isFocusable = true
        // Child clipping and padding clipping are turned off, so children may draw past the row's
        // bounds.
        clipChildren = false
        clipToPadding = false

        setOnFocusChangeListener(this)
    }

    fun getAlbumInfo(): NewAlbumInfo? = info

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            BackgroundUtil.setBackground(v, DrawableFactory.createGradientDrawable(0f, GradientDrawable.Orientation.LEFT_RIGHT, 0xFFF19F02.toInt(), 0xFFFE7A00.toInt()))
            albumTitle.setTextColor(ResourceUtil.getColorSafe(R.color.white))

        } else {
            BackgroundUtil.setBackground(v, DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(2131034356), 0f))
            // Unfocused rows use one colour when playing and another when not. setAlbumInfo picks
            // the same two colours.
            if (info?.isPlaying == true) {
                albumTitle.setTextColor(ResourceUtil.getColorSafe(2131034194))
            } else {
                albumTitle.setTextColor(ResourceUtil.getColorSafe(2131034196))
            }
        }
    }

    fun setAlbumInfo(albumInfo: NewAlbumInfo) {
        this.info = albumInfo
        ImageLoader.loadImage(albumInfo.pic, albumLogo)
        albumTitle.text = albumInfo.desc
        // Trace of the title colour: playing and unfocused gives setTextStyle(true) and the
        // playing colour. A focused row gives white. Not playing and unfocused first gets white,
        // then the next line replaces it with the idle colour.
        setTextStyle(albumInfo.isPlaying && !hasFocus())
        if (!albumInfo.isPlaying && !hasFocus()) {
            albumTitle.setTextColor(ResourceUtil.getColorSafe(2131034196))
        }
        // Only the exact string "1" shows the tag, and any other value hides it.
        if (albumInfo.vip == "1") {
            findViewById<GonImageView>(com.tv.wellavex.R.id.tagImg).showView()
        } else {
            findViewById<GonImageView>(com.tv.wellavex.R.id.tagImg).hideView()
        }
    }


    /**
     * The name says style, but only the title colour changes, and the isPlaying parameter picks
     * the colour.
     */
    fun setTextStyle(isPlaying: Boolean) {
        if (isPlaying) {
            albumTitle.setTextColor(ResourceUtil.getColorSafe(2131034194))
        } else {
            albumTitle.setTextColor(ResourceUtil.getColorSafe(R.color.white))
        }
    }
}
