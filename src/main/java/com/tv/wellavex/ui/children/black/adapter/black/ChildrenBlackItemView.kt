/*
 * A focusable poster tile that shows a title, a corner tag and an optional bottom label, plus a
 * delete icon when its item type is 1. Gaining focus shows the white poster layout and the corner
 * frame, zooms the tile by 1.08 and selects the title; losing focus reverses each step. A click
 * passes the current itemType to the registered listener. The menu key, and the back key for type
 * 1 only, post a ChildrenBlackDeleteEvent on the EventBus. Left and right key presses at the first
 * or last RecyclerView position shake the tile instead of moving focus.
 */
package com.tv.wellavex.ui.children.black.adapter.black

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixraren.ottplayer.R
import com.tv.wellavex.common.view.baseView.KSBaseView
import com.tv.wellavex.ui.children.event.ChildrenBlackDeleteEvent

import app.event.EventBus
import app.focus.ViewAnimations
import app.util.ViewUtils as ViewVisibility
import app.util.PlayUtils
import app.util.image.ImageLoader
import app.util.view.BackgroundUtil
import app.util.DrawableFactory
import app.util.FocusNavUtil
import app.util.ResourceUtil
import app.util.ViewUtils

class ChildrenBlackItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        KSBaseView(context, attrs, defStyle),
        View.OnClickListener,
        View.OnFocusChangeListener {

    /**
     * The listener receives itemType as it is at click time, so it gets 0 if setItemType was never
     * called.
     */
    interface OnBlackItemClickListener {
        fun onItemClick(type: Int)
    }

    private lateinit var posterImage: ImageView
    private lateinit var titleText: TextView
    private lateinit var titleShadowText: TextView
    private lateinit var posterLayout: RelativeLayout
    private lateinit var cornerImage: ImageView
    private lateinit var tagImage: ImageView
    private lateinit var bottomTagText: TextView
    private lateinit var typeLayout: RelativeLayout
    private lateinit var typeIcon: ImageView

    private var onBlackItemClickListener: OnBlackItemClickListener? = null

    /**
     * Defaults to 0. Only the value 1 changes behaviour: it shows typeLayout, swaps the red and
     * white delete icons on focus, and makes the back key post a delete event.
     */
    private var itemType = 0

    /**
     * The tile itself takes focus and listens to its own focus and clicks. Turning clipping off
     * lets children drawn outside its bounds stay visible.
     */
    init {
        clipChildren = false
        clipToPadding = false
        isFocusable = true
        onFocusChangeListener = this
        setOnClickListener(this)

        val inflater = LayoutInflater.from(context)
        // Inflating with this as the root attaches the layout's views to this tile, so the
        // returned view is this tile and the lookups below search its children.
        val view = inflater.inflate(R.layout.view_children_black_item, this)

        posterImage = view.findViewById(R.id.view_children_black_item_img)
        titleText = view.findViewById(R.id.view_children_black_item_tv)
        titleShadowText = view.findViewById(R.id.view_children_black_item_tv_shadow)
        posterLayout = view.findViewById(R.id.view_children_black_item_layout)
        // Gives posterLayout a white fill. The layout is visible only while the tile is focused.
        posterLayout.setBackgroundColor(ResourceUtil.getColorSafe(R.color.white))
        cornerImage = view.findViewById(R.id.view_children_black_corner_img)
        tagImage = view.findViewById(R.id.view_children_black_item_tag_img)
        bottomTagText = view.findViewById(R.id.view_children_black_item_bottom_tv)
        typeLayout = view.findViewById(R.id.view_children_black_type_layout)
        typeIcon = view.findViewById(R.id.imgv_children_black_delete)

        BackgroundUtil.setBackground(cornerImage, DrawableFactory.createWhiteStrokeDrawable(context))
    }

    override fun onFocusChange(view: View?, isFocus: Boolean) {
        if (isFocus) {
            ViewVisibility.showView(posterLayout)
            ViewVisibility.showView(cornerImage)
            ViewAnimations.zoomIn(this, 1.08f)
            titleText.isSelected = true
        } else {
            ViewVisibility.hideView(posterLayout)
            ViewVisibility.hideView(cornerImage)
            ViewAnimations.zoomOut(this, 1.08f)
            titleText.isSelected = false
        }

        // Keeps the delete icon in step with focus for type 1 tiles. setItemType applies the same
        // choice when the type is set.
        if (itemType == 1) {
            if (isFocus) {
                typeIcon.setImageDrawable(ResourceUtil.getDrawableSafe(R.drawable.ic_children_red_delete))
            } else {
                typeIcon.setImageDrawable(ResourceUtil.getDrawableSafe(R.drawable.ic_children_white_delete))
            }
        }
    }

    override fun onClick(v: View?) {
        onBlackItemClickListener?.onItemClick(itemType)
    }

    /**
     * At adapter position 0 the key is consumed and the tile shakes. Anywhere else, or outside a
     * RecyclerView, the base handling decides.
     */
    override fun onLeftKey(): Boolean {
        val parent = parent
        return if (parent is RecyclerView && FocusNavUtil.getItemPosition(this@ChildrenBlackItemView) == 0) {
            ViewAnimations.shakeHorizontally(this)
            true
        } else {
            super.onLeftKey()
        }
    }

    override fun onRightKey(): Boolean {
        val parent = parent

        return if (parent is RecyclerView) {
            val position = FocusNavUtil.getItemPosition(this@ChildrenBlackItemView)
            // With no adapter the count is 0, so the comparison is against -1. With 5 items, only
            // position 4 shakes.
            val adapterCount = parent.adapter?.itemCount ?: 0
            if (position == adapterCount - 1) {
                ViewAnimations.shakeHorizontally(this)
                true
            } else {
                super.onRightKey()
            }
        } else {
            super.onRightKey()
        }
    }

    /**
     * Returns whatever FocusNavUtil.isLastRow reports for this tile. As in the left and right
     * handlers, true means the key was handled here.
     */
    override fun onDownKey(): Boolean {
        return FocusNavUtil.isLastRow(this)
    }

    /**
     * Consumes the menu key and posts the delete event for every item type, not just type 1.
     */
    override fun onMenuKey(): Boolean {
        EventBus.getDefault().post(ChildrenBlackDeleteEvent(itemType))
        return true
    }

    /**
     * Only type 1 tiles intercept the back key. Other types fall through to the base handling.
     */
    override fun onBackKey(): Boolean {
        return if (itemType == 1) {
            EventBus.getDefault().post(ChildrenBlackDeleteEvent(itemType))
            true
        } else {
            super.onBackKey()
        }
    }

    private var pendingRunnable: Runnable? = null

    /**
     * 加载数据
     */
    fun setData(title: String?, imgPic: String?, tag: String?, source: String?, bottomTag: String?) {
        // The shadow text gets the same title. Title visibility is then decided from the text
        // actually set, so a null or empty title hides it.
        titleText.text = title
        titleShadowText.text = title

        ImageLoader.loadImage(imgPic, posterImage, R.drawable.bg_video_default)

        PlayUtils.loadCornerImage(tag, source, tagImage)

        if (!TextUtils.isEmpty(titleText.text.toString())) {
            ViewVisibility.showView(titleText)
        } else {
            ViewVisibility.hideView(titleText)
        }

        // When the tag is empty the old text is left in the hidden view. It is replaced only when
        // a new tag is shown.
        if (bottomTag.isNullOrEmpty()) {
            ViewVisibility.hideView(bottomTagText)
        } else {
            ViewVisibility.showView(bottomTagText)

            bottomTagText.text = bottomTag
        }
    }

    /**
     * Chooses the icon from the current isFocused state, because onFocusChange swaps the icon only
     * when focus changes. A tile that is re-typed while it already has focus therefore still gets
     * the red icon.
     */
    fun setItemType(type: Int) {
        itemType = type

        if (itemType == 1) {
            ViewUtils.showView(typeLayout)
            if (isFocused) {
                typeIcon.setImageDrawable(ResourceUtil.getDrawableSafe(R.drawable.ic_children_red_delete))
            } else {
                typeIcon.setImageDrawable(ResourceUtil.getDrawableSafe(R.drawable.ic_children_white_delete))
            }
        } else {
            ViewUtils.hideView(typeLayout)
        }
    }

    fun setOnBlackItemClick(onBlackItemClick: OnBlackItemClickListener) {
        this.onBlackItemClickListener = onBlackItemClick
    }

    /**
     * Removes pendingRunnable from this view's message queue once the tile leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(pendingRunnable)
    }
}
