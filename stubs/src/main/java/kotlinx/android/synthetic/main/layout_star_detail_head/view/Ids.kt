// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// layout_star_detail_head by id, looked up with findViewById.
package kotlinx.android.synthetic.main.layout_star_detail_head.view

import com.tv.wellavex.R

val android.view.View.starDes: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.starDes)!!
val android.view.View.starCollectStatus: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.starCollectStatus)!!
val android.view.View.starWork: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.starWork)!!
val android.view.View.starBirthday: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.starBirthday)!!
val android.view.View.starLocate: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.starLocate)!!
val android.view.View.starHeight: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.starHeight)!!
val android.view.View.starName: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.starName)!!
val android.view.View.starPic: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.starPic)!!
