/*
 * Builds a blurred help dialog that adds its own layout into the base content. When onCreate runs,
 * it fills the layout with a QR bitmap made from the current user id.
 */
package app.celebrate.help

import android.content.Context
import android.os.Bundle
import com.dalsaria.gonzalez.view.GonImageView
import com.tv.wellavex.R
import com.tv.wellavex.TV_application
import app.base.ui.BlurDialog
import app.util.QrUrlHelper

class SignHelpDialog(mContext: Context) : BlurDialog(mContext) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addContentLayout(R.layout.layout_sign_help)
        val signHelpDialogQrCode: GonImageView = findViewById(R.id.signHelpDialogQrCode)
        val bitmap = QrUrlHelper.createAnniversaryQr(TV_application.getInstance().userId)
        signHelpDialogQrCode.setImageBitmap(bitmap)
    }
}
