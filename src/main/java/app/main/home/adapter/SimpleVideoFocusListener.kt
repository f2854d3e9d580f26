/*
 * Restyles a video row when its layout gains or loses focus. A focused row gets white title and
 * time text and a horizontally scrolling title. An unfocused row returns to the adapter's bind
 * colors: #F19F02 for the playing entry, otherwise a white title and the resource time color.
 */
package app.main.home.adapter

import com.tv.wellavex.R
import android.graphics.Color
import android.view.View
import app.util.ResourceUtil
import com.tv.wellavex.ui.sdk.pptv.VM.SimpleVideoBeanVM

class SimpleVideoFocusListener(private val viewHolder: SimpleVideoAdapter.SimpleVideoViewHolder, private val vm: SimpleVideoBeanVM) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            viewHolder.titleView.setTextColor(Color.WHITE)
            viewHolder.timeView.setTextColor(Color.WHITE)
            viewHolder.titleView.setHorizontallyScrolling(true)
            return
        }

        if (vm.isPlaying) {
            viewHolder.titleView.setTextColor(Color.parseColor("#F19F02"))
            viewHolder.timeView.setTextColor(Color.parseColor("#F19F02"))
        } else {
            viewHolder.titleView.setTextColor(Color.WHITE)
            viewHolder.timeView.setTextColor(ResourceUtil.getColorSafe(R.color.paraComFirColor))
        }
        // Runs after either unfocused branch, undoing the horizontal scrolling turned on while the
        // row had focus.
        viewHolder.titleView.setHorizontallyScrolling(false)
    }

}
