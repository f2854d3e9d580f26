/*
 * Pairs the default and custom option tiles as a two-way choice that decides whether navigation
 * editing is allowed. The click listeners clear the other tile, mark the clicked one and report
 * the choice through NavEditCallback.setEditable. setData syncs both tiles from the model's
 * allowEdit without calling the callback.
 */
package com.tv.wellavex.ui.main.nav_edit.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.navedit.NavEditCallback
import app.navedit.model.NavEditModel
import app.autosize.ScreenScaler
import com.dalsaria.gonzalez.layout.GonConstraintLayout
import com.tv.wellavex.R
import kotlinx.android.synthetic.main.layout_nav_edit_type_row_view.view.*

@SuppressLint("ViewConstructor")
class NavEditTypeRowView @JvmOverloads constructor(
        val event: NavEditCallback,
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyle: Int = 0) : GonConstraintLayout(context, attributeSet, defStyle) {
    // True while the custom option is selected. It decides which of the two listeners acts and is
    // taken from the model's allowEdit.
    private var customSelected=false

    init {
        clipChildren = false
        clipToPadding = false
        // The row height of 68 matches the height of the option tiles.
        ScreenScaler.setLayoutSize(this, 1764, 68)
        View.inflate(context, R.layout.layout_nav_edit_type_row_view, this)
        editTypeDefault.setData("默认", false)
        editTypeCustom.setData("自定义", false)
        // This listener replaces the one the tile set on itself, so the tile's own onClick runs
        // only through the explicit call below. Clicking the default option while it is already
        // selected does nothing.
        editTypeDefault.setOnClickListener {
            if (customSelected) {
                //本次点击默认，判断上次是否点击过自定义
                editTypeCustom.setData("自定义", false)
                customSelected = false
                editTypeDefault.onClick(editTypeDefault)
                event.setEditable(false)
            }
        }
        editTypeCustom.setOnClickListener {
            // The choice mirrors the default branch: it acts only when switching from default,
            // then turns editing on through the callback.
            if (!customSelected) {
                //本次点击自定义，判断上次是否点击过默认
                editTypeDefault.setData("默认", false)
                customSelected = true
                editTypeCustom.onClick(editTypeCustom)
                event.setEditable(true)
            }
        }
    }

    fun setData(t: NavEditModel) {
        // Rebinding sets both tiles directly from allowEdit, so the selection state and the images
        // agree without firing setEditable.
        customSelected=t.allowEdit
        if (customSelected) {
            editTypeDefault.setData("默认", false)
            editTypeCustom.setData("自定义", true)
        } else {
            editTypeDefault.setData("默认", true)
            editTypeCustom.setData("自定义", false)
        }
    }
}
