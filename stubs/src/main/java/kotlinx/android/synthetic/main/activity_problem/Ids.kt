// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// activity_problem by id, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_problem

import com.tv.wellavex.R

val android.app.Activity.recyclerView: com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView get() = findViewById<com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView>(R.id.recyclerView)!!
val android.app.Activity.webView: android.webkit.WebView get() = findViewById<android.webkit.WebView>(R.id.webView)!!
