// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// layout_celebrate_rule_rootview by id, looked up with findViewById.
package kotlinx.android.synthetic.main.layout_celebrate_rule_rootview.view

import com.tv.wellavex.R

val android.view.View.celebrateRuleBackBt: com.dalsaria.gonzalez.view.GonImageView get() = findViewById<com.dalsaria.gonzalez.view.GonImageView>(R.id.celebrateRuleBackBt)!!
