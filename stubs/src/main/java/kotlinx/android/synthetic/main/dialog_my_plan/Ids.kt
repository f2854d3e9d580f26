// Stand-in for the kotlinx.android.synthetic compiler plugin (Gradle only): the views of layout
// dialog_my_plan by id, looked up with findViewById.
package kotlinx.android.synthetic.main.dialog_my_plan

import com.tv.wellavex.R

val android.app.Dialog.recyclerView: com.tv.wellavex.common.view.baseView.FitVerticalRecyclerView get() = findViewById<com.tv.wellavex.common.view.baseView.FitVerticalRecyclerView>(R.id.recyclerView)!!
val android.app.Dialog.resetPlanFtv: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.resetPlanFtv)!!
val android.app.Dialog.collectPlanFtv: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.collectPlanFtv)!!
val android.app.Dialog.statueFtv: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.statueFtv)!!
val android.app.Dialog.titleFtv: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.titleFtv)!!
val android.app.Dialog.trainTodayFtv: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.trainTodayFtv)!!
val android.app.Dialog.trainTodayCourseNumFtv: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.trainTodayCourseNumFtv)!!
val android.app.Dialog.todayTagFtv: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.todayTagFtv)!!
val android.app.Dialog.courseNumTagFtv: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.courseNumTagFtv)!!
val android.app.Dialog.trainTotalCourseNumFtv: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.trainTotalCourseNumFtv)!!
val android.app.Dialog.doneTodayCourseNumFtv: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.doneTodayCourseNumFtv)!!
val android.app.Dialog.doneTotalCourseNumFtv: com.dalsaria.gonzalez.view.GonTextView get() = findViewById<com.dalsaria.gonzalez.view.GonTextView>(R.id.doneTotalCourseNumFtv)!!
val android.app.Dialog.trainFrl: com.dalsaria.gonzalez.layout.GonFrameLayout get() = findViewById<com.dalsaria.gonzalez.layout.GonFrameLayout>(R.id.trainFrl)!!
val android.app.Dialog.doneFrl: com.dalsaria.gonzalez.layout.GonFrameLayout get() = findViewById<com.dalsaria.gonzalez.layout.GonFrameLayout>(R.id.doneFrl)!!
val android.app.Dialog.lineView: android.view.View get() = findViewById<android.view.View>(R.id.lineView)!!
