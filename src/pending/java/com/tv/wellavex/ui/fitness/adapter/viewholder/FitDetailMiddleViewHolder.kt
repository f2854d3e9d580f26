/*
 * Middle row of a fitness detail page: a title plus a horizontal list of actions. Construction
 * wires an inner FitDetailAdapter into a BaseRecyclerAdapter on the row's
 * FitHorizontalRecyclerView. Each bind reads the training info at the position, sets the title
 * from the action count and refreshes the inner adapter. List events and child selection from the
 * inner adapter are forwarded to the listener of the outer FitMiddleAdapter.
 */
package com.tv.wellavex.ui.fitness.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalsaria.gonzalez.view.GonTextView
import com.tv.wellavex.R
import com.tv.wellavex.common.view.leanback.common.FitHorizontalRecyclerView
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition
import unnamed.FitDetailAdapter
import unnamed.FitMiddleAdapter
import unnamed.RecyclerLayoutHelper
import unnamed.StringUtils

class FitDetailMiddleViewHolder(group: ViewGroup, val dataAdapter: FitMiddleAdapter) : BaseViewHolder(LayoutInflater.from(group.context).inflate(R.layout.item_fitness_training_plan_middle, group, false)), FitDetailAdapter.FitDetailListener {


    val titleView: GonTextView
    val actionAdapter: FitDetailAdapter

    init {
        titleView = itemView.findViewById(R.id.item_fitness_training_plan_middle_title)
        val actionRecyclerView: FitHorizontalRecyclerView = itemView.findViewById(R.id.item_fitness_training_plan_middle_rv)
        val baseRecyclerAdapter = BaseRecyclerAdapter()
        actionAdapter = FitDetailAdapter()
        // This holder listens to the inner adapter so it can forward its events in onListEvent and
        // onChildSelected.
        actionAdapter.setOnThemeDetailSeizeAdapterListener(this)
        baseRecyclerAdapter.a(actionAdapter)
        // Children may draw past the list's bounds and padding.
        actionRecyclerView.clipChildren = false
        actionRecyclerView.clipToPadding = false
        actionRecyclerView.adapter = baseRecyclerAdapter
        RecyclerLayoutHelper.setLayoutParams(actionRecyclerView, -1, 283, -12, 12, 146, 0)
    }

    override fun a(holder: BaseViewHolder?, position: SeizePosition) {
        val trainingInfo = dataAdapter.getItem(position.subSourcePosition)
        val info = trainingInfo.info
        val type = dataAdapter.getType()
        // Types "2" and "5" share one label and all other types use the second; for example, type
        // "2" with 4 actions gives "4组动作", while type "1" gives "4节课程".
        if (StringUtils.isEqual(type, "2") || StringUtils.isEqual(type, "5")) {
            titleView.text = info.actionList.size.toString() + "组动作"
        } else {
            titleView.text = info.actionList.size.toString() + "节课程"
        }
        // List and type are both set before the notify, so the inner rows rebind with the new
        // type.
        actionAdapter.setList(info.actionList)
        actionAdapter.setType(type)
        actionAdapter.notifyDataSetChanged()
    }

    /**
     * Marks an item of the inner action list as selected, by its position in the inner adapter.
     */
    fun selectActionItem(position: Int) {
        actionAdapter.setSelectedPosition(position)
    }


    override fun onListEvent() {
        // Events are dropped when the outer adapter has no listener.
        if (null != dataAdapter.getListener())
            dataAdapter.getListener()!!.onListEvent()
    }

    /**
     * Passes the selected child view and its inner position on unchanged.
     */
    override fun onChildSelected(child: View, positionInAdapter: Int) {
        if (null != dataAdapter.getListener())
            dataAdapter.getListener()!!.onChildSelected(child, positionInAdapter)
    }
}
