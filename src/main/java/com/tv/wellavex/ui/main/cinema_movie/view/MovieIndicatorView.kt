/*
 * Draws a page indicator. setCount splits the layout width into equal slots and sizes the bar to
 * one slot. moveIndicator then slides the bar to a slot over 300 ms and shows an "n/total" label
 * that counts from 1. The view starts invisible and unfocusable and becomes visible only once
 * setCount is called.
 */
package com.tv.wellavex.ui.main.cinema_movie.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.dalsaria.gonzalez.layout.GonRelativeLayout
import com.tv.wellavex.R
import app.client.base.util.scale.scaleWidth
import kotlinx.android.synthetic.main.view_movie_indicator.view.*

class MovieIndicatorView : GonRelativeLayout {

    private var itemWidth = 0
    private var itemCount = 0

    constructor(context: Context?) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_movie_indicator, this)
        isFocusable = false
        visibility = View.INVISIBLE
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_movie_indicator, this)
        isFocusable = false
        visibility = View.INVISIBLE
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_movie_indicator, this)
        isFocusable = false
        visibility = View.INVISIBLE
    }


    fun setCount(count: Int) {
        itemCount = count
        // count must be nonzero because the width is divided by it: a width of 600 with 4 items
        // gives slots 150 wide.
        itemWidth = gonWidth / count
        indicator.gonWidth = itemWidth
        visibility = View.VISIBLE
    }

    fun moveIndicator(index: Int) {

        indicator.animate().translationX((itemWidth * (index)).scaleWidth().toFloat()).setDuration(300).start()
        // index counts from 0, so index 2 of 5 items reads 3/5.
        indicatorText.text = "${index + 1}/$itemCount"
    }
}
