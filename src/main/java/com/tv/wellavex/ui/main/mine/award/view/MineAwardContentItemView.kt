/*
 * A focusable award card that shows price, name, end time and source from a MineAwardInfoEntityVM
 * and restyles its background and text colors according to the item's status and focus. setData
 * fills the text and then calls updateStatusStyle. onFocusChange records the focus state, zooms
 * the card, sets a default background and then also calls updateStatusStyle, so the
 * status-specific style replaces that default. Statuses "1", "2" and "3" each have a focused and a
 * normal drawable; with any other status or no item, only the focus-change default background
 * stays.
 */
package com.tv.wellavex.ui.main.mine.award.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.focus.ViewAnimations
import app.util.ResourceUtil
import com.dalsaria.gonzalez.layout.GonRelativeLayout
import com.tv.wellavex.R
import com.tv.wellavex.ui.main.mine.award.vm.MineAwardInfoEntityVM

class MineAwardContentItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : GonRelativeLayout(context, attrs, defStyleAttr), View.OnFocusChangeListener {
    private var priceView: TextView
    private var nameView: TextView
    private var timeView: TextView
    private var sourceView: TextView
    private var backgroundView: ImageView
    private var itemVM: MineAwardInfoEntityVM? = null
    /**
     * Mirrors the last focus change and is read by updateStatusStyle, so setData before any focus
     * event draws the unfocused style.
     */
    private var focused = false

    init {
        clipChildren = false
        clipToPadding= false
        isFocusable = true
        onFocusChangeListener = this
        LayoutInflater.from(context).inflate(R.layout.activity_mine_award_item_content, this)
        priceView = findViewById(R.id.item_mine_award_content_price_tv)
        nameView = findViewById(R.id.item_mine_award_content_name_tv)
        timeView = findViewById(R.id.item_mine_award_content_time_tv)
        sourceView = findViewById(R.id.item_mine_award_content_from_tv)
        backgroundView = findViewById(R.id.item_mine_award_content_bg_iv)
    }


    /**
     * Gives all four text views the same color, so a status change recolors the whole card at
     * once.
     */
    private fun setTextViewColor(color: Int) {
        nameView.setTextColor(color)
        priceView.setTextColor(color)
        timeView.setTextColor(color)
        sourceView.setTextColor(color)

    }


    /**
     * For example, status "2" while unfocused gives the normal_used background and
     * mine_award_used_font_color, and the same status while focused gives the focused_used
     * background with mine_font_green. All three statuses use green text when focused. A null
     * itemVM matches no branch, so nothing changes.
     */
    fun updateStatusStyle() {
        when (itemVM?.status) {
            "1" -> {
                if (focused) {
                    backgroundView.background = ResourceUtil.getDrawableSafe(R.drawable.activity_mine_award_item_focused_no

                    )
                    setTextViewColor(ResourceUtil.getColorSafe(R.color.mine_font_green))
                } else {
                    backgroundView.background = ResourceUtil.getDrawableSafe(R.drawable.activity_mine_award_item_normal_no)
                    setTextViewColor(ResourceUtil.getColorSafe(R.color.home_title_focus))

                }

            }
            "2" -> {
                if (focused) {
                    backgroundView.background = ResourceUtil.getDrawableSafe(R.drawable.activity_mine_award_item_focused_used)
                    setTextViewColor(ResourceUtil.getColorSafe(R.color.mine_font_green))

                } else {
                    backgroundView.background = ResourceUtil.getDrawableSafe(R.drawable.activity_mine_award_item_normal_used)
                    setTextViewColor(ResourceUtil.getColorSafe(R.color.mine_award_used_font_color))

                }
            }
            "3" -> {
                if (focused) {
                    backgroundView.background = ResourceUtil.getDrawableSafe(R.drawable.activity_mine_award_item_focused_expired)
                    setTextViewColor(ResourceUtil.getColorSafe(R.color.mine_font_green))

                } else {
                    backgroundView.background = ResourceUtil.getDrawableSafe(R.drawable.activity_mine_award_item_normal_expired)
                    setTextViewColor(ResourceUtil.getColorSafe(R.color.mine_award_used_font_color))

                }
            }
        }

    }

    /**
     * focused must be updated before updateStatusStyle runs, since that method reads it. The
     * backgrounds set here stay only when the status is not "1", "2" or "3".
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        focused = hasFocus
        if (hasFocus) {
            // Zoom in and out use the same 1.05 factor, so the card returns to its original size.
            ViewAnimations.zoomIn(this, 1.05f)
            backgroundView.background = ResourceUtil.getDrawableSafe(R.drawable.activity_mine_award_item_focused_no)
        } else {
            ViewAnimations.zoomOut(this, 1.05f)
            backgroundView.background = ResourceUtil.getDrawableSafe(R.drawable.activity_mine_award_item_normal_no)
        }
        updateStatusStyle()

    }

    /**
     * itemVM.model must not be null, because each !! here throws otherwise. The item is stored
     * first so that updateStatusStyle sees the new status.
     */
    fun setData(itemVM: MineAwardInfoEntityVM) {
        this.itemVM = itemVM
        priceView.text = itemVM.priceStyle
        nameView.text = itemVM.model!!.name
        timeView.text = itemVM.model!!.endTime
        sourceView.text = itemVM.model!!.from
        updateStatusStyle()
    }
}
