/*
 * Empty-state view built in code. It is a centred vertical column with a fixed-size placeholder
 * image above a single-line tip. The tip comes from the text XML attribute and can be replaced
 * later with setTip. The image and text views are public so callers can style them further.
 */
package com.tv.wellavex.common.view.baseView

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.util.view.BackgroundUtil
import com.dalsaria.gonzalez.layout.GonLinearLayout
import com.dalsaria.gonzalez.view.GonImageView
import com.dalsaria.gonzalez.view.GonTextView
import com.tv.wellavex.R

class NewNoDataView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : GonLinearLayout(context, attrs, defStyleAttr) {
    lateinit var imageView: GonImageView
    lateinit var textView: GonTextView
    private var tipText = ""

    init {
        attrs?.let {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.NewNoDataView)
            try {
                // The default tip is used only when attributes were passed but have no text. A
                // view created in code without attrs keeps an empty tip.
                tipText = ta.getString(R.styleable.NewNoDataView_text) ?: "暂无数据"
            } finally {
                ta.recycle()
            }
        }

        gravity = Gravity.CENTER
        orientation = LinearLayout.VERTICAL
        imageView = GonImageView(context)
        imageView.setGonWidth(240)
        imageView.setGonHeight(186)
        BackgroundUtil.setBackgroundRes(imageView, R.mipmap.icon_no_data)
        addView(imageView)

        textView = GonTextView(context)
        // The tip is limited to a single line.
        textView.maxLines = 1
        textView.setTextColor(ContextCompat.getColor(context, R.color.y3))
        textView.text = tipText
        textView.setGonTextSize(38)
        // -2 is the value of WRAP_CONTENT, so the text view sizes itself to its content.
        textView.setGonWidth(-2)
        textView.setGonHeight(-2)
        addView(textView)
    }

    fun setTip(tip: String) {
        // Changes only the text view. tipText keeps the value read from the attributes.
        textView.text = tip
    }

}
