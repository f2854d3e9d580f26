/*
 * A title tile in the album list, scaled to 216 by 160, that shows one NewAlbumDetail. Focus gives
 * the tile an orange left-to-right gradient, and losing focus clears the background. When the
 * album is playing, both focus paths start the default animation. Otherwise the tile resets to its
 * play state when focused and to its normal state when not. setData stores the detail that these
 * focus checks read, so it should run before the tile can take focus.
 */
package com.tv.wellavex.ui.video.album.newAlbum.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.autosize.ScreenScaler
import app.util.view.BackgroundUtil
import com.wellavex.provider.dal.net.http.response.album.NewAlbumDetail
import com.tv.wellavex.ui.main.random.view.RandomBaseItem

class ItemNewAlbumTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        RandomBaseItem(context, attrs, defStyleAttr) {


    var albumDetail: NewAlbumDetail? = null

    init {
        ScreenScaler.setLayoutSize(this, 216, 160)
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        super.onFocusChange(v, hasFocus)
        if (hasFocus) {
            BackgroundUtil.setBackground(this, DrawableFactory.createGradientDrawable(0f, GradientDrawable.Orientation.LEFT_RIGHT, 0xFFF19F02.toInt(), 0xFFFE7A00.toInt()))
            // A playing item keeps its animation whether focused or not, so the playing mark is
            // not lost when focus moves.
            if (albumDetail?.isPlaying == true) {
                this.startDefaultAnimation()
            } else {
                this.resetPlayState()
            }
        } else {
            BackgroundUtil.setBackground(this, null)
            if (albumDetail?.isPlaying == true) {
                this.startDefaultAnimation()
            } else {
                this.resetNormalState()
            }
        }
    }

    override fun onClick(v: View?) {

    }

    fun setData(
        detail: NewAlbumDetail,
        position: Int
    ) {
        albumDetail = detail
        setTitle(detail.title)

        // Items that are not playing are chosen by isFocusable: focusable tiles get the play state
        // and the others the normal state.
        if (detail.isPlaying) {
            this.setSelectedState()
        } else {
            if (isFocusable) {
                this.resetPlayState()
            } else {
                resetNormalState()
            }
        }


    }

    fun setSelectedState() {
        setBackgroundColor(ResourceUtil.getColorSafe(2131034378))
        if (albumDetail?.isPlaying == true) {
            this.startSelectedAnimation()
            setBackgroundColor(ResourceUtil.getColorSafe(2131034378))
        } else {
            resetSelectedState()
        }
    }
}
