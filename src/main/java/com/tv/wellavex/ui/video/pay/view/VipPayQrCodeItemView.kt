/*
 * Shows one QR-code payment card, sized 566 by 660 through setGonSize. setData puts the code
 * bitmap in place and picks one of two blocks: a login prompt for type "1", or a price block with
 * a pay-type icon, styled price text and an optional discount. It then starts a looping scan-line
 * sweep over the code. setQrCodeError shows an error text and stops the sweep, and hasErrorTip
 * reports whether such an error is showing. A single animator is kept in scanAnimator and reused
 * across starts.
 */
package com.tv.wellavex.ui.video.pay.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import com.dalsaria.gonzalez.layout.GonConstraintLayout
import com.dalsaria.gonzalez.view.GonImageView
import com.dalsaria.gonzalez.view.GonTextView
import com.dalsaria.gonzalez.view.GonView
import com.tv.wellavex.R

import app.util.DrawableFactory
import app.util.ResourceUtil
import app.util.image.ImageLoader
import app.autosize.ScreenScaler
import app.anim.hideView
import app.anim.showView
import app.screen.DimenConverter

/**
 * @desc 扫码支付  购买会员item
 */
class VipPayQrCodeItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GonConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Built on the first startScanAnimation and reused afterwards; while it is null,
     * stopScanAnimation only hides the scan view.
     */
    private var scanAnimator: ObjectAnimator? = null


    init {
        setGonSize(566, 660)
        inflate(context, R.layout.item_vip_pay_qr_code, this)
        // The scan line is painted with a top-to-bottom gradient from scan_start_color to
        // scan_end_color.
        findViewById<GonView>(R.id.itemVipPayQrCodeScanView).background =
            DrawableFactory.createGradientDrawable(
                0f,
                GradientDrawable.Orientation.TOP_BOTTOM,
                ResourceUtil.getColorSafe(R.color.scan_start_color),
                ResourceUtil.getColorSafe(R.color.scan_end_color)
            )
    }

    /**
     * True only when the error text is visible and does not contain 阅读并同意; a visible message with
     * that phrase does not count as an error.
     */
    fun hasErrorTip(): Boolean {
        return findViewById<GonTextView>(R.id.itemVipPayQrCodeErrorTv).visibility == View.VISIBLE
                && !findViewById<GonTextView>(R.id.itemVipPayQrCodeErrorTv).text.contains("阅读并同意")

    }


    private fun startScanAnimation() {
        // Returns early while running, so repeated setData calls don't restart the sweep from the
        // top.
        if (scanAnimator?.isRunning == true) return
        findViewById<GonView>(R.id.itemVipPayQrCodeScanView).visibility = View.VISIBLE
        if (null == scanAnimator) {
            // Moves the scan view down by 490 scaled height units; the target is computed once,
            // when the animator is first built.
            scanAnimator = ObjectAnimator.ofFloat(
                findViewById<GonView>(R.id.itemVipPayQrCodeScanView),
                "translationY",
                0f,
                ScreenScaler.scaleHeight(490).toFloat()
            )
        }
        // Each sweep takes 5000 ms, and INFINITE repeat keeps it going until end() is called.
        scanAnimator?.duration = 5000
        scanAnimator?.repeatCount = ValueAnimator.INFINITE
        scanAnimator?.start()
    }

    fun stopScanAnimation() {
        // end() jumps to the final value and stops the repeats; the view is then hidden, and the
        // next start makes it visible again.
        scanAnimator?.end()
        findViewById<GonView>(R.id.itemVipPayQrCodeScanView).visibility = View.GONE
    }


    @SuppressLint("SetTextI18n")
    fun setData(
        type: String,
        bitmap: Bitmap,
        price: String? = "",
        discount: String? = "",
        payTypeUrl: String? = ""
    ) {
        // Clears any earlier error first, so a new code never keeps an old tip and hasErrorTip
        // becomes false.
        hideView(findViewById<GonTextView>(R.id.itemVipPayQrCodeErrorTv))
        findViewById<GonImageView>(R.id.itemVipPayQrCodeIv).setImageBitmap(bitmap)
        // Type "1" shows only the login prompt; any other type shows the price block instead.
        if (type == "1") {
            showView(findViewById<GonTextView>(R.id.itemVipPayQrCodeLoginTv))
            hideView(findViewById<GonConstraintLayout>(R.id.itemVipPayQrCodePriceRoot))
        } else {
            hideView(findViewById<GonTextView>(R.id.itemVipPayQrCodeLoginTv))
            showView(findViewById<GonConstraintLayout>(R.id.itemVipPayQrCodePriceRoot))
            ImageLoader.loadDrawable(payTypeUrl, object : ImageLoader.DrawableCallback {
                override fun onDrawableLoaded(drawable: Drawable?) {
                    if (drawable != null) {
                        // Sizes the icon to the drawable's scaled intrinsic size before setting
                        // it; a null drawable leaves the icon unchanged.
                        setSizeFromDrawable(drawable, findViewById(R.id.itemVipPayQrCodePayTypeIcon))
                        findViewById<GonImageView>(R.id.itemVipPayQrCodePayTypeIcon)
                            .setImageDrawable(drawable)
                    }
                }
            })
            findViewById<GonTextView>(R.id.itemVipPayQrCodePriceTv).text = buildPriceText(price)
            // The discount shows only if it parses to a number above zero: "5" gives 已优惠5元, while
            // null, "", "0" or "abc" (parsed as 0.0) clear the text and hide it.
            if (discount.isNullOrEmpty() || !((discount.toDoubleOrNull() ?: 0.0) > 0)) {
                findViewById<GonTextView>(R.id.itemVipPayQrCodeDiscountTv).text = ""
                hideView(findViewById<GonTextView>(R.id.itemVipPayQrCodeDiscountTv))
            } else {
                findViewById<GonTextView>(R.id.itemVipPayQrCodeDiscountTv).text =
                    "已优惠${discount}元"
                showView(findViewById<GonTextView>(R.id.itemVipPayQrCodeDiscountTv))
            }
        }
        // Runs for both types, after the content is set.
        startScanAnimation()
    }


    fun setQrCodeError(errorTip: CharSequence) {
        findViewById<GonTextView>(R.id.itemVipPayQrCodeErrorTv).text = errorTip
        showView(findViewById<GonTextView>(R.id.itemVipPayQrCodeErrorTv))
        stopScanAnimation()
    }

    private fun setSizeFromDrawable(
        drawable: Drawable?,
        view: View
    ) { // 获取原始图片的宽高
        val originalWidth = drawable?.intrinsicWidth
        val originalHeight = drawable?.intrinsicHeight
        if (null != originalWidth && null != originalHeight) {
            // The cast needs the view's layout params to be MarginLayoutParams, otherwise it
            // throws.
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.width = ScreenScaler.scaleWidth(originalWidth)
            params.height = ScreenScaler.scaleHeight(originalHeight)
            view.layoutParams = params
        }
    }

    /**
     * Returns an empty string for a null or empty price. For "19.9" the text is 扫码支付 ¥19.9, with ¥
     * at index 5 and a length of 10. Indices 0–3 get size 40 in gray, index 4 (the space) stays
     * unstyled, ¥ gets size 36 in white, and indices 6–9 get size 60 in white.
     */
    private fun buildPriceText(price: String?): SpannableString {
        if (price.isNullOrEmpty()) {
            return SpannableString("")
        }
        val data = "扫码支付 ¥$price"
        val yenIndex = data.indexOf("¥")
        // This is the last index, so priceEndIndex + 1 equals data.length and serves as the
        // exclusive end of the price spans.
        val priceEndIndex = data.length - 1

        val spannableString = SpannableString(data)
        spannableString.setSpan(
            AbsoluteSizeSpan(DimenConverter.getInstance().scale(40)),
            0,
            yenIndex - 1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        ) // 字号
        spannableString.setSpan(
            ForegroundColorSpan(ResourceUtil.getColorSafe(R.color.c_7e7e7e)),
            0,
            yenIndex - 1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        ) // 颜色

        spannableString.setSpan(
            AbsoluteSizeSpan(DimenConverter.getInstance().scale(36)),
            yenIndex,
            yenIndex + 1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        ) // 字号
        spannableString.setSpan(
            ForegroundColorSpan(ResourceUtil.getColorSafe(R.color.c_ffffff)),
            yenIndex,
            yenIndex + 1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        ) // 颜色

        spannableString.setSpan(
            AbsoluteSizeSpan(DimenConverter.getInstance().scale(60)),
            yenIndex + 1,
            priceEndIndex + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(ResourceUtil.getColorSafe(R.color.c_ffffff)),
            yenIndex + 1,
            priceEndIndex + 1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        ) // 颜色

        return spannableString
    }

}
