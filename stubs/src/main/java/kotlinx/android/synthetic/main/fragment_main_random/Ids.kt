// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// fragment_main_random by id, looked up with findViewById.
package kotlinx.android.synthetic.main.fragment_main_random

import com.tv.wellavex.R

val androidx.fragment.app.Fragment.randomContentRv: com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView get() = view!!.findViewById<com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView>(R.id.randomContentRv)!!
val androidx.fragment.app.Fragment.randomMenuRv: com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView get() = view!!.findViewById<com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView>(R.id.randomMenuRv)!!
val androidx.fragment.app.Fragment.randomNoVideo: android.view.View get() = view!!.findViewById<android.view.View>(R.id.randomNoVideo)!!
val androidx.fragment.app.Fragment.randomNoVideoPicIv: android.widget.ImageView get() = view!!.findViewById<android.widget.ImageView>(R.id.randomNoVideoPicIv)!!
val androidx.fragment.app.Fragment.randomVideoContainer: android.widget.FrameLayout get() = view!!.findViewById<android.widget.FrameLayout>(R.id.randomVideoContainer)!!
val androidx.fragment.app.Fragment.randomVideoFocusView: android.view.View get() = view!!.findViewById<android.view.View>(R.id.randomVideoFocusView)!!
val androidx.fragment.app.Fragment.randomVideoTitle: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.randomVideoTitle)!!
