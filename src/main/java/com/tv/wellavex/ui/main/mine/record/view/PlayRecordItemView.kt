/*
 * A focusable card in the play-record list that shows a cover, a title, a corner tag and episode
 * text, and can switch into a delete mode that shows a selection overlay. It expects to sit in an
 * inner RecyclerView row, which is itself a child of an outer RecyclerView. The left and right key
 * handlers go up through both parents to find this card's column and its outer row. When the
 * neighbouring outer row has view type 2, they shake the card instead of moving focus. The
 * deleting flag that setData stores is read by both the click and focus handlers.
 */
package com.tv.wellavex.ui.main.mine.record.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import app.anim.hideView
import app.anim.showView
import app.autosize.ScreenScaler
import app.base.list.SingleItemAdapter
import app.focus.ViewAnimations
import app.util.view.BackgroundUtil
import app.util.image.ImageLoader
import app.util.DrawableFactory
import app.util.FocusNavUtil
import app.util.PlayUtils
import app.util.ResourceUtil

import com.tv.wellavex.R
import com.tv.wellavex.common.view.VideoItemTitleView
import com.tv.wellavex.common.view.baseView.KSBaseView
import com.tv.wellavex.ui.main.home.view.extra.HomeEpisodeView

/**
 * 播放记录列表子项
 */
open class PlayRecordItemView @JvmOverloads constructor(
        context : Context , attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : KSBaseView(context, attrs, defStyleAttr) , View.OnClickListener, View.OnFocusChangeListener {
    private var itemClickListener : OnItemClickListener ?= null
    /**
     * Written only by setData and false until then. onClick passes it to the listener, and
     * onFocusChange uses it to decide whether to swap the selection icon.
     */
    private var deleting = false
    /**
     * The outer position passed to setData. It stays -1 until the first setData call.
     */
    var parentPosition = -1
    private lateinit var coverIv : ImageView
    private lateinit var focusIv : ImageView
    private lateinit var tagIv : ImageView
    private lateinit var titleView : VideoItemTitleView
    private lateinit var episodeView : HomeEpisodeView
    private lateinit var deleteLayout : RelativeLayout
    private lateinit var selectIv : ImageView

    init {
        clipChildren = false
        clipToPadding = false
        isFocusable = true
        onFocusChangeListener = this
        setOnClickListener(this)

        // With a non-null root, inflate attaches the layout to this view and returns this view, so
        // v is the card itself.
        val v = LayoutInflater
                .from(context)
                .inflate(R.layout.layout_play_record_item,this)
        ScreenScaler.applyLayoutSize(v)

        ScreenScaler.scaleViewTree(v.findViewById<RelativeLayout>(R.id.ksContainer))

        coverIv = v.findViewById(R.id.coverIv)
        focusIv = v.findViewById(R.id.focusIv)
        tagIv = v.findViewById(R.id.tagIv)

        episodeView = v.findViewById(R.id.episodeView)

        deleteLayout = v.findViewById(R.id.deleteLayout)
        selectIv = v.findViewById(R.id.selectIv)

        titleView = v.findViewById(R.id.titleView)

        BackgroundUtil.setBackground(focusIv, DrawableFactory.createWhiteStrokeDrawable(context))
    }

    override fun onDownKey(): Boolean = FocusNavUtil.isLastRow(this)

    override fun onLeftKey(): Boolean {
        // rowView is the inner RecyclerView holding this card and listView is the outer one. If
        // the card is not nested that way, both are null and the key falls through to
        // moveBackwardAtStart.
        val rowView = parent as? RecyclerView
        val listView = rowView?.parent as? RecyclerView
        val rowcolumn = rowView?.getChildAdapterPosition(this)
        val listRow = if (rowView != null && listView != null) listView.getChildAdapterPosition(rowView) else null

        // 首列向左且上一行类型为2时抖动提示
        if (listRow != null && rowcolumn != null && rowcolumn == 0 && listRow > 0 && listView?.adapter is SingleItemAdapter && (listView.adapter as SingleItemAdapter).getItemViewType(listRow - 1) == 2){
            ViewAnimations.shakeHorizontally(this)
            return true
        }else
            return FocusNavUtil.moveBackwardAtStart(this)
    }

    override fun onRightKey(): Boolean {
        val rowView = parent as? RecyclerView
        val listView = rowView?.parent as? RecyclerView
        val rowcolumn = rowView?.getChildAdapterPosition(this)
        val listRow = if (rowView != null && listView != null) listView.getChildAdapterPosition(rowView) else null
        // This requires the parent to be a RecyclerView with an adapter, otherwise !! throws. With
        // 6 cards in the row, lastColumn is 5.
        val lastColumn = rowView?.adapter!!.itemCount - 1

        // 末列向右且下一行类型为2时抖动提示
        val isLastColums = if (rowcolumn != null && rowcolumn == lastColumn) true else false
        // This is true only when at least one outer row follows this one. With 5 outer rows, rows
        // 0 to 3 qualify.
        val isLastRow = if (listRow != null && listRow < (listView?.adapter?.itemCount ?: 0) - 1) true else false

        // listRow!! cannot fail here, because isLastRow is only true when listRow is non-null. For
        // example, column 5 of 6 in outer row 1 of 5 shakes when row 2 has type 2.
        if (isLastColums && isLastRow && listView?.adapter is SingleItemAdapter && (listView.adapter as SingleItemAdapter).getItemViewType(listRow!! + 1) == 2){
            ViewAnimations.shakeHorizontally(this)
            return true
        }else
            return FocusNavUtil.moveForwardAtEnd(this)
    }

    /**
     * item点击
     */
    override fun onClick(v: View?) {
        // The listener gets the delete-mode flag so it can choose between opening and deleting.
        // Without a listener, a click does nothing.
        itemClickListener?.onItemClick(deleting)
    }

    /**
     * 焦点
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus){
            // 焦点获取
            if (deleting) selectIv.setImageDrawable(ResourceUtil.getDrawableSafe(R.drawable.page_mine_selected_read_bg))
            titleView.showFocusTitle()
            showView(focusIv)
            // Zoom-in on focus and zoom-out on blur use the same factor, 1.08, so they stay
            // paired.
            ViewAnimations.zoomIn(this, 1.08f)
        }else{
            // 焦点丢失
            if (deleting) selectIv.setImageDrawable(ResourceUtil.getDrawableSafe(R.drawable.page_mine_select_normal_bg))
            titleView.hideFocusTitle()
            hideView(focusIv)
            ViewAnimations.zoomOut(this, 1.08f)
        }
    }

    /**
     * 数据
     */
    fun setData(title: String?, imgPic: String?, tag : String?, source : String?, bottomTag : String?, isDeleting: Boolean, parentPosition : Int){
        this.deleting = isDeleting
        this.parentPosition = parentPosition

        ImageLoader.loadImage(imgPic, coverIv)
        titleView.setTitle(title)
        PlayUtils.loadCornerImage(tag, source, tagIv)
        episodeView.setEpisodeText(bottomTag )

        // Both branches set the visibility, so calling setData again always replaces the previous
        // delete-mode state.
        if (isDeleting) deleteLayout.visibility = View.VISIBLE
        else deleteLayout.visibility = View.GONE
    }

    /**
     * 设置观看记录子项点击监听
     */
    fun setOnItemClickListener(listener : OnItemClickListener){
        // Only one listener is kept, and a later call replaces the earlier one.
        this.itemClickListener = listener
    }

    /**
     * 记录子项点击监听接口
     */
    interface OnItemClickListener{
        fun onItemClick(deleting : Boolean)
    }
}
