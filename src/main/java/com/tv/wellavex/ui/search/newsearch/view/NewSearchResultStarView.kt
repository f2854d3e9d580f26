/*
 * Shows one star search result as a card of 572 by 374 scaled units with a poster, a name and a
 * description. KSBaseView calls back into this view through the FocusCallback registered in init.
 * Focus shows a white-stroke frame and zooms the card by 1.06, focus loss hides the frame and
 * zooms back, and the OK key opens StarDetailActivity for the stored entity's starId. OK does
 * nothing until setData has run.
 */
package com.tv.wellavex.ui.search.newsearch.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import app.autosize.ScreenScaler
import app.focus.ViewAnimations
import app.anim.hideView
import app.anim.showView
import app.util.DrawableFactory
import app.util.view.BackgroundUtil
import app.util.image.ImageLoader
import com.dalsaria.gonzalez.view.GonImageView
import com.dalsaria.gonzalez.view.GonTextView
import com.dalsaria.gonzalez.view.GonView
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchResultVideoEntity
import com.tv.wellavex.R
import com.tv.wellavex.common.view.baseView.KSBaseView
import com.tv.wellavex.ui.video.star.StarDetailActivity

class NewSearchResultStarView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : KSBaseView(context, attrs, defStyleAttr), KSBaseView.FocusCallback {

    private var data: NewSearchResultVideoEntity? = null

    /**
     * The callback is registered before the layout is inflated. The focus frame gets its stroke
     * background once here, and after that only its visibility changes.
     */
    init {
        setKsBaseFocusInterface(this)
        ScreenScaler.setLayoutSize(this, 572, 374)
        inflateLayout(R.layout.item_newsearch_result_star)
        BackgroundUtil.applyBackground(findViewById<GonView>(R.id.newSearchResultStarFocusView), DrawableFactory.createWhiteStrokeDrawable(context))
    }

    override fun onFocusGained() {
        showView(findViewById<GonView>(R.id.newSearchResultStarFocusView))
        ViewAnimations.zoomIn(this, 1.06F)
    }

    override fun onFocusLost() {
        hideView(findViewById<GonView>(R.id.newSearchResultStarFocusView))
        ViewAnimations.zoomOut(this, 1.06F)
    }

    /**
     * With no data, no activity is started; in either case the return value comes from KSBaseView.
     */
    override fun onOkKey(): Boolean {
        data?.let {
            StarDetailActivity.start(context, it.starId)
        }
        return super.onOkKey()
    }

    fun setData(data: NewSearchResultVideoEntity) {
        this.data = data
        ImageLoader.loadPosterImage(data.img, findViewById<GonImageView>(R.id.newSearchResultStarPic))
        findViewById<GonTextView>(R.id.newSearchResultStarName).text = data.title
        findViewById<GonTextView>(R.id.newSearchResultStarDes).text = data.des
    }

    /**
     * Horizontal margins are scaled by screen width and vertical ones by height. The cast throws
     * if layoutParams is null or is not MarginLayoutParams, so call this only once the view holds
     * margin-type layout params.
     */
    fun setMargin(left: Int, top: Int, right: Int, bottom: Int) {
        (layoutParams as ViewGroup.MarginLayoutParams).leftMargin = ScreenScaler.scaleWidth(left)
        (layoutParams as ViewGroup.MarginLayoutParams).topMargin = ScreenScaler.scaleHeight(top)
        (layoutParams as ViewGroup.MarginLayoutParams).rightMargin = ScreenScaler.scaleWidth(right)
        (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = ScreenScaler.scaleHeight(bottom)
    }
}
