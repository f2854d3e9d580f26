/*
 * Builds a fixed-size rule panel that has a single back button. The init block sizes the panel,
 * inflates its children, and registers this view as the button's focus and click listener. Focus
 * changes swap the button between its focused and unfocused images. Clicks go to the
 * RuleBackListener that was last set.
 */
package com.tv.wellavex.ui.celebrate.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dalsaria.gonzalez.layout.GonConstraintLayout
import com.tv.wellavex.R
import app.util.ResourceUtil
import app.util.view.BackgroundUtil
import kotlinx.android.synthetic.main.layout_celebrate_rule_rootview.view.*

class CelebrateRuleRootView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : GonConstraintLayout(context, attrs, defStyleAttr), View.OnFocusChangeListener, View.OnClickListener {

    init {
        gonWidth = 1820
        gonHeight = 770
        gonMarginLeft = 50
        gonMarginRight = 50
        background = ResourceUtil.getDrawableSafe(R.drawable.shape_celebrate_rule_root_bg)

        // Inflation has to come before the listener wiring below, because celebrateRuleBackBt
        // exists only once the layout is added to this view.
        inflate(context, R.layout.layout_celebrate_rule_rootview, this)

        celebrateRuleBackBt.onFocusChangeListener = this
        celebrateRuleBackBt.setOnClickListener(this)
    }

    interface RuleBackListener {
        fun onBackClick()
    }

    // Stays null until setOnCelebrateRuleBackClickListener runs, and until then a click does
    // nothing.
    private var backListener: RuleBackListener? = null


    // The view argument is not checked, because the back button is the only view that registers
    // this listener.
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            BackgroundUtil.setBackgroundRes(
                    celebrateRuleBackBt,
                    R.drawable.img_back_focus
            )
        } else {
            BackgroundUtil.setBackgroundRes(
                    celebrateRuleBackBt,
                    R.drawable.img_back_unfocus
            )
        }
    }


    // Only one listener is held, so a later call replaces the earlier one.
    fun setOnCelebrateRuleBackClickListener(
            listener: RuleBackListener
    ) {
        backListener = listener
    }

    override fun onClick(view: View?) {
        backListener?.onBackClick()
    }
}
