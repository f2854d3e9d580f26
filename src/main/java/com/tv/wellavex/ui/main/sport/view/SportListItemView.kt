/*
 * Focusable list row that shows one SportListItem and reacts to the OK key by its status text.
 * setData stores the item and fills the time, channel name, title and status views. The focus
 * callbacks from the base view scale the row up and back down. onOkKey checks the stored item's
 * status text: an ended item shows a toast, a playing item opens PPTVPlayDetailActivity with the
 * item's channel id, and any other status shows a not-started toast.
 */
package com.tv.wellavex.ui.main.sport.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.dalsaria.gonzalez.view.GonTextView
import com.wellavex.provider.dal.net.http.response.sport.SportListItem
import com.tv.wellavex.R
import com.tv.wellavex.common.view.baseView.KSBaseView
import com.tv.wellavex.common.view.baseView.KSFocusBaseView
import com.tv.wellavex.ui.sdk.pptv.detail.PPTVPlayDetailActivity
import app.focus.ViewAnimations as ViewScaleUtil
import app.util.ToastUtils as ToastUtil
import app.util.DrawableFactory as DrawableUtil

class SportListItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : KSFocusBaseView(context, attrs, defStyleAttr), KSBaseView.FocusCallback {

    /**
     * Null until setData runs; while it is null, the OK key skips every branch and only reaches
     * the base handling.
     */
    var item: SportListItem? = null

    init {
        inflateLayout(2131427641)
        setGravity(13)
        // Registers this view as its own focus callback so that onFocusGained and onFocusLost
        // receive the base view's focus changes.
        setKsBaseFocusInterface(this)
        // The rounded status background is built once here; setData only changes its text and text
        // color.
        findViewById<GonTextView>(R.id.statusTv).background = DrawableUtil.rounded(ContextCompat.getColor(context, 2131034377), 20)
    }


    override fun onFocusGained() {
        // zoomOut uses the same 1.03 factor, which brings the row back to its resting size.
        ViewScaleUtil.zoomIn(this, 1.03f)
    }

    override fun onFocusLost() {
        ViewScaleUtil.zoomOut(this, 1.03f)
    }

    override fun onOkKey(): Boolean {
        item?.let {
            // Branch order matters: text that contains both "结束" and "播放中" counts as ended, and
            // any other text, including an empty string, gets the not-started toast.
            when {
                it.statustxt.contains("结束") -> {
                    ToastUtil.showToast("直播已结束")
                }
                it.statustxt.contains("播放中") -> {
                    PPTVPlayDetailActivity.start(context, it.channel_id)
                }
                else -> {
                    ToastUtil.showToast("直播未开始")
                }
            }
        }
        // The base result is returned whichever branch ran.
        return super.onOkKey()
    }

    fun setData(data: SportListItem) {
        item = data
        findViewById<GonTextView>(R.id.timeTv).text = data.startime
        findViewById<GonTextView>(R.id.titleTv).text = data.chName
        findViewById<GonTextView>(R.id.titleDes).text = data.title
        findViewById<GonTextView>(R.id.statusTv).text = data.statustxt
        // Exact equality here, but onOkKey uses contains, so a status such as "播放中 1" gets the
        // other color and still opens the player.
        if (data.statustxt == "播放中") {
            findViewById<GonTextView>(R.id.statusTv).setTextColor(ContextCompat.getColor(context, 2131034200))
        } else {
            findViewById<GonTextView>(R.id.statusTv).setTextColor(ContextCompat.getColor(context, 2131034369))
        }
    }
}
