/*
 * Adds no behaviour to its base class. It only supplies default constructor arguments for use from
 * code and from XML.
 */
package com.tv.wellavex.common.view

import android.content.Context
import android.util.AttributeSet
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding

class TitleTextView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : KSTextViewRemovePadding(context, attrs, defStyleAttr)
