// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// layout_star_detail_head by id, looked up with findViewById.
package kotlinx.android.synthetic.main.layout_star_detail_head.view

import com.tv.wellavex.R

val android.view.View.starDes: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.starDes)!!
val android.view.View.starCollectStatus: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.starCollectStatus)!!
val android.view.View.starWork: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.starWork)!!
val android.view.View.starBirthday: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.starBirthday)!!
val android.view.View.starLocate: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.starLocate)!!
val android.view.View.starHeight: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.starHeight)!!
val android.view.View.starName: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.starName)!!
val android.view.View.starPic: com.dalsaria.gonzalez.view.GonImageView get() = findViewById<com.dalsaria.gonzalez.view.GonImageView>(R.id.starPic)!!
