/*
 * Shows a large picture tile with an entity's image, a type icon and a bottom info bar. setData
 * stores the entity and fills the inflated child views. onClick opens that stored entity, so a
 * click does nothing until setData has run.
 */
package com.tv.wellavex.ui.main.home.view.extra.hometop

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity
import com.tv.wellavex.R
import com.tv.wellavex.ui.main.home.view.extra.HomeBottomView

import app.util.HomeItemJumper
import app.util.PlayUtils
import app.util.ResourceUtil as ResUtil
import app.autosize.ScreenScaler
import app.util.image.ImageLoader

class HomeTopPicItem @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {

    var itemData: HomeItemEntity? = null

    init {
        isClickable = true
        setOnClickListener(this)
        ScreenScaler.scaleViewTree(this)
        ScreenScaler.setLayoutSize(this, 863, 486)
        View.inflate(context, 2131427586, this)
    }

    override fun onClick(v: View?) {
        // The tile opens only in touch mode and only once data is set; otherwise the click does
        // nothing.
        if (ResUtil.isInTouchMode() && itemData != null) {
            HomeItemJumper.getInstance().openHomeItem(itemData!!, context)
        }
    }

    fun setData(data: HomeItemEntity) {
        itemData = data
        ImageLoader.loadImage(data.pic, findViewById<ImageView>(R.id.homeTopPicIv))
        PlayUtils.loadCornerImage(data.tag, data.play_source, findViewById<ImageView>(R.id.homeTopPicTypeIcon))
        val bottomView = findViewById<HomeBottomView>(R.id.homeTopPicBottomView)
        val customizeTag = data.customizeTag
        val playData = data.view
        val drmInfo = playData?.drm_info
        // The play data may be null, and then the DRM info and score passed on are null too.
        bottomView.setData(customizeTag, drmInfo, playData?.score, data.briefIntroduction)
    }
}
