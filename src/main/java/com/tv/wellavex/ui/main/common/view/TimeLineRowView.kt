/*
 * Shows a fixed, non-scrolling row of timeline posters that alternate with divider views. setData
 * reshapes a six-entry list into eleven entries so that even positions hold posters and odd
 * positions hold divider slots. TimeLineRowAdapter chooses the view type from position parity
 * alone: odd positions inflate the divider layout and are never bound, and even positions create a
 * TimeLineItemView that gets the row's statistics fields and the first entity of its entry.
 */
package com.tv.wellavex.ui.main.common.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellavex.provider.dal.net.http.entity.home.HomeItemData
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity
import com.tv.wellavex.R
import com.tv.wellavex.common.view.baseView.KSBaseRowView
import app.autosize.ScreenScaler

/**
 * 时间轴行
 */
class TimeLineRowView(context: Context?) : KSBaseRowView<HomeItemData>(context) {

    var mType = ""

    /**
     * The height, adapter, scrolling and spacing are all set before applyAdapter runs.
     */
    init {
        setItemHeight(494)
        setAdapter(TimeLineRowAdapter())
        setScrollable(false)
        setItemSpacing(4)
        applyAdapter()
    }

    fun setType(type: String) {
        mType = type
    }

    override fun setData(title: String?, newDataList: MutableList<HomeItemData>?) {
        if (newDataList == null) {
            return
        }

        // 每个条目后插入一个分隔项
        if (newDataList.size == 6) {
            // Each insert shifts the rest right, so copying the entry just before each odd index
            // pairs them: a,b,c,d,e,f becomes a,a,b,b,c,c,d,d,e,e,f, and the copies at indices 1,
            // 3, 5, 7 and 9 serve only as divider slots. The caller's list is changed in place,
            // and lists of any other size pass through unchanged.
            newDataList.add(1, newDataList[0])
            newDataList.add(3, newDataList[2])
            newDataList.add(5, newDataList[4])
            newDataList.add(7, newDataList[6])
            newDataList.add(9, newDataList[8])
        }

        super.setData(title, newDataList)
    }

    inner class TimeLineRowAdapter : RowAdapter() {

        private val viewTypeLayout = 1

        private val viewTypeItem = 2

        override fun getItemViewType(position: Int): Int {
            // Parity has to match the shape built in setData: in the eleven-entry list, index 4
            // (c) is a poster and index 5 (its copy) is a divider.
            return if (position % 2 != 0) viewTypeLayout else viewTypeItem
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
            if (getItemViewType(i) == viewTypeItem) {
                val itemView = holder.itemView
                if (itemView is TimeLineItemView) {
                    itemView.setStatisticsData(
                        this@TimeLineRowView.navId, this@TimeLineRowView.pageName, this@TimeLineRowView.blockName,
                        this@TimeLineRowView.itemName, this@TimeLineRowView.extraInfo, this@TimeLineRowView.position
                    )
                    // The cast requires the first data element of each even entry to be a
                    // HomeItemEntity.
                    itemView.setData(items[i].data[0] as HomeItemEntity)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == viewTypeLayout) {
                val view = LayoutInflater.from(context).inflate(R.layout.item_timeline_divider, parent, false)
                ScreenScaler.scaleViewTree(view)
                TimeLineViewHolder(view)
            } else
                ItemViewHolder(TimeLineItemView(context))
        }

        inner class TimeLineViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        }
    }
}
