/*
 * A dialog with one button. Clicking the button dismisses the dialog, and the button restyles on
 * focus: a left-to-right gradient between two colors while focused, and a white rounded rectangle
 * otherwise. onCreate inflates the layout, then initViews finds the button, gives it the white
 * background and registers the dialog as its focus and click listener.
 */
package app.children.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import app.base.ui.PresenterDialog
import app.util.DrawableFactory
import app.util.ResourceUtil
import com.dalsaria.gonzalez.view.GonTextView
import com.tv.wellavex.R

class ConfirmDialog(context: Context, themeResId: Int) : PresenterDialog(context, themeResId), View.OnFocusChangeListener, View.OnClickListener {

    companion object DialogFactory {
        /**
         * Always uses the BasicMaskDialogStyle theme.
         */
        fun create(context: Context): ConfirmDialog {
            return ConfirmDialog(context, R.style.BasicMaskDialogStyle)
        }
    }

    var button: GonTextView? = null

    /**
     * Must run after setContentView; before that findViewById finds no button and the button!!
     * calls throw.
     */
    fun initViews() {
        button = findViewById(R.id.id_tv_mine_settings_children_lock)
        val radius = ResourceUtil.getColorAlt(40).toFloat()
        button!!.background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColor(R.color.color_ffffff), radius)
        button!!.onFocusChangeListener = this
        button!!.setOnClickListener(this)
    }

    fun configure() {

    }

    /**
     * Returns this so the call can be chained after create.
     */
    fun setDismissListener(listener: DialogInterface.OnDismissListener): ConfirmDialog {
        setOnDismissListener(listener)
        return this
    }

    /**
     * The only registered view is the button, so a click on it closes the dialog.
     */
    override fun onClick(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_mine_settings_children_dialog)
        initViews()
        configure()
    }

    /**
     * The value from ResourceUtil.getColorAlt(40) serves as the corner radius in both states, so
     * the shape stays the same and only the fill changes.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            val radius = ResourceUtil.getColorAlt(40)
            val orientation = GradientDrawable.Orientation.LEFT_RIGHT
            val startColor = ResourceUtil.getColor(R.color.color_fe1e0d)
            val endColor = ResourceUtil.getColor(R.color.color_fe601e)
            view.background = DrawableFactory.createGradientDrawable(radius, orientation, intArrayOf(startColor, endColor))

        } else {
            val radius = ResourceUtil.getColorAlt(40).toFloat()
            view.background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColor(R.color.color_ffffff), radius)
        }
    }
}
