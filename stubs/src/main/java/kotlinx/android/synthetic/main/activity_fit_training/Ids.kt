// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// activity_fit_training by id, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_fit_training

import com.tv.wellavex.R

val android.app.Activity.videoView: com.tv.wellavex.ui.fitness.training.view.FitVideoView get() = findViewById<com.tv.wellavex.ui.fitness.training.view.FitVideoView>(R.id.videoView)!!
val android.app.Activity.backgroundIv: com.dalsaria.gonzalez.view.GonImageView get() = findViewById<com.dalsaria.gonzalez.view.GonImageView>(R.id.backgroundIv)!!
val android.app.Activity.maskIv: com.dalsaria.gonzalez.view.GonImageView get() = findViewById<com.dalsaria.gonzalez.view.GonImageView>(R.id.maskIv)!!
val android.app.Activity.bodyDiagramIv: com.dalsaria.gonzalez.view.GonImageView get() = findViewById<com.dalsaria.gonzalez.view.GonImageView>(R.id.bodyDiagramIv)!!
val android.app.Activity.arrowNextIv: com.dalsaria.gonzalez.view.GonImageView get() = findViewById<com.dalsaria.gonzalez.view.GonImageView>(R.id.arrowNextIv)!!
val android.app.Activity.arrowPreviousIv: com.dalsaria.gonzalez.view.GonImageView get() = findViewById<com.dalsaria.gonzalez.view.GonImageView>(R.id.arrowPreviousIv)!!
val android.app.Activity.countdownPb: com.tv.wellavex.ui.fitness.view.FitCircleProgressView get() = findViewById<com.tv.wellavex.ui.fitness.view.FitCircleProgressView>(R.id.countdownPb)!!
val android.app.Activity.actionPb: com.tv.wellavex.ui.fitness.view.FitCircleProgressView get() = findViewById<com.tv.wellavex.ui.fitness.view.FitCircleProgressView>(R.id.actionPb)!!
val android.app.Activity.actionTv: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.actionTv)!!
val android.app.Activity.restTv: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.restTv)!!
val android.app.Activity.restTitleTv: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.restTitleTv)!!
val android.app.Activity.preparedTv: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.preparedTv)!!
val android.app.Activity.frontTipTv: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.frontTipTv)!!
val android.app.Activity.behindTipTv: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.behindTipTv)!!
val android.app.Activity.currentProgressTv: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.currentProgressTv)!!
val android.app.Activity.durationTv: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.durationTv)!!
val android.app.Activity.actionTitleTv: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.actionTitleTv)!!
val android.app.Activity.essentialContentTv: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.essentialContentTv)!!
val android.app.Activity.breathContentTv: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.breathContentTv)!!
val android.app.Activity.mistakeContentTv: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.mistakeContentTv)!!
val android.app.Activity.currentProgressRl: com.dalsaria.gonzalez.layout.GonRelativeLayout get() = findViewById<com.dalsaria.gonzalez.layout.GonRelativeLayout>(R.id.currentProgressRl)!!
val android.app.Activity.bottomRl: com.dalsaria.gonzalez.layout.GonRelativeLayout get() = findViewById<com.dalsaria.gonzalez.layout.GonRelativeLayout>(R.id.bottomRl)!!
val android.app.Activity.actionDetailRl: com.dalsaria.gonzalez.layout.GonRelativeLayout get() = findViewById<com.dalsaria.gonzalez.layout.GonRelativeLayout>(R.id.actionDetailRl)!!
val android.app.Activity.tipLl: com.dalsaria.gonzalez.layout.GonLinearLayout get() = findViewById<com.dalsaria.gonzalez.layout.GonLinearLayout>(R.id.tipLl)!!
val android.app.Activity.seekBar: com.dalsaria.gonzalez.view.GonSeekBar get() = findViewById<com.dalsaria.gonzalez.view.GonSeekBar>(R.id.seekBar)!!
