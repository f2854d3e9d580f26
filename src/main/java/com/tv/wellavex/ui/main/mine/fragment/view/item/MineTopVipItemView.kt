/*
 * Shows a VIP banner image above three focusable membership cards, tagged "1", "2" and "4", and
 * each card opens a pay deep link for its own category when clicked. When a card gains focus, it
 * zooms in and gets an orange gradient background, and the banner reloads with that category's
 * image from vipInfo. focusedLayout tracks the current card. When focus leaves the whole view, a
 * delayed check keeps the last card highlighted and stores it in lastFocusedLayout. The next time
 * focus enters the view, onFocusChange sends it back to that card.
 */
package com.tv.wellavex.ui.main.mine.fragment.view.item

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import app.jump.route.JumpDispatcher
import app.focus.ViewAnimations
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.autosize.ScaleFacade
import app.autosize.ScreenScaler
import app.util.image.ImageLoader
import app.zip.collection.CollectionUtils
import com.dalsaria.gonzalez.layout.GonRelativeLayout
import com.dalsaria.gonzalez.view.GonTextView
import com.dalsaria.gonzalez.view.GonView
import com.wellavex.provider.dal.net.http.response.mine.VipImageInfoData
import com.ixraren.ottplayer.R

class MineTopVipItemView : GonRelativeLayout, View.OnFocusChangeListener, View.OnKeyListener {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    var vipImage: ImageView? = null
    var cardOneLayout: GonRelativeLayout? = null
    var cardTwoLayout: GonRelativeLayout? = null
    var cardFourLayout: GonRelativeLayout? = null
    /**
     * Source of the per-category banner URLs read by getVipBg. It is still null while init runs,
     * so the first banner load inside initView finds no URL.
     */
    var vipInfo : VipImageInfoData? = null

    var bottomBar:GonView?=null
    /**
     * Card that holds, or last held, focus inside this view. onFocusChange sets it and the delayed
     * focus-leave check reads it.
     */
    var focusedLayout: GonRelativeLayout? = null
    /**
     * Non-null only while focus is outside this view: it is the card kept highlighted, and
     * onFocusChange sends focus to it when focus comes back. It starts as card one, so the first
     * focus entry lands there.
     */
    var lastFocusedLayout: GonRelativeLayout? = null

    fun initView() {
        // The root is not focusable, so D-pad focus goes straight to the cards, which carry the
        // listeners.
        isFocusable = false
        inflate(context, R.layout.mine_top_vip_item_view, this)
        background = ResourceUtil.getDrawableSafe(R.drawable.mine_card_bg)

        vipImage = findViewById(R.id.mine_top_vip_image)
        cardOneLayout = findViewById(R.id.mine_vip_card_one)
        cardTwoLayout = findViewById(R.id.mine_vip_card_two)
        cardFourLayout = findViewById(R.id.mine_vip_card_four)

        val tv_card_one_title = findViewById<GonTextView>(R.id.tv_vip_card_one_title)
        val tv_card_two_title = findViewById<GonTextView>(R.id.tv_vip_card_two_title)
        val tv_card_four_title = findViewById<GonTextView>(R.id.tv_vip_card_four_title)
        bottomBar = findViewById(R.id.mine_top_vip_view)
        val tv_card_one_subtitle = findViewById<GonTextView>(R.id.tv_vip_card_one_subtitle)
        val tv_card_two_subtitle = findViewById<GonTextView>(R.id.tv_vip_card_two_subtitle)
        val tv_card_four_subtitle = findViewById<GonTextView>(R.id.tv_vip_card_four_subtitle)

        cardOneLayout!!.onFocusChangeListener = this
        cardTwoLayout!!.onFocusChangeListener = this
        cardFourLayout!!.onFocusChangeListener = this
        // Only the fourth card gets the key listener, so only that card blocks DPAD_RIGHT.
        cardFourLayout!!.setOnKeyListener(this)

        // The tags are the category keys that onFocusChange passes to getVipBg, and they match the
        // category in each card's click link.
        cardOneLayout!!.tag = "1"
        cardTwoLayout!!.tag = "2"
        cardFourLayout!!.tag = "4"
        cardOneLayout!!.setOnClickListener {
            JumpDispatcher.openLink(context, "dbys://vipcardpay?category=1&from=6")
        }
        cardTwoLayout!!.setOnClickListener {
            JumpDispatcher.openLink(context, "dbys://vipcardpay?category=2&from=6")
        }
        cardFourLayout!!.setOnClickListener {
            JumpDispatcher.openLink(context, "dbys://vipcardpay?category=4&from=6")
        }

        // Starts card one in the same "kept highlighted" state the delayed check creates: accent
        // text, solid rounded background, and lastFocusedLayout set so the first focus entry goes
        // to card one.
        focusedLayout = cardOneLayout
        lastFocusedLayout = cardOneLayout
        setChildTextColors(focusedLayout!!, true)
        ImageLoader.load(getVipBg("1"), vipImage, getBackgroundResId(focusedLayout!!))
        cardOneLayout?.background = DrawableFactory.createRoundRectDrawable(
                ResourceUtil.getColorSafe(R.color.mine_top_vip_bg_color),
                ScaleFacade.scaleHeight(8).toFloat())

        bottomBar?.background = DrawableFactory.createCornerRadiiDrawable(
                ResourceUtil.getColorSafe(R.color.mine_top_vip_bg_color), 0f, 0f,
                ScaleFacade.scaleHeight(8).toFloat(),
                ScaleFacade.scaleHeight(8).toFloat())

    }

