/*
 * Shows one titled row of tiles that the user can reorder with the remote. The row's own key
 * handling drives the reordering: confirm picks up the focused tile, LEFT and RIGHT move it
 * through the adapter and post a NavEditEvent on the bus, and BACK or a vertical move puts it down
 * again. The editing flag is kept in step with the focused tile through setViewStatus. setData
 * refills the adapter and swaps in a no-data tip when there are no items.
 */
package com.tv.wellavex.ui.main.nav_edit.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import app.navedit.NavEditCallback
import app.navedit.adapter.NavEditItemAdapter
import app.navedit.model.NavEditModel
import app.util.ResourceUtil
import app.autosize.ScreenScaler
import app.event.EventBus as MessageBus
import com.dalsaria.gonzalez.layout.GonConstraintLayout
import com.tv.wellavex.R
import com.tv.wellavex.ui.base.event.NavEditEvent
import kotlinx.android.synthetic.main.layout_nav_edit_common_row_view.view.*

@SuppressLint("ViewConstructor")
class NavEditMoveRowView @JvmOverloads constructor(
        val event: NavEditCallback,
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyle: Int = 0) : GonConstraintLayout(context, attributeSet, defStyle) {
    // The adapter is used in three places: init attaches it to the list, setData refills it, and
    // the key handler reorders it with moveItem.
    private val adapter = NavEditItemAdapter(2, event)
    // True while the focused tile is picked up for moving. In that state LEFT and RIGHT reorder
    // items instead of moving focus.
    private var editing=false

    init {
        clipChildren = false
        clipToPadding = false
        ScreenScaler.setLayoutSize(this, 1764, ViewGroup.LayoutParams.WRAP_CONTENT)
        View.inflate(context, R.layout.layout_nav_edit_common_row_view, this)
        ScreenScaler.scaleViewTree(navEditCommonRowRv)
        navEditCommonRowRv.setItemMargin(ScreenScaler.scaleWidth(30))
        navEditCommonRowRv.adapter = adapter
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Only key-down events are inspected; key-up and null events always take the default
        // dispatch.
        if (event == null || event.action != KeyEvent.ACTION_DOWN) return super.dispatchKeyEvent(event)
        // The custom handling applies only while focus is inside the list and
        // ResourceUtil.getCachedFlag() is false. Otherwise every key takes the normal path.
        if (navEditCommonRowRv.hasFocus() && !ResourceUtil.getCachedFlag()) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    // BACK is consumed only to leave edit mode. When nothing is picked up it falls
                    // through, so the default back handling runs.
                    if (editing) {
                        editing = false
                        (navEditCommonRowRv.focusedChild as NavEditMoveItemView).setViewStatus(editing)
                        return true
                    }
                }
                // Vertical keys end edit mode but are not consumed, so focus can still leave the
                // row normally.
                KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> {
                    editing = false
                    (navEditCommonRowRv.focusedChild as NavEditMoveItemView).setViewStatus(editing)
                }
                // Confirm toggles edit mode on the focused tile and is always consumed.
                KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                    editing = !editing
                    (navEditCommonRowRv.focusedChild as NavEditMoveItemView).setViewStatus(editing)
                    return true
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (editing) {
                        val pos = navEditCommonRowRv.selectedPosition
                        // At the left edge (pos 0) nothing moves, but the key is still consumed,
                        // so focus stays on the picked-up tile.
                        if (pos > 0) {
                            adapter.moveItem(pos, pos - 1)
                            // Each successful move posts NavEditEvent(true), so bus listeners
                            // learn that the order changed.
                            MessageBus.getDefault().post(NavEditEvent(true))
                        }
                        return true
                    }
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (editing) {
                        val pos = navEditCommonRowRv.selectedPosition
                        // Example: with 4 items the last index is 3, so RIGHT at pos 3 moves
                        // nothing and is still consumed.
                        if (pos < adapter.itemCount - 1) {
                            adapter.moveItem(pos, pos + 1)
                            MessageBus.getDefault().post(NavEditEvent(true))
                        }
                        return true
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    fun setData(t: NavEditModel) {
        navEditCommonRowTitle.text = t.title
        adapter.updateItems(t.dataList, t.allowEdit)
        adapter.notifyDataSetChanged()
        // An empty list is swapped for the no-data tip. The else branch restores the list, because
        // the same row can be rebound with items later.
        if (adapter.itemCount == 0) {
            navEditCommonRowRv.visibility = View.GONE
            navEditNoDataTip.visibility = View.VISIBLE
        } else {
            navEditNoDataTip.visibility = View.GONE
            navEditCommonRowRv.visibility = View.VISIBLE
        }
    }
}
