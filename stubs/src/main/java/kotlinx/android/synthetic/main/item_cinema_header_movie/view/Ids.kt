// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// item_cinema_header_movie by id, looked up with findViewById.
package kotlinx.android.synthetic.main.item_cinema_header_movie.view

import com.tv.wellavex.R

val android.view.View.movie3DScreen: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.movie3DScreen)!!
val android.view.View.movieBuyImage: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.movieBuyImage)!!
val android.view.View.movieDes: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.movieDes)!!
val android.view.View.movieInfoLayout: android.view.View get() = findViewById<android.view.View>(R.id.movieInfoLayout)!!
val android.view.View.movieScore: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.movieScore)!!
val android.view.View.movieTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.movieTitle)!!
val android.view.View.movieType: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.movieType)!!
val android.view.View.movieUpLineTime: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.movieUpLineTime)!!
val android.view.View.starBar: com.tv.wellavex.ui.main.cinema_movie.view.ASRatingBarView get() = findViewById<com.tv.wellavex.ui.main.cinema_movie.view.ASRatingBarView>(R.id.starBar)!!
