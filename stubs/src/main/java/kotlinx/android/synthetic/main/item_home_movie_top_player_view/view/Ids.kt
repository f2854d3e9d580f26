// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// item_home_movie_top_player_view by id, looked up with findViewById.
package kotlinx.android.synthetic.main.item_home_movie_top_player_view.view

import com.tv.wellavex.R

val android.view.View.homeMovieTopPlayerFocus: android.view.View get() = findViewById<android.view.View>(R.id.homeMovieTopPlayerFocus)!!
val android.view.View.homeMovieTopVideoView: android.view.View get() = findViewById<android.view.View>(R.id.homeMovieTopVideoView)!!
val android.view.View.itemMovieTopPlayerShadow: android.view.View get() = findViewById<android.view.View>(R.id.itemMovieTopPlayerShadow)!!
val android.view.View.video: android.view.View get() = findViewById<android.view.View>(R.id.video)!!
