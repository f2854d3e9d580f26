/*
 * Text view for digits and Latin letters. Every constructor leads into the init block, which sets
 * the application-wide Arial typeface.
 */
package com.tv.wellavex.common.view

import android.content.Context
import android.util.AttributeSet
import com.tv.wellavex.TV_application
import com.tv.wellavex.common.view.baseView.KSTextView

/**
 * 数字和英文字母显示使用
 */
class NumberCharTextView : KSTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // The init block runs after the super constructor has applied the XML attributes, so it
        // replaces any typeface set there.
        this.typeface = TV_application.getInstance().arialTypeface
    }
}
