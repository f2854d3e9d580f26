// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// layout_celebrate_sign_rootview by id, looked up with findViewById.
package kotlinx.android.synthetic.main.layout_celebrate_sign_rootview.view

import com.tv.wellavex.R

val android.view.View.celebrateUserRoot: com.dalsaria.gonzalez.layout.GonConstraintLayout get() = findViewById<com.dalsaria.gonzalez.layout.GonConstraintLayout>(R.id.celebrateUserRoot)!!
val android.view.View.celebrateUserPic: com.dalsaria.gonzalez.view.GonImageView get() = findViewById<com.dalsaria.gonzalez.view.GonImageView>(R.id.celebrateUserPic)!!
val android.view.View.celebrateUserName: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.celebrateUserName)!!
val android.view.View.celebrateSignDateLL: com.dalsaria.gonzalez.layout.GonLinearLayout get() = findViewById<com.dalsaria.gonzalez.layout.GonLinearLayout>(R.id.celebrateSignDateLL)!!
val android.view.View.celebrateSignBt: com.dalsaria.gonzalez.view.GonImageView get() = findViewById<com.dalsaria.gonzalez.view.GonImageView>(R.id.celebrateSignBt)!!
val android.view.View.celebrateBuyBt: com.dalsaria.gonzalez.view.GonImageView get() = findViewById<com.dalsaria.gonzalez.view.GonImageView>(R.id.celebrateBuyBt)!!
