/*
 * Shows an image in a BlurDialog and reports the viewer's choice to an optional listener. Clicking
 * the focused image calls onConfirm and dismisses the dialog, while Back calls onCancel only.
 * loadImage targets the image view supplied by the layout that onCreate adds.
 */
package app.ui.video.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import app.base.ui.BlurDialog
import app.util.image.ImageLoader
import com.dalsaria.gonzalez.view.GonImageView
import com.tv.wellavex.R

class ImageDiscountDialog(context: Context) : BlurDialog(context), View.OnClickListener {

    fun loadImage(url: String) {
        ImageLoader.load(url, findViewById<GonImageView>(R.id.img_discount))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addContentLayout(R.layout.dialog_discountimg)
        findViewById<GonImageView>(R.id.img_discount).setOnClickListener(this)
        findViewById<GonImageView>(R.id.img_discount).requestFocus()
    }

    override fun onClick(v: View?) {
        // With no listener set, a click just dismisses the dialog.
        if (listener != null) {
            listener!!.onConfirm()
        }
        dismiss()
    }

    // Back only notifies the listener; the dialog is not dismissed here.
    override fun onBackPressed() {
        if (listener != null) {
            listener!!.onCancel()
        }
    }

    interface DiscountDialogListener {
        fun onConfirm()
        fun onCancel()
    }

    fun setListener(listener: DiscountDialogListener) {
        this.listener = listener
    }

    /**
     * This is null until setListener runs, and both callbacks check it before calling.
     */
    private var listener: DiscountDialogListener? = null
}
