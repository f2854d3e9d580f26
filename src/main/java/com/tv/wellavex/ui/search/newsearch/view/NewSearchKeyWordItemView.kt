/*
 * Renders one search keyword as a focusable row whose background, title colour and selection tag
 * reflect focus and the entity's isSelected flag. setData stores the entity and draws the resting
 * state, and focus changes then redraw the row. A click passes the entity to the hosting
 * NewSearchActivity through onKeywordClicked. When ResourceUtil.getCachedFlag() returns true,
 * gaining focus also runs onClick, so moving focus onto a keyword reports it with no key press.
 */
package com.tv.wellavex.ui.search.newsearch.view

import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import app.autosize.ScreenScaler
import app.util.DrawableFactory
import app.util.ResourceUtil
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchKeyWordEntity
import com.tv.wellavex.R
import com.tv.wellavex.common.view.baseView.KSRelativeLayout
import com.tv.wellavex.common.view.baseView.KSTextView
import com.tv.wellavex.common.view.baseView.KSView
import com.tv.wellavex.ui.search.newsearch.NewSearchActivity

class NewSearchKeyWordItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : KSRelativeLayout(context, attrs, defStyleAttr), View.OnFocusChangeListener, View.OnClickListener {

    var keyWordEntity: NewSearchKeyWordEntity? = null

    init {
        this.isFocusable = true
        this.isClickable = true
        this.isFocusableInTouchMode = true

        View.inflate(context, R.layout.item_new_search_key_word, this)

        // The selection tag gets its gradient here once, with a corner radius of 2 scaled by
        // width; later code only toggles its visibility.
        findViewById<KSView>(R.id.searchKeyWordSelectTag).background = DrawableFactory.createGradientDrawableFromColors(ScreenScaler.scaleWidth(2), GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(0xFFF19F02.toInt(), 0xFFFE7A00.toInt()))

        onFocusChangeListener = this
        setOnClickListener(this)
    }

    /**
     * Reports only when the context is a NewSearchActivity; if setData was never called,
     * keyWordEntity is still null and that null is passed on.
     */
    override fun onClick(v: View?) {
        val activity = context as Activity
        if (activity is NewSearchActivity) {
            activity.onKeywordClicked(keyWordEntity)
        }
    }

    /**
     * Gaining focus clears isSelected on the entity, so a later setData with the same entity draws
     * the unselected state. The row gets a square-cornered gradient, a white title and a hidden
     * tag, and the !! throws if getCachedFlag returns null. Losing focus removes the background,
     * uses the color_40_white title and hides the tag, whatever isSelected holds.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            keyWordEntity?.let {
                it.isSelected = false
            }
            background = DrawableFactory.createGradientDrawable(0f, GradientDrawable.Orientation.LEFT_RIGHT, 0xFFF19F02.toInt(), 0xFFFE7A00.toInt())
            findViewById<KSTextView>(R.id.searchKeyWordTitle)!!.setTextColor(ResourceUtil.getColorSafe(R.color.white))
            findViewById<KSView>(R.id.searchKeyWordSelectTag).visibility = View.GONE
            if (ResourceUtil.getCachedFlag()!!) {
                onClick(v)
            }
        } else {
            background = null
            findViewById<KSTextView>(R.id.searchKeyWordTitle)!!.setTextColor(ResourceUtil.getColorSafe(R.color.color_40_white))
            findViewById<KSView>(R.id.searchKeyWordSelectTag).visibility = View.GONE
        }
    }

    /**
     * A selected entity shows the color_20_white title and a visible tag; otherwise the row
     * matches the unfocused look. Both branches clear the background so that a reused row drops
     * any leftover focus gradient.
     */
    fun setData(keyWordEntity: NewSearchKeyWordEntity) {
        this.keyWordEntity = keyWordEntity
        findViewById<KSTextView>(R.id.searchKeyWordTitle)!!.text = keyWordEntity.title
        if (keyWordEntity.isSelected) {
            background = null
            findViewById<KSTextView>(R.id.searchKeyWordTitle)!!.setTextColor(ResourceUtil.getColorSafe(R.color.color_20_white))
            findViewById<KSView>(R.id.searchKeyWordSelectTag).visibility = View.VISIBLE
        } else {
            background = null
            findViewById<KSTextView>(R.id.searchKeyWordTitle)!!.setTextColor(ResourceUtil.getColorSafe(R.color.color_40_white))
            findViewById<KSView>(R.id.searchKeyWordSelectTag).visibility = View.GONE
        }
    }
}
