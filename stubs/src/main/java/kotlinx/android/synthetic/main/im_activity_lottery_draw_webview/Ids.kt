// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// im_activity_lottery_draw_webview by id, looked up with findViewById.
package kotlinx.android.synthetic.main.im_activity_lottery_draw_webview

import com.tv.wellavex.R

val android.app.Activity.lotteryDrawWebView: android.webkit.WebView get() = findViewById<android.webkit.WebView>(R.id.lotteryDrawWebView)!!
val android.app.Activity.webViewLoginBt: com.dalsaria.gonzalez.layout.GonConstraintLayout get() = findViewById<com.dalsaria.gonzalez.layout.GonConstraintLayout>(R.id.webViewLoginBt)!!
val android.app.Activity.webViewLoginPic: com.dalsaria.gonzalez.view.GonImageView get() = findViewById<com.dalsaria.gonzalez.view.GonImageView>(R.id.webViewLoginPic)!!
val android.app.Activity.webViewLoginTv: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.webViewLoginTv)!!
val android.app.Activity.webViewRecordBt: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.webViewRecordBt)!!
val android.app.Activity.webViewRuleBt: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.webViewRuleBt)!!
