/*
 * Shows one movie's details with a buy button in a header item. setData copies the movie's fields
 * into the inflated child views and keeps the data, which the click and focus handlers read later.
 * Clicking the buy image opens a QrCodeDialog built from the stored buy url. Focus changes zoom
 * the button and reload its image with a hover or normal placeholder. showMovieInfo and
 * hideMovieInfo slide the info panel back into place, or 760 scaled pixels to the left, over 300
 * ms.
 */
package com.tv.wellavex.ui.main.cinema_movie.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.wellavex.provider.dal.net.http.entity.cinema_movie.MovieDetailData
import com.tv.wellavex.R
import com.tv.wellavex.common.view.baseView.KSRelativeLayout
import app.device.util.StringUtils2
import app.focus.ViewAnimations
import app.util.ViewUtils
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.util.image.ImageLoader
import app.client.base.util.scale.scaleHeight
import app.client.base.util.scale.scaleWidth
import app.cinema.movie.qrcode.QrCodeDialog
import kotlinx.android.synthetic.main.item_cinema_header_movie.view.*

class CinemaMovieHeaderItemView(context: Context) : KSRelativeLayout(context), View.OnClickListener, View.OnFocusChangeListener {

    // Null until setData runs, so before then a click on the buy image does nothing and a focus
    // change passes a null picture to ImageLoader.
    private var movieData: MovieDetailData? = null


    init {
        LayoutInflater.from(context).inflate(R.layout.item_cinema_header_movie, this)

        movie3DScreen.background = DrawableFactory.createStrokedRoundDrawable(
                1.scaleHeight(), ResourceUtil.getColorSafe(R.color.cinemaMovie3DBg),
                ResourceUtil.getColorSafe(R.color.cinemaBuyBg), 8.scaleHeight())

        movieBuyImage.setImageDrawable(ResourceUtil.getDrawableSafe(R.drawable.movie_buy_btn_normal))
        // The item itself handles clicks and focus for the buy image, and both handlers ignore any
        // other view.
        movieBuyImage.setOnClickListener(this)
        movieBuyImage.onFocusChangeListener = this
    }

    fun showMovieInfo() {
        movieTitle.isSelected = true
        movieInfoLayout.animate().translationX(0f).setDuration(300).start()
    }

    fun hideMovieInfo() {
        movieTitle.isSelected = false
        movieInfoLayout.animate().translationX((-760).scaleWidth().toFloat()).setDuration(300).start()
    }


    override fun onClick(v: View?) {
        if (v == movieBuyImage) {
            movieData?.buyurl?.let { buyUrl ->
                QrCodeDialog(context, buyUrl, movieData?.ad!!).show()
            }
        }
    }


    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (v == movieBuyImage) {
            if (hasFocus) {
                ViewAnimations.zoomInDefault(movieBuyImage)
                ImageLoader.load(movieData?.normalpic, movieBuyImage, R.drawable.movie_buy_btn_hover)
            } else {
                ViewAnimations.zoomOutDefault(movieBuyImage)
                ImageLoader.load(movieData?.normalpic, movieBuyImage, R.drawable.movie_buy_btn_normal)

            }
        }

    }

    fun setData(data: MovieDetailData) {
        movieData = data
        movieTitle.text = data.title
        movie3DScreen.text = data.tags
        // Joins duration, category and area: timelong 120, cat Drama and area US give "120分钟 |
        // Drama | US".
        movieType.text = data.timelong + "分钟 | " + data.cat + " | " + data.area
        movieUpLineTime.text = data.online_time
        movieDes.text = data.desc
        if (StringUtils2.isEmpty(data.score)) {
            ViewUtils.hide(movieScore)
            ViewUtils.hide(starBar)
        } else {
            movieScore.text = data.score
            // The rating bar gets half the score, so a score of 8.6 shows 4.3 stars.
            starBar.setRating(data.score.toFloat() / 2)
        }
        movieTitle.isSelected = true
        ImageLoader.load(data.normalpic, movieBuyImage, R.drawable.movie_buy_btn_normal)
    }
}
