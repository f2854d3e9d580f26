/*
 * Shows a dialog with a QR code for a URL, a caption and a scanner bar sliding down over the code.
 * `onCreate` builds the rounded backgrounds, the QR bitmap and the caption, then starts the
 * animation. The animation restarts itself while the dialog is showing.
 */
package app.cinema.movie.qrcode

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import app.autosize.ScaleFacade
import app.base.ui.BlurDialog
import app.util.DrawableFactory
import app.util.QrCodeUtils
import app.util.ResourceUtil
import com.tv.wellavex.R
import kotlinx.android.synthetic.main.layout_dialog_qr.*

class QrCodeDialog(context: Context, url: String, description: String)
    : BlurDialog(context) {

    private val url: String
    private val description: String


    init {
        this.url = url
        this.description = description
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_qr);
        setHeaderVisible(false)
        /*背景*/
        dialogQRBg.background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(com.ixraren.ottplayer.R.color.white),
                ScaleFacade.scaleHeight(16).toFloat())
        /*  二维码  */
        dialogQRImage.background = DrawableFactory.createStrokedRoundDrawable(
                ScaleFacade.scaleHeight(1),
                ResourceUtil.getColorSafe(R.color.text_disable),
                ResourceUtil.getColorSafe(com.ixraren.ottplayer.R.color.white),
                ScaleFacade.scaleHeight(12))
        // Renders the QR bitmap at 440 units scaled by width and by vertical scale, so it follows
        // the screen size.
        dialogQRImage.setImageBitmap(QrCodeUtils.createQrBitmap(url, ScaleFacade.scaleWidth(440), ScaleFacade.scaleVertical(440)))

        /*  扫描器  */
        dialogQRScanner.background = DrawableFactory.createGradientDrawable(
                0f,
                GradientDrawable.Orientation.TOP_BOTTOM,
                ResourceUtil.getColorSafe(R.color.selected_light),
                ResourceUtil.getColorSafe(R.color.selected))

        /*  文字  */
        dialogQRDes.text = if (description.isNotEmpty()) description else "星光剧场&百度\n扫码购票立享折扣"

        // Starts the first sweep. Later sweeps are chained from each end action.
        animateScanner()
    }

    // Each sweep moves the bar from its current offset to 420 scaled units over 3000 ms. The end
    // action puts it back at 0 and starts the next sweep. After the dialog is dismissed, the
    // running sweep finishes and no new one starts.
    fun animateScanner() {
        dialogQRScanner.animate()
                .translationY(ScaleFacade.scaleVertical(420).toFloat())
                .setDuration(3000)
                .withEndAction {
                    // This check is the only thing that ends the loop.
                    if (isShowing) {
                        dialogQRScanner.translationY = 0f
                        restartAnimation(this)
                    }
                }.start()
    }

    // Inside the end-action lambda, `this` is the dialog, so this just begins another sweep.
    private fun restartAnimation(dialog: QrCodeDialog) {
        dialog.animateScanner()
    }
}
