/*
 * Smaller sport row that handles its own focus and click instead of relying on a base view.
 * setData fills the same four text views and colors the status text. A click sorts the item by its
 * status text and forwards the result to a registered SportClickListener rather than acting on it
 * directly. Focus adds a focus drawable background and a slight zoom, and losing focus removes
 * both.
 */
package com.tv.wellavex.ui.main.sport.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.dalsaria.gonzalez.layout.GonConstraintLayout
import com.dalsaria.gonzalez.view.GonTextView
import com.wellavex.provider.dal.net.http.response.sport.SportListItem
import com.tv.wellavex.R
import app.focus.ViewAnimations as ViewScaleUtil
import app.util.DrawableFactory as DrawableUtil
import app.util.view.BackgroundUtil as FocusBackgroundUtil

class SportListSmallItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) :
        GonConstraintLayout(context, attrs, defStyleAttr),
        View.OnFocusChangeListener, View.OnClickListener {


    /**
     * Null until setSportCLiclListener is called; clicks made before that are dropped.
     */
    private var clickListener: SportClickListener? = null
    var item: SportListItem? = null

    init {
        View.inflate(context, 2131427638, this)
        // Both flags are needed so that D-pad focus and OK presses reach the listeners registered
        // below.
        isFocusable = true
        isClickable = true
        onFocusChangeListener = this
        setOnClickListener(this)
        findViewById<GonTextView>(R.id.statusTv).background = DrawableUtil.rounded(ContextCompat.getColor(context, 2131034377), 20)
    }

    override fun onClick(p0: View?) {
        // Does nothing until setData has stored an item.
        item?.let {
            when {
                it.statustxt.contains("结束") -> {
                    // Ended and not-started items pass isLive false with a message for the caller
                    // to show; only the playing case relies on the defaults.
                    clickListener?.sportClickListener(it.channel_id, false, "直播已结束")
                }
                it.statustxt.contains("播放中") -> {
                    clickListener?.sportClickListener(it.channel_id)
                }
                else -> {
                    clickListener?.sportClickListener(it.channel_id, false, "直播未开始")
                }
            }
        }
    }

    override fun onFocusChange(p0: View?, p1: Boolean) {
        if (p1) {
            FocusBackgroundUtil.setBackground(this, DrawableUtil.createFocusDrawable(context))
            ViewScaleUtil.zoomIn(this, 1.03f)
        } else {
            // The background is cleared to null on blur, so an unfocused row has no background
            // drawable.
            FocusBackgroundUtil.setBackground(this, null)
            ViewScaleUtil.zoomOut(this, 1.03f)
        }
    }

    fun setData(data: SportListItem) {
        item = data
        findViewById<GonTextView>(R.id.timeTv).text = data.startime
        findViewById<GonTextView>(R.id.titleTv).text = data.chName
        findViewById<GonTextView>(R.id.titleDes).text = data.title
        findViewById<GonTextView>(R.id.statusTv).text = data.statustxt
        // Exact match, while onClick uses contains, so the color and the click branch can disagree
        // for longer status text.
        if (data.statustxt == "播放中") {
            findViewById<GonTextView>(R.id.statusTv).setTextColor(ContextCompat.getColor(context, 2131034200))
        } else {
            findViewById<GonTextView>(R.id.statusTv).setTextColor(ContextCompat.getColor(context, 2131034369))
        }
    }

    fun setSportCLiclListener(clickListener: SportClickListener) {
        this.clickListener=clickListener
    }

    interface SportClickListener {
        /**
         * Given the defaults, a call with only a channel id means a live item with an empty
         * message.
         */
        fun sportClickListener(channelId: String?, isLive: Boolean = true, message: String = "")
    }
}
