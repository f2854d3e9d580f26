// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// dialog_celebrate_sign by id, looked up with findViewById.
package kotlinx.android.synthetic.main.dialog_celebrate_sign

import com.tv.wellavex.R

val android.app.Dialog.bgCl: com.dalsaria.gonzalez.layout.GonConstraintLayout get() = findViewById<com.dalsaria.gonzalez.layout.GonConstraintLayout>(R.id.bgCl)!!
val android.app.Dialog.imgVideo: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.imgVideo)!!
val android.app.Dialog.validityTv: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.validityTv)!!
val android.app.Dialog.dueToTv: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.dueToTv)!!
