/*
 * Shows one row of tiles built from a NavEditModel, using the same row layout as the reorderable
 * row but without any key handling of its own. setData sets the title and passes the items and the
 * allowEdit flag to the adapter, then redraws the list.
 */
package com.tv.wellavex.ui.main.nav_edit.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.navedit.NavEditCallback
import app.navedit.adapter.NavEditItemAdapter
import app.navedit.model.NavEditModel
import app.autosize.ScreenScaler
import com.dalsaria.gonzalez.layout.GonConstraintLayout
import com.tv.wellavex.R
import kotlinx.android.synthetic.main.layout_nav_edit_common_row_view.view.*

@SuppressLint("ViewConstructor")
class NavEditShowRowView @JvmOverloads constructor(
        val event: NavEditCallback,
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyle: Int = 0) : GonConstraintLayout(context, attributeSet, defStyle) {
    // This is the same adapter class as the reorderable row, but built with 3. It receives the
    // items and allowEdit through setData.
    private val adapter = NavEditItemAdapter(3, event)

    init {
        clipToPadding = false
        clipChildren = false
        ScreenScaler.setLayoutSize(this, 1764, ViewGroup.LayoutParams.WRAP_CONTENT)
        View.inflate(context, R.layout.layout_nav_edit_common_row_view, this)
        ScreenScaler.scaleViewTree(navEditCommonRowRv)
        navEditCommonRowRv.setItemMargin(ScreenScaler.scaleWidth(30))
        navEditCommonRowRv.adapter = adapter
    }

    fun setData(t: NavEditModel) {
        navEditCommonRowTitle.text = t.title
        // An empty title hides the title view, so only the tiles show. Any other title shows it
        // again, because the row can be rebound.
        if (t.title == "") {
            navEditCommonRowTitle.visibility = View.GONE
        } else {
            navEditCommonRowTitle.visibility = View.VISIBLE
        }
        adapter.updateItems(t.dataList, t.allowEdit)
        adapter.notifyDataSetChanged()
    }
}