    /**
     * Sets every direct GonTextView child to the accent color when isRelated is true, otherwise to
     * white. Text views nested deeper are not reached.
     */
    fun setChildTextColors(layout: GonRelativeLayout, isRelated: Boolean) {
        val childCount = layout.childCount
        for (i in 0 until childCount) {
            val childView = layout.getChildAt(i)

            if (childView is GonTextView) {
                childView.setTextColor(if (isRelated) ResourceUtil.getColorSafe(R.color.app_focused2_color) else ResourceUtil.getColorSafe(R.color.white))
            }
        }
    }

    /**
     * Maps a card to its drawable by comparing it with the three card fields. Any other view,
     * including null, gets the starting value 1.
     */
    fun getBackgroundResId(layout: GonRelativeLayout?): Int {
        var resId = 1
        if (layout == cardOneLayout) {
            resId = R.drawable.mine_vip_card_one_bg
        } else if (layout == cardTwoLayout) {
            resId = R.drawable.mine_vip_card_two_bg
        } else if (layout == cardFourLayout) {
            resId = R.drawable.mine_vip_card_four_bg
        }
        return resId
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        var view: View?=v
        if (hasFocus) {
            // A non-null lastFocusedLayout means focus is entering from outside, so that card's
            // accent text is set back to white before focus moves to it.
            if (lastFocusedLayout != null) {
                setChildTextColors(lastFocusedLayout!!, false)
                // Focus returns to the card that was selected before focus left this view
                view = lastFocusedLayout
                // Cleared before requestFocus, so any onFocusChange that call triggers takes the
                // plain path and does not redirect again.
                lastFocusedLayout = null
                view!!.requestFocus()
            }
            // Brought to the front so its 1.03 zoom draws over the neighbouring cards instead of
            // under them.
            view?.bringToFront()
            ViewAnimations.zoomIn(view,1.03f)
            if (view is GonRelativeLayout) {
                focusedLayout = (view as GonRelativeLayout)
            }
            // Example: focus on card two looks up the vipinfo entry with category "2" and passes
            // mine_vip_card_two_bg as the drawable argument.
            ImageLoader.load(getVipBg(view?.tag.toString()), vipImage, getBackgroundResId(focusedLayout!!))

            setChildTextColors(focusedLayout!!, false)
            // The hex literals are Long because they exceed Int.MAX_VALUE; toInt() keeps the same
            // 32-bit ARGB pattern, and both colors are opaque.
            view?.background = DrawableFactory.createGradientDrawable(
                ScreenScaler.scaleWidth(8), GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(
                            0xFFF19F02L.toInt(),
                            0xFFFE7A00L.toInt()
                    ))

        } else {
            // Losing focus undoes the zoom and clears the background; the delayed check below may
            // then give the card a highlight again.
            ViewAnimations.zoomOut(view,1.03f)
            view?.background = null
            // Once focus has left the whole view, keep the last card highlighted
            Handler().postDelayed({
                 // Runs 20 ms later so that, if focus only moved to another card, this view
                 // already reports hasFocus() true. Example: leaving card two upward out of the
                 // view makes card two lastFocusedLayout with accent text, while moving from card
                 // one to card two leaves lastFocusedLayout null.
                 if (!this@MineTopVipItemView.hasFocus()) {
                     lastFocusedLayout = focusedLayout
                     setChildTextColors(lastFocusedLayout!!, true)
                     lastFocusedLayout?.background = DrawableFactory.createRoundRectDrawable(
                             ResourceUtil.getColorSafe(R.color.mine_top_vip_bg_color),
                             ScaleFacade.scaleHeight(8).toFloat())
                 }else{
                     lastFocusedLayout=null
                 }
             }, 20)
        }
    }

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Consumes DPAD_RIGHT presses on the fourth card with a shake, so focus does not move
        // right from it. Other keys return false and keep their default handling.
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            ViewAnimations.shakeHorizontally(v)
            return true
        }
        return false
    }






    /**
     * Scans vipinfo in order and returns the bg of the first entry whose category equals the given
     * tag string. Null, empty or unmatched data returns an empty string.
     */
    fun getVipBg(category: String):String{
        if (!CollectionUtils.isEmpty(vipInfo?.vipinfo)) {
            for (item in vipInfo?.vipinfo!!) {
                if (item.category==category){
                    return item.bg
                }
            }
        }
        return ""
    }

    /**
     * Placed after all property declarations because Kotlin runs initializers in textual order. If
     * it came before them, the null initializers would overwrite the views that initView found.
     */
    init {
        initView()
    }
}
