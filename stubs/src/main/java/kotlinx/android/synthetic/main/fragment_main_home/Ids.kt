// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// fragment_main_home by id, looked up with findViewById.
package kotlinx.android.synthetic.main.fragment_main_home

import com.tv.wellavex.R

val androidx.fragment.app.Fragment.fragment_main_home_dataRv: com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView get() = view!!.findViewById<com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView>(R.id.fragment_main_home_dataRv)!!
