/*
 * Shows two focusable tiles inside one non-focusable container, one opening MineAwardActivity and
 * the other opening WatchFilmTicketListActivity on click. The view itself is the focus and key
 * listener for both tiles, so onFocusChange and onKey tell them apart by view id. On focus a tile
 * zooms in and takes a gradient background with a light icon and text. On focus loss it zooms out
 * and goes back to a flat rounded background with a dimmer icon and text. Only Right on the ticket
 * tile is intercepted, and it shakes the tile instead of moving on.
 */
package com.tv.wellavex.ui.main.mine.fragment.view.item

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.dalsaria.gonzalez.layout.GonRelativeLayout
import com.tv.wellavex.R
import com.tv.wellavex.ui.main.mine.award.MineAwardActivity
import com.tv.wellavex.ui.main.mine.filmticket.WatchFilmTicketListActivity
import app.focus.ViewAnimations
import app.util.DrawableFactory
import app.autosize.ScreenScaler
import app.util.ResourceUtil

class MineAwardItemView : GonRelativeLayout, View.OnFocusChangeListener, View.OnKeyListener {

    private var awardLayout: RelativeLayout? = null
    private var awardTitleView: TextView? = null
    private var awardIconView: ImageView? = null
    private var ticketLayout: RelativeLayout? = null
    private var ticketTitleView: TextView? = null
    private var ticketIconView: ImageView? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        // The container stays out of the focus order, so D-pad focus lands on the two inner tiles
        // instead.
        isFocusable = false
        background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.backgroundDarkText),0f)
        View.inflate(context, R.layout.view_mine_award_item, this)
        awardLayout = findViewById(R.id.mine_award)
        awardTitleView = findViewById(R.id.mine_award_title)
        awardIconView = findViewById(R.id.mine_award_icon)
        // Both tiles must be focusable for the focus listener to fire, and the !! calls depend on
        // the inflated layout holding these ids.
        awardLayout!!.isFocusable = true
        ticketLayout = findViewById(R.id.mine_ticket)
        ticketTitleView = findViewById(R.id.mine_ticket_title)
        ticketIconView = findViewById(R.id.mine_ticket_icon)
        ticketLayout!!.isFocusable = true
        // One listener instance serves both tiles, which is why the callbacks below switch on
        // view.id.
        awardLayout!!.onFocusChangeListener = this
        ticketLayout!!.onFocusChangeListener = this
        awardLayout!!.setOnKeyListener(this)
        ticketLayout!!.setOnKeyListener(this)
        // Clicks start the activities directly with this view's context, and no data is passed.
        awardLayout!!.setOnClickListener { MineAwardActivity.start(context) }
        ticketLayout!!.setOnClickListener { WatchFilmTicketListActivity.start(context) }
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Any other view id falls through both branches, and nothing changes.
        if (view.id == R.id.mine_award) {
            if (hasFocus) {
                ViewAnimations.zoomInDefault(awardLayout)
                awardLayout!!.background = DrawableFactory.createGradientDrawable(ScreenScaler.scaleWidth(0), GradientDrawable.Orientation.BOTTOM_TOP,intArrayOf(0xFFBB8E5F.toInt(), 0xFFDCBA94.toInt()))
                awardIconView!!.background = ResourceUtil.getDrawableSafe(R.drawable.home_mine_icon_55_55_ffffff)
                awardTitleView!!.setTextColor(ResourceUtil.getColorSafe(R.color.textWhite))
            } else {
                ViewAnimations.zoomOutDefault(awardLayout)
                // Unfocused tiles use menuItemBgFocusDark, not the backgroundDarkText colour set
                // on the container in initView.
                awardLayout!!.background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.menuItemBgFocusDark),0f)
                awardIconView!!.background = ResourceUtil.getDrawableSafe(R.drawable.home_mine_icon_55_55_d9d9d9)
                awardTitleView!!.setTextColor(ResourceUtil.getColorSafe(R.color.textFloating))
            }
        } else if (view.id == R.id.mine_ticket) {
            if (hasFocus) {
                ViewAnimations.zoomInDefault(ticketLayout)
                ticketLayout!!.background = DrawableFactory.createGradientDrawable(ScreenScaler.scaleWidth(0), GradientDrawable.Orientation.BOTTOM_TOP,intArrayOf(0xFFBB8E5F.toInt(), 0xFFDCBA94.toInt()))
                ticketIconView!!.background = ResourceUtil.getDrawableSafe(R.drawable.home_mine_icon_tick_55_55_ffffff)
                ticketTitleView!!.setTextColor(ResourceUtil.getColorSafe(R.color.textWhite))
            } else {
                ViewAnimations.zoomOutDefault(ticketLayout)
                ticketLayout!!.background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.menuItemBgFocusDark),0f)
                ticketIconView!!.background = ResourceUtil.getDrawableSafe(R.drawable.home_mine_icon_tick_55_55_d9d9d9)
                ticketTitleView!!.setTextColor(ResourceUtil.getColorSafe(R.color.textFloating))
            }
        }
    }

    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-down of Right on the ticket tile is consumed, which shakes the tile in
        // place so focus cannot leave that way. Right on the award tile, for example, returns
        // false and is left to the framework's default focus search.
        if (event.action == KeyEvent.ACTION_DOWN && view.id == R.id.mine_ticket && event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            ViewAnimations.shakeHorizontally(ticketLayout)
            return true
        }
        return false
    }
}
