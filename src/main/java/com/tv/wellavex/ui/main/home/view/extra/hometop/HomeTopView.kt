/*
 * Shows the top block of a TV home screen. setData splits the items into up to two left shortcut
 * tiles (items whose first data entry has type "100") and a right carousel, which appears as a
 * picture list and a text list. Changing the text list's selection also moves the picture list to
 * the same index, so the two stay in step. A timer starts on attach and, on each tick, advances
 * the text selection while the carousel is unfocused. dispatchKeyEvent moves D-pad focus between
 * the picture focus view, the text list, the record view and the parent grid, and posts
 * TopRecommendKeyUpEvent at the top edge. Call setNavId and setRowData before setData or any
 * click, because both read the lateinit ids.
 */
package com.tv.wellavex.ui.main.home.view.extra.hometop

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.wellavex.provider.dal.net.http.entity.home.HomeItemData
import com.tv.wellavex.R
import com.tv.wellavex.common.view.baseView.TextViewRemovePadding
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView
import com.tv.wellavex.common.view.leanback.googlebase.GridLayoutManager
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent
import app.event.EventBus as MessageBus
import app.net.StatisticsApi
import ui.home.top.adapter.TopPicAdapter
import ui.home.top.adapter.TopTextAdapter
import app.util.DrawableFactory
import app.util.FocusNavUtil
import app.util.HomeItemJumper
import app.util.ResourceUtil
import app.util.TimerUtil
import app.autosize.ScaleFacade
import app.autosize.ScreenScaler
import app.util.view.BackgroundUtil
import app.util.image.ImageLoader
import app.focus.ViewAnimations
import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener2

class HomeTopView : RelativeLayout,View.OnClickListener,View.OnFocusChangeListener, TimerUtil.TickListener {


    /**
     * Items are kept in incoming order. The left tiles show only indexes 0 and 1 of leftRecList.
     * rightRecList feeds both adapters, and onClick indexes it by the picture list's selected
     * position.
     */
    private val leftRecList= ArrayList<HomeItemData>()
    private val rightRecList= ArrayList<HomeItemData>()

    /**
     * Kotlin throws if this is read before setRowData or setNavId assigns it. setData (through
     * setItemsAndStats) and every onClick branch read both ids.
     */
    private lateinit var rowId:String
    private lateinit var navId:String

    private val picAdapter by lazy {
        TopPicAdapter()
    }
    private val textAdapter by lazy {
        TopTextAdapter()
    }

