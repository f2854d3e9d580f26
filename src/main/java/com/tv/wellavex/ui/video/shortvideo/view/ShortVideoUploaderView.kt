/*
 * Builds a row with a 90×90 avatar at the left and a white name label beside it. Both views are
 * filled later through setUploaderInfo.
 */
package com.tv.wellavex.ui.video.shortvideo.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity

import com.dalsaria.gonzalez.layout.GonRelativeLayout
import com.dalsaria.gonzalez.view.GonImageView
import com.dalsaria.gonzalez.view.GonTextView
import com.ixraren.ottplayer.R

import app.util.image.ImageLoader
import app.util.ResourceUtil

/**
 * [上传者信息]
 */
class ShortVideoUploaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : GonRelativeLayout(context, attrs, defStyleAttr) {

    private var headerImage: GonImageView? = null
    private var nameText: GonTextView? = null

    init {
        headerImage = GonImageView(context)
        addView(headerImage)
        headerImage!!.setGonSize(90, 90)

        nameText = GonTextView(context)
        addView(nameText)
        nameText!!.setGonHeight(90)
        nameText!!.gravity = Gravity.CENTER_VERTICAL
        // The 110 left margin clears the 90-wide image and leaves a 20-unit gap. The label's 90
        // height and vertical centring line the text up with the image.
        nameText!!.setGonMarginLeft(110)
        nameText!!.setGonMarginTop(10)
        nameText!!.setGonTextSize(45)
        nameText!!.setTextColor(ResourceUtil.getColorSafe(R.color.white))
    }

    /**
     * Both views are created in init, so the non-null assertions here hold for any call made after
     * construction.
     */
    fun setUploaderInfo(headerImg: String, name: String) {
        ImageLoader.loadImage(headerImg, headerImage, 2131165889)
        nameText!!.text = name
    }
}
