// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// layout_celebrate_sign_item by id, looked up with findViewById.
package kotlinx.android.synthetic.main.layout_celebrate_sign_item.view

import com.tv.wellavex.R

val android.view.View.signItemBg: com.dalsaria.gonzalez.view.GonImageView get() = findViewById<com.dalsaria.gonzalez.view.GonImageView>(R.id.signItemBg)!!
val android.view.View.signItemDay: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.signItemDay)!!
