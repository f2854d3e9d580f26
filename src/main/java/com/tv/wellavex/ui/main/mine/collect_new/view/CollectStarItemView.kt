/*
 * Shows one collected star as a focusable 272×322 tile. setData binds a CollectNewItemEntity and
 * its list position, and copies the entity's deleting flag, which decides what a click does. In
 * delete mode a click posts a PlayRecordSingleDeleteEvent carrying the position and rid, and some
 * other part of the app removes the item. Otherwise a click opens StarDetailActivity for the rid
 * and reports a click action. Focus changes hide the plain name, show the ring and the focused
 * name label, scale the tile by 1.08, and swap in the focused delete icon while deleting.
 */
package com.tv.wellavex.ui.main.mine.collect_new.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.collection.ArrayMap
import app.anim.hideView
import app.anim.showView
import app.focus.ViewAnimations
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.util.view.BackgroundUtil
import app.util.image.ImageLoader
import app.autosize.ScreenScaler
import app.event.EventBus as AppEventBus
import com.dalsaria.gonzalez.layout.GonRelativeLayout
import com.dalsaria.gonzalez.view.GonImageView
import com.dalsaria.gonzalez.view.GonTextView
import com.dalsaria.gonzalez.view.GonView
import com.wellavex.provider.dal.net.http.entity.collect.CollectNewItemEntity
import com.tv.wellavex.R
import com.tv.wellavex.statistics.StatisticsHttpManager
import com.tv.wellavex.ui.main.mine.record.event.PlayRecordSingleDeleteEvent
import com.tv.wellavex.ui.video.star.StarDetailActivity

/**
 * 明星item
 */
class CollectStarItemView @JvmOverloads constructor(
    context: Context, attrs:
    AttributeSet? = null, defStyleAttr: Int = 0
) : GonRelativeLayout(
    context, attrs,
    defStyleAttr
), View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Set only by setData; while it is null, a click does nothing in either mode.
     */
    private var itemEntity: CollectNewItemEntity? = null
    /**
     * Stays -1 until setData runs, and the delete branch needs position >= 0, so an unbound tile
     * posts no event.
     */
    private var position = -1
    /**
     * Copied from the entity on every setData, so delete mode is switched by updating the entities
     * and rebinding the tiles.
     */
    private var deleting = false

    init {
        // Clipping is turned off so the 1.08 focus zoom and the ring can draw past this tile's
        // bounds.
        clipChildren = false
        clipToPadding = false
        isFocusable = true
        onFocusChangeListener = this
        setOnClickListener(this)
        ScreenScaler.setLayoutSize(this, 272, 322)

        // Children are inflated into this layout itself, so every findViewById in this class
        // depends on this call.
        inflate(context, R.layout.view_collect_star, this)
        BackgroundUtil.setBackground(
            findViewById<GonView>(R.id.collectStarFocusView),
            DrawableFactory.createWhiteRingDrawable(context)
        )
        BackgroundUtil.setBackground(
            findViewById<GonRelativeLayout>(R.id.collectStarDeleteRoot),
            DrawableFactory.createCircleDrawable(context, ResourceUtil.getColor(R.color.m1e1e1e))
        )
    }


    override fun onClick(p0: View?) {
        // In delete mode the click only posts the event; it opens no page and sends no statistics.
        if (deleting) {
            if (position >= 0 && itemEntity != null) {
                AppEventBus.getDefault().post(
                    PlayRecordSingleDeleteEvent(position, itemEntity!!.rid)
                )
            }
        } else {
            itemEntity?.run {
                StarDetailActivity.start(context, rid)
                val params = ArrayMap<String, String>()
                // The report tags the click as function "receive_history" with video_type "star",
                // stamped with the click time.
                params["function"] = "receive_history"
                params["video_id"] = rid
                params["video_name"] = title
                params["video_type"] = "star"
                StatisticsHttpManager.getInstance()
                    .reportAction("dbys_home_top", "click", System.currentTimeMillis(), params)
            }
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // The delete icon is only swapped while deleting, because the delete badge is GONE
            // otherwise.
            if (deleting) {
                findViewById<GonImageView>(R.id.collectStarDeleteIv).setImageResource(R.drawable.ic_item_library_delete_focus)
            }
            showView(findViewById(R.id.collectStarFocusView))
            showView(findViewById(R.id.collectStarFocusName))
            hideView(findViewById(R.id.collectStarName))
            ViewAnimations.zoomIn(this, 1.08F)
            findViewById<GonTextView>(R.id.collectStarFocusName).setSelected(true)
        } else {
            if (deleting) {
                findViewById<GonImageView>(R.id.collectStarDeleteIv).setImageResource(R.drawable.ic_item_library_delete_normal)
            }
            hideView(findViewById(R.id.collectStarFocusView))
            hideView(findViewById(R.id.collectStarFocusName))
            showView(findViewById(R.id.collectStarName))
            ViewAnimations.zoomOut(this, 1.08F)
            findViewById<GonTextView>(R.id.collectStarFocusName).setSelected(false)
        }
    }

    /**
     * 设置明星item数据
     */
    fun setData(position: Int, data: CollectNewItemEntity) {
        deleting = data.isDeleting
        this.position = position
        itemEntity = data
        findViewById<GonTextView>(R.id.collectStarName).text = data.title
        findViewById<GonTextView>(R.id.collectStarFocusName).text = data.title
        // The star placeholder shows until data.pic has loaded.
        ImageLoader.loadWithPlaceholder(data.pic, findViewById<GonImageView>(R.id.collectStarPic),R.drawable.black_star_default)
        // GONE rather than INVISIBLE, so outside delete mode the badge takes no layout space.
        findViewById<GonRelativeLayout>(R.id.collectStarDeleteRoot).visibility =
                if (deleting) View.VISIBLE else View.GONE
    }
}
