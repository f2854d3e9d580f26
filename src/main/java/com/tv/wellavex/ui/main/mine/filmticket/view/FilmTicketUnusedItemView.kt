/*
 * Renders one focusable card for an unused ticket coupon. The constructor inflates the layout,
 * caches the child views, gives the title an orange rounded background and puts a ring drawable on
 * a separate selection view. Focus changes switch between that resting look and a highlighted one:
 * an enlarged card, a gradient title and a visible ring. setData fills in the reason and deadline
 * text. A click always opens VideosActivity with fixed arguments, whatever coupon is bound.
 */
package com.tv.wellavex.ui.main.mine.filmticket.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.focus.ViewAnimations
import app.anim.hideView
import app.anim.showView
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.util.view.BackgroundUtil
import app.autosize.ScreenScaler
import com.dalsaria.gonzalez.layout.GonRelativeLayout
import com.wellavex.provider.dal.net.http.entity.mine.MineCouponEntity
import com.tv.wellavex.R
import com.tv.wellavex.ui.video.classify.VideosActivity

@SuppressLint("ViewConstructor")
class FilmTicketUnusedItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : GonRelativeLayout(context, attrs, defStyleAttr), View.OnFocusChangeListener {
    var titleView: TextView? = null
    var reasonView: TextView? = null
    var deadlineView: TextView? = null
    var selectView: View? = null

    init {
        clipChildren = false
        clipToPadding = false
        isFocusable = true
        onFocusChangeListener = this
        setOnClickListener {
            VideosActivity.launch(context, "1969", "337")
        }

        // The child lookups below find only what this inflate has attached to this view, so it
        // must stay before them.
        LayoutInflater.from(context).inflate(R.layout.view_filmticket_unused_item, this)
        titleView = findViewById(R.id.filmticket_unused_item_view_title)
        // This uses the same drawable and radius as the unfocused branch of onFocusChange, so the
        // card has its resting look before any focus event arrives.
        titleView!!.background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.FFFF8516), ScreenScaler.scaleWidth(30).toFloat())
        reasonView = findViewById(R.id.filmticket_unused_item_view_text2)
        deadlineView = findViewById(R.id.filmticket_unused_item_view_text4)
        selectView = findViewById(R.id.filmticket_used_item_view_focus)
        BackgroundUtil.applyBackground(selectView!!, DrawableFactory.createLayeredRing(context, ResourceUtil.getColorSafe(R.color.ff4d4d4d)))
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // The zoom factor matches the one passed to zoomOut below; keeping both equal returns
            // the card to its original size when focus leaves.
            ViewAnimations.zoomIn(this, 1.08f)
            titleView?.background = DrawableFactory.createGradientDrawable(ScreenScaler.scaleWidth(30), GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(0xFFBB8E5F.toInt(), 0xFFDCBA94.toInt()))
            titleView?.setTextColor(ResourceUtil.getColorSafe(R.color.normal_title_color))
            selectView?.showView()
        } else {
            ViewAnimations.zoomOut(this, 1.08f)
            titleView?.background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.FFFF8516), ScreenScaler.scaleWidth(30).toFloat())
            titleView?.setTextColor(ResourceUtil.getColorSafe(R.color.ffffffff))
            selectView?.hideView()
        }
    }

    /**
     * Only the reason and deadline are copied from the entity. The title text stays as the layout
     * defines it, and the click target does not depend on this data.
     */
    fun setData(item: MineCouponEntity) {
        reasonView?.text = item.reason
        deadlineView?.text = item.deadline
    }
}
