/*
 * Dialog that shows the bitmap QrUrlHelper.createLuckDrawQr builds from the application's current
 * userId.
 */
package app.lottery.qrcode

import android.content.Context
import android.os.Bundle
import app.base.ui.PresenterDialog
import app.util.QrUrlHelper
import com.dalsaria.gonzalez.view.GonImageView
import com.tv.wellavex.R
import com.tv.wellavex.TV_application

class ReceiveQrCodeActivity(context: Context) : PresenterDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_lottery_receive_qr_code)

        // Throws ClassCastException if the layout's receiveQrCode view is not a GonImageView.
        val receiveQrCode = findViewById(R.id.receiveQrCode) as GonImageView

        val mApplicationContext = TV_application.getInstance()
        receiveQrCode.setImageBitmap(QrUrlHelper.createLuckDrawQr(mApplicationContext.userId))

    }
}
