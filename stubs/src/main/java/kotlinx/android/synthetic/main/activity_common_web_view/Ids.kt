// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// activity_common_web_view by id, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_common_web_view

import com.tv.wellavex.R

val android.app.Activity.commonWebView: android.webkit.WebView get() = findViewById<android.webkit.WebView>(R.id.commonWebView)!!
