// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// view_movie_indicator by id, looked up with findViewById.
package kotlinx.android.synthetic.main.view_movie_indicator.view

import com.tv.wellavex.R

val android.view.View.indicator: com.dalsaria.gonzalez.view.GonView get() = findViewById<com.dalsaria.gonzalez.view.GonView>(R.id.indicator)!!
val android.view.View.indicatorText: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.indicatorText)!!
