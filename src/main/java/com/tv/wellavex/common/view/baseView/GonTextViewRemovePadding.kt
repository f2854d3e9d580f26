/*
 * Text view that turns off font padding and then pulls its top and bottom edges inward with
 * negative padding, so the box hugs the glyphs. It measures itself once during construction. The
 * result therefore depends on the text size and paddings known at that moment. A non-zero XML
 * padding is kept but rescaled.
 */
package com.tv.wellavex.common.view.baseView

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.autosize.ScreenScaler
import com.dalsaria.gonzalez.view.GonTextView

@SuppressLint("AppCompatCustomView")
/**
 * 去除字体最上和最下的空白
 */
class GonTextViewRemovePadding @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : GonTextView(context, attrs, defStyleAttr) {

    init {
        includeFontPadding = false
        // A measure pass with UNSPECIFIED specs gives the view's natural height for its current
        // text.
        val measureViewHeight = measureViewHeight(this)
        val textSize = this.textSize.toInt() + 1
        // The extra space the view takes beyond the font size. For example, a height of 40 and a
        // text size of 31.0 give 9.
        val textAreaPaddingVertical = (measureViewHeight-this.textSize).toInt() //padding值
        // When both values are even (for example 40 and 32), a gap of 9 gives a top of -9/2 = -4
        // and a bottom of -3. The +1 lands on the bottom.
        if (measureViewHeight%2 == 0 && textSize%2==0){
            // Only zero paddings are replaced. Every value, whether kept or computed, passes
            // through the screen scaler.
            setPadding(ScreenScaler.scaleWidth(paddingLeft),
                    ScreenScaler.scaleHeight(if (paddingTop == 0) -textAreaPaddingVertical/2 else paddingTop),
                    ScreenScaler.scaleWidth(paddingRight),
                    ScreenScaler.scaleHeight(if (paddingBottom == 0) -textAreaPaddingVertical/2+1 else paddingBottom))
        }else{
            // Otherwise one is subtracted before halving. For example, a gap of 10 gives a top of
            // -4 and a bottom of -3.
            setPadding(ScreenScaler.scaleWidth(paddingLeft),
                    ScreenScaler.scaleHeight(if (paddingTop == 0) -(textAreaPaddingVertical-1)/2 else paddingTop),
                    ScreenScaler.scaleWidth(paddingRight),
                    ScreenScaler.scaleHeight(if (paddingBottom == 0) -(textAreaPaddingVertical-1)/2+1 else paddingBottom))
        }
    }
    /**
     * Forces a measure pass on the given view and returns its measured height.
     */
    fun measureViewHeight(view: View):Int{
        val width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(width, height)
        return view.measuredHeight
    }
}
