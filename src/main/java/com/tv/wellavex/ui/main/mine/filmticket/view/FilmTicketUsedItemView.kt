/*
 * Renders one focusable card for a used ticket coupon, showing the film poster, film name and
 * exchange time. The constructor inflates the layout, caches its children and styles the title and
 * the selection ring. Focus changes switch between a resting look and an enlarged, highlighted
 * one, the same way as in the unused card. setData stores the coupon, and a click opens a detail
 * dialog for it, so a click before setData does nothing.
 */
package com.tv.wellavex.ui.main.mine.filmticket.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.focus.ViewAnimations
import app.anim.hideView
import app.anim.showView
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.util.view.BackgroundUtil
import app.util.image.ImageLoader
import app.autosize.ScreenScaler
import com.dalsaria.gonzalez.layout.GonRelativeLayout
import com.dalsaria.gonzalez.view.GonImageView
import com.wellavex.provider.dal.net.http.entity.mine.MineCouponEntity
import com.tv.wellavex.R
import com.tv.wellavex.common.view.baseView.GonTextViewRemovePadding
import com.tv.wellavex.ui.pay.record.dialog.PayRecordDetailDialog

@SuppressLint("ViewConstructor")
class FilmTicketUsedItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : GonRelativeLayout(context, attrs, defStyleAttr), View.OnFocusChangeListener {
    var titleView: GonTextViewRemovePadding? = null
    var filmPicView: GonImageView? = null
    var filmNameView: GonTextViewRemovePadding? = null
    var exchangeTimeView: GonTextViewRemovePadding? = null
    var selectView: View? = null
    /**
     * Created lazily on the first click and reused afterwards, so repeated clicks show the same
     * dialog instance.
     */
    var recordDialog: PayRecordDetailDialog? = null
    /**
     * Set only by setData. While it is null, the click listener skips the dialog entirely.
     */
    var coupon: MineCouponEntity? = null
    init {
        clipChildren = false
        clipToPadding = false
        isFocusable = true
        onFocusChangeListener = this
        setOnClickListener {
            coupon?.let {
                showPayRecordDialog()
            }
        }

        // Must come before the findViewById calls, which search the children that this inflate
        // adds.
        LayoutInflater.from(context).inflate(R.layout.view_filmticket_used_item, this)
        titleView = findViewById(R.id.filmticket_used_item_view_title)
        // Matches the unfocused branch of onFocusChange, so the title starts in its resting style
        // before any focus change.
        titleView!!.background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.FFFF8516), ScreenScaler.scaleWidth(30).toFloat())
        filmPicView = findViewById(R.id.filmticket_used_item_view_image)
        filmNameView = findViewById(R.id.filmticket_used_item_view_text3)
        exchangeTimeView = findViewById(R.id.filmticket_used_item_view_text2)
        selectView = findViewById(R.id.filmticket_used_item_view_focus)
        BackgroundUtil.applyBackground(selectView!!, DrawableFactory.createLayeredRing(context, ResourceUtil.getColorSafe(R.color.ff4d4d4d)))
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // zoomOut below uses the same 1.08 factor, so losing focus undoes this scale exactly.
            ViewAnimations.zoomIn(this, 1.08f)
            titleView?.background = DrawableFactory.createGradientDrawable(ScreenScaler.scaleWidth(30), GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(0xFFBB8E5F.toInt(), 0xFFDCBA94.toInt()))
            titleView?.setTextColor(ResourceUtil.getColorSafe(R.color.normal_title_color))
            selectView?.showView()
        } else {
            ViewAnimations.zoomOut(this, 1.08f)
            titleView?.background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.FFFF8516), ScreenScaler.scaleWidth(30).toFloat())
            titleView?.setTextColor(ResourceUtil.getColorSafe(R.color.ffffffff))
            selectView?.hideView()
        }
    }

    fun setData(data: MineCouponEntity) {
        this.coupon = data
        ImageLoader.loadImage(data.filmPic, filmPicView)
        filmNameView?.text = data.filmName
        // The text is a fixed label, two spaces, then exchangeStartTime exactly as the entity
        // holds it. No formatting is applied to the time.
        exchangeTimeView?.text = "观影券兑换  ${data.exchangeStartTime}"
    }

    /**
     * The dialog is shown first and then given the coupon. Coupon can be null here only when this
     * is called directly, because the click path checks it first.
     */
    fun showPayRecordDialog(){
        if (recordDialog == null) {
            recordDialog = PayRecordDetailDialog(context)
        }
        recordDialog?.show()
        recordDialog?.bindCouponData(coupon)
    }
}
