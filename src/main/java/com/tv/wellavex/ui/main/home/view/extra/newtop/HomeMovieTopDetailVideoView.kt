/*
 * Shows a header for a top home section: text describing one video, above a HomeVipTopRowView row
 * pinned to the bottom. While the view is attached, it listens on the EventBus for
 * MovieDetailSwitchItemEvent and passes each event's entity to showEntity. showEntity fades the
 * header text out and back in with the new details. setData and setStatisticsData pass straight
 * through to the row, and getSelectedIndex reads the row's selection. currentEntity keeps the last
 * entity shown, so a repeat event for the same entity changes nothing.
 */
package com.tv.wellavex.ui.main.home.view.extra.newtop

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.dalsaria.gonzalez.layout.GonConstraintLayout
import com.dalsaria.gonzalez.view.GonTextView
import com.wellavex.provider.dal.net.http.entity.home.HomeItemData
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity
import com.tv.wellavex.R
import com.tv.wellavex.ui.main.home.view.extra.newtop.event.MovieDetailSwitchItemEvent
import app.event.EventBus
import app.autosize.ScreenScaler
import app.event.EventStream
import io.reactivex.functions.Consumer as Consumer2

class HomeMovieTopDetailVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : GonConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Created once in init and never replaced, so the null checks in later methods only satisfy
     * the nullable type.
     */
    private var rowView: HomeVipTopRowView? = null
    /**
     * Obtained in onAttachedToWindow and removed from the bus in onDetachedFromWindow; each attach
     * fetches and subscribes a new stream.
     */
    private var eventStream: EventStream<MovieDetailSwitchItemEvent>? = null
    /**
     * Null until the first showEntity call; it decides between the entrance-only animation and the
     * switch animation.
     */
    private var currentEntity: HomeItemEntity? = null

    init {
        clipChildren = false
        setGonSize(1920, 770)
        inflate(context, R.layout.view_home_top_vip_detail, this)

        rowView = HomeVipTopRowView(context, 57)
        // The width is scaled from 1920 and the height wraps its content. The row is constrained
        // to the parent's left, right and bottom, so it spans the width along the bottom edge.
        rowView?.layoutParams = ConstraintLayout.LayoutParams(ScreenScaler.scaleWidth(1920), ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
        addView(rowView)
    }

    /**
     * Fills the four header text views; type and actor text come from the entity's view field.
     */
    private fun setHeaderContent(homeItemEntity: HomeItemEntity) {
        findViewById<GonTextView>(R.id.homeMovieTopVideoName).text = homeItemEntity.title
        findViewById<GonTextView>(R.id.homeMovieTopVideoDes).text = homeItemEntity.desc
        findViewById<GonTextView>(R.id.homeMovieTopVideoType).text = homeItemEntity.view.info
        findViewById<GonTextView>(R.id.homeMovieTopVideoActor).text = homeItemEntity.view.act
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Subscribing on attach, paired with removeStream on detach, limits switch events to the
        // time the view is on screen.
        eventStream = EventBus.getInstance().getStream(MovieDetailSwitchItemEvent::class.java)
        eventStream!!.subscribe(object :Consumer2<MovieDetailSwitchItemEvent>{
            override fun accept(t: MovieDetailSwitchItemEvent) {
                showEntity(t.homeItemEntity)
            }
        })


    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Null when the view was never attached, so there is nothing to remove.
        eventStream?.let {
            EventBus.getInstance().removeStream(MovieDetailSwitchItemEvent::class.java, it)
        }
    }

    /**
     * A null or empty list leaves the row showing whatever it had before.
     */
    fun setData(list: MutableList<out HomeItemData>?) {
        if (list != null && list.isNotEmpty()) {
            rowView?.setData("", list)
        }
    }

    fun setStatisticsData(
        navId: String, navName: String, navPosition: String, modelId: String, modelName: String, modelPosition: Int
    ) {
        rowView?.setStatisticsData (navId, navName, navPosition, modelId, modelName, modelPosition)
    }

    //切换头部显示的视频信息并播放过渡动画
    fun showEntity(entity: HomeItemEntity) {
        // First entity: the text is set at once, then the block slides in from 20 scaled pixels to
        // the left while fading from 0 to 1 over 1000 ms.
        if (currentEntity == null) {
            setHeaderContent(entity)
            val move = ObjectAnimator.ofFloat(findViewById<GonConstraintLayout>(R.id.homeMovieTopNoVideoDesRoot), "translationX", ScreenScaler.scaleWidth(-20).toFloat(),0f)
            val alpha = ObjectAnimator.ofFloat(findViewById<GonConstraintLayout>(R.id.homeMovieTopNoVideoDesRoot), "alpha", 0f, 1f)
            val animator = AnimatorSet()
            animator.duration = 1000
            animator.interpolator = FastOutSlowInInterpolator()
            animator.playTogether(move,alpha)
            animator.start()
        } else if (currentEntity != entity) {
            // Different entity: the block first fades out and slides left over 300 ms. Only in
            // onAnimationEnd is the new text set and the same 1000 ms entrance played, so the old
            // text is never swapped while it is visible.
            val move = ObjectAnimator.ofFloat(findViewById<GonConstraintLayout>(R.id.homeMovieTopNoVideoDesRoot), "translationX", 0f,ScreenScaler.scaleWidth(-20).toFloat())
            val alpha = ObjectAnimator.ofFloat(findViewById<GonConstraintLayout>(R.id.homeMovieTopNoVideoDesRoot), "alpha", 1f, 0f)
            val animator = AnimatorSet()
            animator.duration = 300
            animator.interpolator = FastOutSlowInInterpolator()
            animator.playTogether(move,alpha)
            animator.addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator?) {
                    setHeaderContent(entity)
                    val move = ObjectAnimator.ofFloat(findViewById<GonConstraintLayout>(R.id.homeMovieTopNoVideoDesRoot), "translationX", ScreenScaler.scaleWidth(-20).toFloat(),0f)
                    val alpha = ObjectAnimator.ofFloat(findViewById<GonConstraintLayout>(R.id.homeMovieTopNoVideoDesRoot), "alpha", 0f, 1f)
                    val startAnimator = AnimatorSet()
                    startAnimator.duration = 1000
                    startAnimator.interpolator = FastOutSlowInInterpolator()
                    startAnimator.playTogether(move,alpha)
                    startAnimator.start()
                }
            })
            animator.start()
        }
        // Recorded at once, before the exit animation ends, so a later event carrying an equal
        // entity is ignored.
        currentEntity = entity
    }

    fun getSelectedIndex(): Int {
        // Falls back to 0 when there is no row.
        return if (rowView == null) 0 else rowView!!.selectedIndex
    }

}
