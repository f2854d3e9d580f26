/*
 * Shows a BlurDialog with the celebrate-guide layout, where the single image is both the focused
 * item and the button: clicking it starts CelebrateActivity and then closes the dialog.
 */
package app.ui.video.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import app.base.ui.BlurDialog
import com.dalsaria.gonzalez.view.GonImageView
import com.tv.wellavex.R
import com.tv.wellavex.ui.celebrate.CelebrateActivity

class CelebrateGuideDialog(context: Context) : BlurDialog(context), View.OnClickListener {

    override fun onClick(v: View?) {
        CelebrateActivity.start(context)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addContentLayout(R.layout.dialog_celebrate_guide)
        findViewById<GonImageView>(R.id.celebrateGuideDialogPic).setOnClickListener(this@CelebrateGuideDialog)
        // Focus goes to the image so that the remote's confirm key clicks it straight away.
        findViewById<GonImageView>(R.id.celebrateGuideDialogPic).requestFocus()
    }

}