    constructor(context: Context) : this(context,null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // Lets children draw past this view's bounds, which the focus zoom and bringToFront in
        // onFocusChange rely on.
        clipChildren = false
        clipToPadding = false
        View.inflate(context, R.layout.layout_home_extra_top_content,this)
        ScreenScaler.scaleViewTree(this)
        ScreenScaler.setScaledLayout(this,1920,494,
                0,22,
                0,10)

        val picRv = findViewById<VerticalGridView>(R.id.homeTopPicRv)
        picRv.adapter = picAdapter

        // This bare reference only forces the lazy delegate; the next lines would create the
        // adapter anyway.
        textAdapter
        val fRv = findViewById<VerticalGridView>(R.id.homeTopTextRv)
        fRv.adapter = textAdapter

        // Each text row gets a scaled 2 px gap below it and a scaled 20 px inset on its left.
        findViewById<VerticalGridView>(R.id.homeTopTextRv).addItemDecoration(TopItemDecoration())

        // Runs on every text selection change, whether it comes from the D-pad or from
        // setSelectedPositionSmooth in onTick.
        findViewById<VerticalGridView>(R.id.homeTopTextRv).setOnChildViewHolderSelectedListener( object : OnChildSelectedListener2 {
            override fun onChildSelected(parent: RecyclerView?, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
                val message = "text addOnChildViewHolderSelectedListener:$position"
                // When the list is unfocused, as during timer advances, nothing else marks the new
                // row as current. So it is highlighted here, after onTick has cleared the old row.
                if (!(findViewById<VerticalGridView>(R.id.homeTopTextRv).hasFocus())){
                    (findViewById<VerticalGridView>(R.id.homeTopTextRv).layoutManager?.findViewByPosition(position) as? HomeTopTextItem)?.setSelectedStatus(true)
                }
                // Only the first and last rows turn clipping off on the text root, and middle rows
                // turn it back on. With 5 items, positions 0 and 4 are unclipped, and 1 to 3 are
                // clipped.
                if (position == 0 || position == (findViewById<VerticalGridView>(R.id.homeTopTextRv).adapter?.itemCount ?: 0) - 1) {
                    findViewById<RelativeLayout>(R.id.homeTopTextRootRl).clipChildren = false
                    findViewById<RelativeLayout>(R.id.homeTopTextRootRl).clipToPadding = false
                } else {
                    findViewById<RelativeLayout>(R.id.homeTopTextRootRl).clipChildren = true
                    findViewById<RelativeLayout>(R.id.homeTopTextRootRl).clipToPadding = true
                }

                // The scroll offset depends on position. With 6 items, positions 0 and 1 use 0,
                // positions 2 and 3 (below itemCount-2 = 4) use scaled 61, and positions 4 and 5
                // use scaled -2.
                if (position <= 1) {
                    (findViewById<VerticalGridView>(R.id.homeTopTextRv).layoutManager as GridLayoutManager).scrollToPositionWithOffset(position, 0, true, 0)
                } else {
                    if (position < (findViewById<VerticalGridView>(R.id.homeTopTextRv).adapter?.itemCount ?: 0) - 2) {
                        (findViewById<VerticalGridView>(R.id.homeTopTextRv).layoutManager as GridLayoutManager).scrollToPositionWithOffset(position, 0, true, ScreenScaler.scaleHeight(61))
                    } else {
                        (findViewById<VerticalGridView>(R.id.homeTopTextRv).layoutManager as GridLayoutManager).scrollToPositionWithOffset(position, 0, true, ScreenScaler.scaleHeight(-2))
                    }
                }
                // Keeps the picture list on the same index as the text list, which onClick depends
                // on when it opens rightRecList items.
                findViewById<VerticalGridView>(R.id.homeTopPicRv).setSelectedPositionSmooth(position)
            }
        })

        // All three tiles share one onClick and one onFocusChange, each of which switches on the
        // view id.
        findViewById<RelativeLayout>(R.id.homeTopLeftRecFirst).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.homeTopLeftRecSecond).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.homeTopPicRvFocusView).setOnClickListener(this)

        findViewById<RelativeLayout>(R.id.homeTopLeftRecFirst).onFocusChangeListener = this
        findViewById<RelativeLayout>(R.id.homeTopLeftRecSecond).onFocusChangeListener = this
        findViewById<RelativeLayout>(R.id.homeTopPicRvFocusView).onFocusChangeListener = this
    }

    /**
     * Returns true whatever requestFocus reports.
     */
    fun requestPicFocus():Boolean{
        findViewById<RelativeLayout>(R.id.homeTopPicRvFocusView).requestFocus()
        return true
    }



    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        event?.apply {
            // Only key-down events are routed here; key-ups and the unmatched keys in the else
            // branch go straight to super. A handled branch that doesn't return falls through to
            // the super call at the end.
            if (action== KeyEvent.ACTION_DOWN){
                when(keyCode){
                    KeyEvent.KEYCODE_DPAD_DOWN->{
                        // Despite its name, this holds the last index, not the count. An empty
                        // list gives -1.
                        val itemCount = (findViewById<VerticalGridView>(R.id.homeTopTextRv).adapter?.itemCount ?: 0) - 1
                        val curPos = findViewById<VerticalGridView>(R.id.homeTopTextRv).selectedPosition
                        // Pressing down on the last text row moves the parent grid one row down
                        // when a row exists below. The key is consumed either way. With 4 parent
                        // rows and row 3 selected, 3 < 3 fails, so nothing moves, but the key is
                        // still swallowed.
                        if (findViewById<VerticalGridView>(R.id.homeTopTextRv).hasFocus() && curPos == itemCount){
                            (parent as? BaseGridView)?.let {
                                val parentSelectedPos = it.selectedPosition
                                val parentSelectedPosMessage = "parentSelectedPos:$parentSelectedPos"
                                val parentItemCountMessage = "parentItemCount:${(it.adapter?.itemCount ?: 0) - 1}"
                                if (parentSelectedPos < (it.adapter?.itemCount ?: 0) - 1){
                                    it.setSelectedPositionSmooth(parentSelectedPos + 1)
                                }
                            }
                            return true
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT->{
                        // Pressing right from the picture view raises the text root above its
                        // siblings and hands focus to the text list. It then re-scrolls the list:
                        // rows 2 to itemCount-3 get a scaled 60 offset, and the rest get 0.
                        if (findViewById<RelativeLayout>(R.id.homeTopPicRvFocusView).hasFocus()){
                            bringChildToFront(findViewById<RelativeLayout>(R.id.homeTopTextRootRl))
                            findViewById<VerticalGridView>(R.id.homeTopTextRv).requestFocus()
                            val textSelectedPos = findViewById<VerticalGridView>(R.id.homeTopTextRv).selectedPosition
                            if (textSelectedPos>1 && textSelectedPos<(findViewById<VerticalGridView>(R.id.homeTopTextRv).adapter?.itemCount ?: 0) - 2){
                                if (findViewById<VerticalGridView>(R.id.homeTopTextRv).layoutManager is GridLayoutManager){
                                    (findViewById<VerticalGridView>(R.id.homeTopTextRv).layoutManager as GridLayoutManager).scrollToPositionWithOffset(textSelectedPos,0,true, ScaleFacade.scaleWidth(60))
                                }
                            }else if (findViewById<VerticalGridView>(R.id.homeTopTextRv).layoutManager is GridLayoutManager){
                                (findViewById<VerticalGridView>(R.id.homeTopTextRv).layoutManager as GridLayoutManager).scrollToPositionWithOffset(textSelectedPos,0,true,0)
                            }
                            return true
                        }
                        // Right is swallowed inside the text list, so focus can't leave it to the
                        // right.
                        if (findViewById<VerticalGridView>(R.id.homeTopTextRv).hasFocus()){
                            return true
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT->{
                        if (findViewById<VerticalGridView>(R.id.homeTopTextRv).hasFocus()){
                            // The focused row is captured before focus moves away, while the list
                            // still reports it. That row is then marked selected so the highlight
                            // stays visible after the list loses focus.
                            val focusedChild = findViewById<VerticalGridView>(R.id.homeTopTextRv).focusedChild
                            findViewById<RelativeLayout>(R.id.homeTopPicRvFocusView).requestFocus()
                            (focusedChild as? HomeTopTextItem)?.setSelectedStatus(true)
                            return true
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_UP->{
                        // While the record view holds focus, up is forwarded to it and its result
                        // is returned.
                        if (findViewById<HomeTopRecordView>(R.id.homeTopRecord).hasFocus()){
                            return findViewById<HomeTopRecordView>(R.id.homeTopRecord).dispatchKeyEvent(event)
                        }
                        // Pressing up from the picture view is consumed and reported as
                        // TopRecommendKeyUpEvent instead of moving focus.
                        if (findViewById<RelativeLayout>(R.id.homeTopPicRvFocusView).hasFocus()){
                            MessageBus.getDefault().post(TopRecommendKeyUpEvent())
                            return true
                        }
                        // Only when FocusNavUtil reports 0 for this view and the text list is
                        // focused does pressing up on row 0 post the event. Other rows scroll
                        // normally, and any other case falls through to super.
                        val ixIdPos = FocusNavUtil.getItemPosition(this@HomeTopView)
                        if (ixIdPos == 0 && findViewById<VerticalGridView>(R.id.homeTopTextRv).hasFocus()){
                            val selectedPosition = findViewById<VerticalGridView>(R.id.homeTopTextRv).selectedPosition
                            return if (selectedPosition != 0){
                                super.dispatchKeyEvent(event)
                            }else{
                                MessageBus.getDefault().post(TopRecommendKeyUpEvent())
                                true
                            }

                        }
                    }
                    else->return super.dispatchKeyEvent(event)
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Adds fixed, screen-scaled spacing around each text row. The values are scaled again on every
     * layout pass.
     */
    class TopItemDecoration:RecyclerView.ItemDecoration(){
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.bottom = ScreenScaler.scaleHeight(2)
            outRect.left = ScreenScaler.scaleWidth(20)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Pairs with cancelTimer in onDetachedFromWindow, so ticks run only while this view is
        // attached.
        TimerUtil.startTimer(3000L,this)
    }

    override fun onClick(p0: View?) {
        // Each branch reports the click through StatisticsApi with navId, rowId and the ixId of
        // the item's first data entry, then opens that same entry.
        when(p0?.id){
            R.id.homeTopLeftRecFirst->{
                if (leftRecList.isNotEmpty()){
                    StatisticsApi.sendNavItemClick(navId,rowId,leftRecList[0].data[0].ixId,this)
                    HomeItemJumper.getInstance().openHomeItem(leftRecList[0].data[0],context)
                }
            }

            R.id.homeTopLeftRecSecond->{
                // The second tile does nothing unless at least two left items exist.
                if (leftRecList.isNotEmpty() && leftRecList.size>1){
                    StatisticsApi.sendNavItemClick(navId,rowId,leftRecList[1].data[0].ixId,this)
                    HomeItemJumper.getInstance().openHomeItem(leftRecList[1].data[0],context)
                }
            }

            R.id.homeTopPicRvFocusView->{
                val picRvSelectedPos = findViewById<VerticalGridView>(R.id.homeTopPicRv).selectedPosition
                // A selectedPosition of -1 falls back to index 0. Nothing happens while
                // rightRecList is empty.
                if (rightRecList.isNotEmpty()){
                    StatisticsApi.sendNavItemClick(navId,rowId,rightRecList[if (picRvSelectedPos>-1) picRvSelectedPos else 0].data[0].ixId,this)
                    HomeItemJumper.getInstance().openHomeItem(rightRecList[if (picRvSelectedPos>-1) picRvSelectedPos else 0].data[0],context)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        TimerUtil.cancelTimer()
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when(view?.id){
            // On focus, each left tile grows by 4% and gets a left-to-right gradient built from
            // two ARGB ints. On blur, it shrinks back and takes a solid color resource.
            R.id.homeTopLeftRecFirst->{
                if (hasFocus){
                    ViewAnimations.zoomIn(view, 1.04f)
                    BackgroundUtil.setBgWithPXPadding(view, DrawableFactory.getHomeTopLeftFocusDrawable(0f, GradientDrawable.Orientation.LEFT_RIGHT, 0xfff19f02.toInt(), 0xfffe7a00.toInt()))
                }else {
                    ViewAnimations.zoomOut(view, 1.04f)
                    view?.setBackgroundColor(ResourceUtil.getColor(R.color.color_222222_40_p))
                }
            }

            R.id.homeTopLeftRecSecond->{
                if (hasFocus){
                    ViewAnimations.zoomIn(view, 1.04f)
                    BackgroundUtil.setBgWithPXPadding(view, DrawableFactory.getHomeTopLeftFocusDrawable(0f, GradientDrawable.Orientation.LEFT_RIGHT, 0xfff19f02.toInt(), 0xfffe7a00.toInt()))
                }else {
                    ViewAnimations.zoomOut(view, 1.04f)
                    view?.setBackgroundColor(ResourceUtil.getColor(R.color.color_222222_40_p))
                }
            }

            // The picture view uses a smaller 2% zoom, is raised above its siblings while focused,
            // and loses its background on blur.
            R.id.homeTopPicRvFocusView->{
                if (hasFocus){
                    ViewAnimations.zoomIn(view, 1.02f)
                    view?.bringToFront()
                    BackgroundUtil.setBgWithPXPadding(view, DrawableFactory.getHomeTopPicRvFocusDrawable(context))
                }else{
                    ViewAnimations.zoomOut(view, 1.02f)
                    view?.background = null
                }
            }
        }
    }

    fun setData(homeTopData:List<HomeItemData>){
        // Both lists are cleared first, so each call replaces the previous data instead of
        // appending to it.
        leftRecList.clear()
        rightRecList.clear()
        homeTopData.forEach {
            // An item is sorted by the type of its first data entry only.
            if ("100" == it.data[0].type){
                leftRecList.add(it)
            }else{
                rightRecList.add(it)
            }
        }

        picAdapter.setData(rightRecList)
        picAdapter.notifyDataSetChanged()

        // This reads navId and rowId, so both setters must have run first.
        textAdapter.setItemsAndStats(rightRecList,navId,rowId)
        textAdapter.notifyDataSetChanged()

        // Resets both left tiles before refilling them. If the previous call had two left items
        // and the new one has one, the second tile ends up blank instead of stale.
        findViewById<TextViewRemovePadding>(R.id.leftRecFirstTv).text = ""
        findViewById<TextViewRemovePadding>(R.id.leftRecFirstTv).setCompoundDrawables(null,null,null,null)
        findViewById<TextViewRemovePadding>(R.id.leftRecSecondTv).text = ""
        findViewById<TextViewRemovePadding>(R.id.leftRecSecondTv).setCompoundDrawables(null,null,null,null)

        if (leftRecList.isNotEmpty()){
            findViewById<TextViewRemovePadding>(R.id.leftRecFirstTv).text = leftRecList[0].data[0].title
            ImageLoader.loadDrawable(leftRecList[0].data[0].pic,object : ImageLoader.DrawableCallback {
                override fun onDrawableLoaded(drawable: Drawable) {
                    with(drawable) {
                        // setCompoundDrawables uses the drawable's own bounds, so an icon without
                        // bounds would not appear. Every icon is forced to scaled 35 by 30.
                        setBounds(0,0,ScreenScaler.scaleWidth(35),ScreenScaler.scaleHeight(30))
                    }
                    findViewById<TextViewRemovePadding>(R.id.leftRecFirstTv).setCompoundDrawables(drawable,null,null,null)

                }
            })

            if (leftRecList.size>1){
                findViewById<TextViewRemovePadding>(R.id.leftRecSecondTv).text = leftRecList[1].data[0].title
                ImageLoader.loadDrawable(leftRecList[1].data[0].pic,object : ImageLoader.DrawableCallback {
                    override fun onDrawableLoaded(drawable: Drawable) {
                        with(drawable) {
                            setBounds(0,0,ScreenScaler.scaleWidth(35),ScreenScaler.scaleHeight(30))
                        }
                        findViewById<TextViewRemovePadding>(R.id.leftRecSecondTv).setCompoundDrawables(drawable,null,null,null)

                    }
                })
            }
        }
    }

    fun setNavId(navId: String) {
        this.navId = navId
    }

    fun setRowData(rowId: String) {
        this.rowId = rowId
    }

    // Advances the text list by one item on each tick while neither list has focus, wrapping to the start
    override fun onTick(leftTime: Long) {
        // Does nothing while the user is on the picture view or the text list, so auto-advance
        // never steals a selection from the user.
        if (!findViewById<RelativeLayout>(R.id.homeTopPicRvFocusView).hasFocus() && !findViewById<VerticalGridView>(R.id.homeTopTextRv).hasFocus()){
            val textSelectedPos = findViewById<VerticalGridView>(R.id.homeTopTextRv).selectedPosition
            val message = "doNext textSelectedPos:$textSelectedPos"
            // For a valid row below the last, this clears the current row's highlight and moves
            // one step down. With 5 items and row 2 selected, it moves to 3, and the selection
            // listener highlights row 3.
            if (textSelectedPos >= 0 && textSelectedPos != (findViewById<VerticalGridView>(R.id.homeTopTextRv).adapter?.itemCount ?: 0) - 1){
                (findViewById<VerticalGridView>(R.id.homeTopTextRv).layoutManager?.findViewByPosition(textSelectedPos) as? HomeTopTextItem)?.setSelectedStatus(false)
                findViewById<VerticalGridView>(R.id.homeTopTextRv).setSelectedPositionSmooth(textSelectedPos + 1)
                return
            }
            // The let block yields the last index whenever a layout manager exists, and 0
            // otherwise. The row found there has its highlight cleared before wrapping.
            if (textSelectedPos == (findViewById<VerticalGridView>(R.id.homeTopTextRv).adapter?.itemCount ?: 0) - 1){
                ( findViewById<VerticalGridView>(R.id.homeTopTextRv).layoutManager?.findViewByPosition(findViewById<VerticalGridView>(R.id.homeTopTextRv).layoutManager?.let {
                    (findViewById<VerticalGridView>(R.id.homeTopTextRv).adapter?.itemCount ?: 0) - 1
                } ?: 0) as? HomeTopTextItem )?.setSelectedStatus(false)
            }
            // From the last row, the selection jumps to 0 without animation. A negative selection,
            // meaning nothing is selected yet, moves smoothly to 0 instead. With an empty list the
            // last index is -1, so a -1 selection takes the jump path.
            if (textSelectedPos == (findViewById<VerticalGridView>(R.id.homeTopTextRv).adapter?.itemCount ?: 0) - 1){
                findViewById<VerticalGridView>(R.id.homeTopTextRv).setSelectedPosition(0)
            }else{
                findViewById<VerticalGridView>(R.id.homeTopTextRv).setSelectedPositionSmooth(0)
            }
        }
    }

}
