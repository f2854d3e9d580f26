/*
 * A wide row that shows a title above a horizontal list of tab items. setData copies a
 * NavEditModel's title, items and edit flag into the row's single adapter and redraws the whole
 * list.
 */
package com.tv.wellavex.ui.main.nav_edit.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.autosize.ScreenScaler
import app.navedit.NavEditCallback
import app.navedit.adapter.NavEditItemAdapter
import app.navedit.model.NavEditModel
import com.dalsaria.gonzalez.layout.GonConstraintLayout
import com.tv.wellavex.R
import kotlinx.android.synthetic.main.item_nav_edit_list_row.view.*

@SuppressLint("ViewConstructor")
class NavEditLockRowView @JvmOverloads constructor(val event: NavEditCallback, context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : GonConstraintLayout(context, attrs, defStyleAttr) {
    // The adapter is created once per row and is given the row's NavEditCallback.
    private val adapter = NavEditItemAdapter(1, event)

    init {
        this.clipChildren = false
        this.clipToPadding = false
        ScreenScaler.setLayoutSize(this, 1764, ViewGroup.LayoutParams.WRAP_CONTENT)
        View.inflate(context, R.layout.item_nav_edit_list_row, this)
        navEditCommonRowRv.let {
            ScreenScaler.scaleViewTree(it)
            // The spacing of 30 is scaled in the same way as the other sizes before it is applied
            // between items.
            it.setItemMargin(ScreenScaler.scaleWidth(30)) //设置item条目间距
            it.adapter = adapter
        }
    }

    fun setData(navEditModel: NavEditModel) {
        // 设置标题
        navEditCommonRowTitle.text = navEditModel.title

        adapter.updateItems(navEditModel.dataList, navEditModel.allowEdit)

        adapter.notifyDataSetChanged()
    }

}
