// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// listitem_nav_edit_show by id, looked up with findViewById.
package kotlinx.android.synthetic.main.listitem_nav_edit_show.view

import com.tv.wellavex.R

val android.view.View.showItemCheckIv: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.showItemCheckIv)!!
val android.view.View.showItemTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.showItemTitle)!!
