/*
 * A dialog that, once created, shows the device model and system version with a 344 by 344 QR code
 * encoding a kick URL. The URL is the resolved /v2/wx/kickurl endpoint plus a kick query value
 * that joins user id, device id and token with pipes. showKickQrCode looks up its own views, so it
 * works only after setContentView in onCreate.
 */
package app.mysetting.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.base.ui.PresenterDialog
import app.config.DeviceInfoUtil
import app.net.url.UrlHelper
import app.provider.ProviderApplication
import app.util.QrCodeUtils
import com.tv.wellavex.R
import com.tv.wellavex.TV_application

class KickQrCodeDialog(mContext: Context) : PresenterDialog(mContext){

    private var qrImage: ImageView? = null
    private var kickText: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_qrcode_kick)

        showKickQrCode()
    }

    // 显示清退二维码
    @SuppressLint("SetTextI18n")
    fun showKickQrCode() {
        qrImage = findViewById(R.id.dialog_qrCode_kick)
        kickText = findViewById(R.id.dialog_qrCode_kickText)

        // The label reads as 当前设备： followed by the model and the version in parentheses.
        kickText!!.text = "当前设备：" + DeviceInfoUtil.getModel() + " (" + DeviceInfoUtil.getSystemVersion() + ")"

        val userId = TV_application.getInstance().userId
        val deviceId = ProviderApplication.getDeviceInfo().getDeviceId()
        val token = ProviderApplication.getInstance().getToken()

        val host = UrlHelper.resolveUrl("/v2/wx/kickurl")
        // For user u1, device d1 and token t1 this gives host?kick=u1|d1|t1.
        val kickUrl = "$host?kick=$userId|$deviceId|$token"

        val kickCodeBitmap = QrCodeUtils.createQrBitmap(kickUrl, 344, 344)
        qrImage!!.setImageBitmap(kickCodeBitmap)
    }
}
