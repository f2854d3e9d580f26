// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// fragment_main_app by id, looked up with findViewById.
package kotlinx.android.synthetic.main.fragment_main_app

import com.tv.wellavex.R

val androidx.fragment.app.Fragment.mainAppRecycle: com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView get() = view!!.findViewById<com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView>(R.id.mainAppRecycle)!!
