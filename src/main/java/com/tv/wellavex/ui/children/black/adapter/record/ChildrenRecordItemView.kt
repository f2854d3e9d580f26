/*
 * A poster tile with two focusable children, the poster area and an add button; the outer view
 * itself never takes focus. A single instance serves as the focus, click and key listener for both
 * children and branches by identity to decide which one an event came from. Focus zooms whichever
 * child gained it: the poster area also shows its highlight and selects the title, while the add
 * button switches from an outlined look to a filled white look with black text. Left and right
 * presses at the first or last RecyclerView position shake and consume the key. A down press on
 * the add button shakes it but still lets focus move. Clicks go to onItemClick or onAddClick on
 * the registered listener.
 */
package com.tv.wellavex.ui.children.black.adapter.record

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalsaria.gonzalez.layout.GonRelativeLayout
import com.ixraren.ottplayer.R

import app.focus.ViewAnimations
import app.util.ViewUtils as ViewVisibility
import app.util.PlayUtils
import app.util.image.ImageLoader
import app.util.view.BackgroundUtil
import app.util.DrawableFactory
import app.util.FocusNavUtil
import app.util.ResourceUtil

class ChildrenRecordItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        GonRelativeLayout(context, attrs, defStyle),
        View.OnClickListener,
        View.OnFocusChangeListener,
        View.OnKeyListener {

    private lateinit var itemLayout: RelativeLayout
    private lateinit var posterImage: ImageView
    private lateinit var titleText: TextView
    private lateinit var titleShadowText: TextView
    private lateinit var posterLayout: RelativeLayout
    private lateinit var cornerImage: ImageView
    private lateinit var tagImage: ImageView
    private lateinit var bottomTagText: TextView
    /**
     * Drawn as an outlined rounded shape while unfocused and as a filled white rounded rect while
     * focused.
     */
    private lateinit var addButton: TextView

    private var onRecordItemClickListener: OnRecordItemClickListener? = null

    init {
        clipChildren = false
        clipToPadding = false

        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.view_children_record_item, this)

        itemLayout = view.findViewById(R.id.view_children_record_item_layout)
        posterImage = view.findViewById(R.id.view_children_black_item_img)
        titleText = view.findViewById(R.id.view_children_black_item_tv)
        titleShadowText = view.findViewById(R.id.view_children_black_item_tv_shadow)
        posterLayout = view.findViewById(R.id.view_children_black_item_layout)
        posterLayout.setBackgroundColor(ResourceUtil.getColorSafe(R.color.white))
        cornerImage = view.findViewById(R.id.view_children_black_corner_img)
        tagImage = view.findViewById(R.id.view_children_black_item_tag_img)
        bottomTagText = view.findViewById(R.id.view_children_black_item_bottom_tv)
        addButton = view.findViewById(R.id.tv_black_record_add)

        // Sets the add button's unfocused look. The focus-loss branch of onFocusChange repeats
        // this exact call to restore it.
        BackgroundUtil.setBackground(addButton, DrawableFactory.createSizedRoundRectShape(ResourceUtil.getColorSafe(R.color.white),
                ResourceUtil.scaleSize(30),
                ResourceUtil.scaleSize(2)
        ))
        BackgroundUtil.setBackground(cornerImage, DrawableFactory.createWhiteStrokeDrawable(context))

        // Both children share this object as their listener, so every handler below checks the
        // view by identity.
        itemLayout.isFocusable = true
        itemLayout.onFocusChangeListener = this
        itemLayout.setOnClickListener(this)
        itemLayout.setOnKeyListener(this)

        addButton.isFocusable = true
        addButton.onFocusChangeListener = this
        addButton.setOnClickListener(this)
        addButton.setOnKeyListener(this)
    }

    /**
     * Zooms the child that changed focus, not the whole tile, so the two children animate
     * separately.
     */
    override fun onFocusChange(view: View, isFocus: Boolean) {
        if (view === itemLayout) {
            if (isFocus) {
                ViewVisibility.showView(posterLayout)
                ViewVisibility.showView(cornerImage)
                ViewAnimations.zoomIn(view, 1.08f)
                titleText.isSelected = true
            } else {
                ViewVisibility.hideView(posterLayout)
                ViewVisibility.hideView(cornerImage)
                ViewAnimations.zoomOut(view, 1.08f)
                titleText.isSelected = false
            }
        } else if (view === addButton) {
            if (isFocus) {
                ViewAnimations.zoomIn(view, 1.08f)
                addButton.setTextColor(ResourceUtil.getColorSafe(R.color.black))
                // Focused style: black text on a filled white rounded rect, reversing the
                // white-on-outline style.
                BackgroundUtil.setBackground(addButton, DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.white), ResourceUtil.scaleSize(30).toFloat()))
            } else {
                ViewAnimations.zoomOut(view, 1.08f)
                addButton.setTextColor(ResourceUtil.getColorSafe(R.color.white))
                BackgroundUtil.setBackground(addButton, DrawableFactory.createSizedRoundRectShape(ResourceUtil.getColorSafe(R.color.white), ResourceUtil.scaleSize(30),
                        ResourceUtil.scaleSize(2)
                ))
            }
        }
    }

    /**
     * Reacts only to ACTION_DOWN for right, left and down. Key-up events and all other keys return
     * false, so default focus search and click handling still run.
     */
    override fun onKey(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {

        if (keyEvent.action == KeyEvent.ACTION_DOWN) {
            if (keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return onRightKey(view)
            } else if (keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                return onLeftKey(view)
            } else if (keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                return onDownKey(view)
            }
        }
        return false
    }

    fun onLeftKey(view: View): Boolean {
        val parent = parent
        // Position is taken from the whole item view, so the first-item check applies the same way
        // whether the poster area or the add button has focus.
        return if (parent is RecyclerView && FocusNavUtil.getItemPosition(this@ChildrenRecordItemView) == 0) {
            ViewAnimations.shakeHorizontally(view)
            true
        } else
            false
    }

    fun onRightKey(view: View): Boolean {
        val parent = parent

        return if (parent is RecyclerView) {
            val position = FocusNavUtil.getItemPosition(this@ChildrenRecordItemView)
            // With no adapter the count is 0 and the comparison is against -1. With 3 items,
            // position 2 consumes the right key and shakes.
            val adapterCount = parent.adapter?.itemCount ?: 0
            if (position == adapterCount - 1) {
                ViewAnimations.shakeHorizontally(view)
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * Shakes the add button as feedback but returns false, so the system focus search for the down
     * key still runs.
     */
    fun onDownKey(view: View): Boolean {
        if (view === addButton) {
            ViewAnimations.shakeVertically(view)
        }
        return false
    }

    /**
     * Routes by which child was clicked. With no listener set, clicks do nothing.
     */
    override fun onClick(view: View) {
        if (view === itemLayout) {
            onRecordItemClickListener?.onItemClick()
        } else if (view === addButton) {
            onRecordItemClickListener?.onAddClick()
        }
    }

    private var pendingRunnable: Runnable? = null

    /**
     * 加载数据
     */
    fun setData(title: String?, imgPic: String?, tag: String?, source: String?, bottomTag: String?) {
        // The title is mirrored into the shadow text. Visibility follows the text actually set, so
        // a null or empty title hides the title view.
        titleText.text = title
        titleShadowText.text = title

        ImageLoader.loadImage(imgPic, posterImage, R.drawable.bg_video_default)

        PlayUtils.loadCornerImage(tag, source, tagImage)

        if (!TextUtils.isEmpty(titleText.text.toString())) {
            ViewVisibility.showView(titleText)
        } else {
            ViewVisibility.hideView(titleText)
        }

        // A null or empty bottom tag hides the label and leaves its previous text in place.
        if (bottomTag.isNullOrEmpty()) {
            ViewVisibility.hideView(bottomTagText)
        } else {
            ViewVisibility.showView(bottomTagText)

            bottomTagText.text = bottomTag
        }
    }

    /**
     * Replaces any earlier listener; only one listener is held at a time.
     */
    fun setOnRecordItemClick(onRecordItemClickListener: OnRecordItemClickListener) {
        this.onRecordItemClickListener = onRecordItemClickListener
    }

    /**
     * Removes pendingRunnable from this view's queue once the tile is detached from the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(pendingRunnable)
    }

    /**
     * Neither callback carries arguments, so the caller must identify which item was clicked from
     * its own binding of this view.
     */
    interface OnRecordItemClickListener {
        fun onItemClick()

        fun onAddClick()
    }

}
