// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// item_home_top_text by id, looked up with findViewById.
package kotlinx.android.synthetic.main.item_home_top_text.view

import com.tv.wellavex.R

val android.view.View.homeTopTextFocusDes: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.homeTopTextFocusDes)!!
val android.view.View.homeTopTextFocusRl: android.view.View get() = findViewById<android.view.View>(R.id.homeTopTextFocusRl)!!
val android.view.View.homeTopTextFocusTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.homeTopTextFocusTitle)!!
val android.view.View.homeTopTextTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.homeTopTextTitle)!!
