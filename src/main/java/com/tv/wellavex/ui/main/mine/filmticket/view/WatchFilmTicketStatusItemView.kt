/*
 * Renders one status tab as a fixed-size focusable tile whose background, title colour and marker
 * view reflect focus and the bound entity's isSelected flag. setData stores the entity, shows or
 * hides the marker and sets the title text. onFocusChange paints an orange gradient and a white
 * title while the tile is focused. When focus leaves, it clears the background and restores the
 * colour and marker from the stored entity.
 */
package com.tv.wellavex.ui.main.mine.filmticket.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import app.mine.filmticket.model.WatchFilmTicketStatusEntity
import app.anim.hideView
import app.anim.showView
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.autosize.ScreenScaler
import com.dalsaria.gonzalez.layout.GonConstraintLayout
import com.tv.wellavex.R
import kotlinx.android.synthetic.main.ticket_status_item.view.*

/**
 * 我的页   状态
 */
class WatchFilmTicketStatusItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : GonConstraintLayout(context, attrs, defStyleAttr), View.OnFocusChangeListener, View.OnClickListener {
    // Read on focus loss to choose the resting style. While it is null, losing focus only clears
    // the background, and the title keeps its focused colour.
    private var statusData:WatchFilmTicketStatusEntity? = null
    init {
        // Sets the size in the layout library's scaled units, before the children are inflated.
        gonWidth = 192
        gonHeight = 64
        clipChildren = false
        clipToPadding = false
        isFocusable = true
        isClickable = true
        onFocusChangeListener = this
        setOnClickListener(this)

        View.inflate(context, R.layout.ticket_status_item, this)
        ticketStatusSelect.background = DrawableFactory.createGradientDrawable(ScreenScaler.scaleWidth(2),
                GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(0xFFF19F02.toInt(), 0xFFFE7A00.toInt()))
    }

    // Gaining focus leaves the marker's visibility unchanged. Only losing focus reapplies it from
    // isSelected, giving the selected tab a lighter title colour than the unselected ones.
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            background = DrawableFactory.createGradientDrawable(ScreenScaler.scaleWidth(32),GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(0xFFF19F02.toInt(), 0xFFFE7A00.toInt()))
            ticketStatusTitle.setTextColor(ResourceUtil.getColorSafe(R.color.white))
        } else {
            background = null
            statusData?.let {
                if (it!!.isSelected) {
                    ticketStatusTitle.setTextColor(ResourceUtil.getColorSafe(R.color.ffcccccc))
                    ticketStatusSelect.showView()
                } else {
                    ticketStatusTitle.setTextColor(ResourceUtil.getColorSafe(R.color.ff666666))
                    ticketStatusSelect.hideView()
                }
            }
        }
    }

    fun setData(data: WatchFilmTicketStatusEntity) {
        statusData = data
        // Only the marker is set here. The title colour is left unchanged until the next focus
        // loss.
        if(data.isSelected){
            ticketStatusSelect.showView()
        } else {
            ticketStatusSelect.hideView()
        }
        ticketStatusTitle.text = data.status
    }
    override fun onClick(v: View?) {

    }

}
