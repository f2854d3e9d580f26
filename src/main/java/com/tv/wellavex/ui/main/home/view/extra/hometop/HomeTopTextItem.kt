/*
 * Shows one text tile in the home page's top area. It switches between a plain title and a panel
 * holding a title and a description. onFocusChange and setSelectedStatus both swap the same two
 * views. Focus also sets white text, a gradient background, marquee scrolling and a zoom, while
 * selection only sets blue text. Clicks do nothing until setData has stored an item, and
 * setStatisticsData supplies the ids sent with the click event.
 */
package com.tv.wellavex.ui.main.home.view.extra.hometop

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.wellavex.provider.dal.net.http.entity.home.HomeItemData
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity
import com.tv.wellavex.R
import com.tv.wellavex.common.view.MarqueeTextView
import kotlinx.android.synthetic.main.item_home_top_text.view.*
import app.net.StatisticsApi
import app.focus.ViewAnimations
import app.util.DrawableFactory
import app.util.HomeItemJumper
import app.util.ResourceUtil
import app.autosize.ScreenScaler
import app.util.view.BackgroundUtil

/**
 * The tile is its own focus and click listener, so its focus and clicks drive its look and its
 * navigation.
 */
class HomeTopTextItem @JvmOverloads constructor(
        context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnFocusChangeListener, View.OnClickListener {

    /**
     * Stays null until setData runs; onClick returns without doing anything while it is null.
     */
    private var homeItemData :HomeItemData? = null
    private var navId: String? = null
    private var rowId: String? = null

    init {
        clipChildren = false
        isFocusable = true
        isClickable = true
        onFocusChangeListener = this
        setOnClickListener(this)
        ScreenScaler.scaleViewTree(this)
        // Passes 451 by 120 to ScreenScaler as the tile's own size.
        ScreenScaler.setLayoutSize(this, 451, 120)
        // The children must be inflated before the lines below, because the synthetic view
        // references resolve to the views added here.
        View.inflate(context, R.layout.item_home_top_text, this)
        setBackgroundColor(ResourceUtil.getColorSafe(R.color.home_top_recommend_line))
        ScreenScaler.setScaledTextSize(homeTopTextTitle, 30f)
        ScreenScaler.setScaledTextSize(homeTopTextFocusTitle, 30f)
        ScreenScaler.setScaledTextSize(homeTopTextFocusDes, 24f)

        // These listeners only turn horizontal scrolling on or off. onFocusChange calls them
        // directly, so the marquee text scrolls only while the tile has focus.
        homeTopTextFocusTitle.setOnChildFocusListener(object :MarqueeTextView.ChildFocusListener{
            override fun onChildFocusChanged(focus: Boolean) {
                homeTopTextFocusTitle.setHorizontallyScrolling(focus)
            }
        })

        homeTopTextFocusDes.setOnChildFocusListener(object :MarqueeTextView.ChildFocusListener{
            override fun onChildFocusChanged(focus: Boolean) {
                homeTopTextFocusDes.setHorizontallyScrolling(focus)
            }
        })
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Without a view there is nothing to restyle or animate.
        if (view == null) return
        if (hasFocus) {
            homeTopTextTitle.visibility = View.GONE
            homeTopTextFocusRl.visibility = View.VISIBLE
            homeTopTextFocusTitle.setTextColor(ResourceUtil.getColorSafe(R.color.white))
            homeTopTextFocusDes.setTextColor(ResourceUtil.getColorSafe(R.color.white))
            homeTopTextFocusTitle.childFocusListener.onChildFocusChanged(true)
            homeTopTextFocusDes.childFocusListener.onChildFocusChanged(true)

            // Replaces the flat background with a left-to-right gradient; losing focus puts the
            // flat color back with setBackgroundColor.
            BackgroundUtil.setBackground(view, DrawableFactory.createGradientDrawable(0f, GradientDrawable.Orientation.LEFT_RIGHT, -0xe60fe, -0x18600))
            // zoomIn and zoomOut use the same 1.04f, so gaining and then losing focus returns the
            // tile to its normal scale.
            ViewAnimations.zoomIn(view, 1.04f)
        } else {
            // Scrolling is stopped before the focus panel is hidden.
            homeTopTextFocusTitle.childFocusListener.onChildFocusChanged(false)
            homeTopTextFocusDes.childFocusListener.onChildFocusChanged(false)
            homeTopTextTitle.visibility = View.VISIBLE
            homeTopTextFocusRl.visibility = View.GONE
            view.setBackgroundColor(ResourceUtil.getColorSafe(R.color.home_top_recommend_line))
            ViewAnimations.zoomOut(view, 1.04f)
        }

    }

    fun setData(homeItemData: HomeItemData) {
        this.homeItemData = homeItemData
        homeTopTextTitle.text = (homeItemData.data[0] as HomeItemEntity).title
        homeTopTextFocusTitle.text = homeItemData.data[0].title
        homeTopTextFocusDes.text = homeItemData.data[0].desc
    }

    /**
     * Selection shows the focus panel in blue, with no gradient, zoom or scrolling. The unselected
     * branch leaves the text colors as they are, because the next focus or selection sets them
     * again.
     */
    fun setSelectedStatus(isSelect: Boolean) {
        if (isSelect) {
            homeTopTextTitle.visibility = View.GONE
            homeTopTextFocusRl.visibility = View.VISIBLE
            homeTopTextFocusTitle.setTextColor(ResourceUtil.getColorSafe(R.color.base_ui_text_blue_color))
            homeTopTextFocusDes.setTextColor(ResourceUtil.getColorSafe(R.color.base_ui_text_blue_color))
        } else {
            homeTopTextTitle.visibility = View.VISIBLE
            homeTopTextFocusRl.visibility = View.GONE
        }
    }

    override fun onClick(view: View?) {
        homeItemData?.let {
            // Sends the click event with navId and rowId, which are null if setStatisticsData was
            // never called, plus the first entry's ixId. It then opens that same entry.
            StatisticsApi.sendNavItemClick(navId,rowId,(it.data[0] as HomeItemEntity).ixId,this)
            HomeItemJumper.getInstance().openHomeItem(homeItemData!!.data[0] as HomeItemEntity,context)
        }
    }

    fun setStatisticsData(navId: String?, rowId: String?) {
        this.navId = navId
        this.rowId = rowId
    }
}
