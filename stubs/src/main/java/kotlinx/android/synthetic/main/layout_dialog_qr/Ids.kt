// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// layout_dialog_qr by id, looked up with findViewById.
package kotlinx.android.synthetic.main.layout_dialog_qr

import com.tv.wellavex.R

val android.app.Dialog.dialogQRBg: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.dialogQRBg)!!
val android.app.Dialog.dialogQRDes: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.dialogQRDes)!!
val android.app.Dialog.dialogQRImage: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.dialogQRImage)!!
val android.app.Dialog.dialogQRScanner: android.view.View get() = findViewById<android.view.View>(R.id.dialogQRScanner)!!
