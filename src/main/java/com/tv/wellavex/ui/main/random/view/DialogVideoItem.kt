/*
 * Time-stamped video row for the random dialog, built as its own ConstraintLayout instead of on
 * RandomBaseItem. Because of that it has a second status label and its own copies of the play and
 * reset looks. setData fills the title and status text from a RandomVideoEntity and picks a look
 * from isPlaying and focus. The view is its own focus and click listener: it repaints the
 * background and look on focus changes and sends the stored entity to the listener set by
 * setRandomEvent. animationDrawable holds the running frame animation so that each reset can stop
 * it.
 */
package com.tv.wellavex.ui.main.random.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.anim.hideView
import app.anim.showView
import app.autosize.ScreenScaler
import app.main.random.factory.RandomItemListener
import app.util.DateUtils
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.util.view.BackgroundUtil
import com.wellavex.provider.dal.net.http.entity.random.RandomVideoEntity
import com.tv.wellavex.R
import com.tv.wellavex.common.view.baseView.TextViewRemovePadding

class DialogVideoItem @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null,
                                                defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnFocusChangeListener, View.OnClickListener {

    private val playIv:ImageView
    private val titleTv:TextViewRemovePadding
    private val statusTv:TextViewRemovePadding

    private var videoEntity:RandomVideoEntity? = null
    private var randomEventListener: RandomItemListener? = null

    private var animationDrawable: AnimationDrawable? = null

    init {
        clipChildren = false
        clipToPadding = false
        isFocusable = true
        onFocusChangeListener = this
        setOnClickListener(this)

        val view = View.inflate(context, R.layout.app_main_random_dialog_play_item, this)
        ScreenScaler.scaleViewTree(this)
        ScreenScaler.setLayoutSize(this, 420, 130)
        playIv = view.findViewById(R.id.randomPlay)
        titleTv = view.findViewById(R.id.titleTv)
        statusTv = view.findViewById(R.id.statusTv)
    }

    fun setData(video: RandomVideoEntity) {
        this.videoEntity = video
        // startime is converted to Long and formatted as hour and minute, then joined to the title
        // with one space.
        val time = DateUtils.instance.formatHourMinute(video.startime.toLong())
        titleTv.text = time +" "+ video.title
        titleTv.ellipsize = TextUtils.TruncateAt.MARQUEE
        // A value of -1 repeats the marquee forever. It only scrolls while titleTv is selected,
        // which onFocusChange ties to focus.
        titleTv.marqueeRepeatLimit = -1
        // Only states 0, 1 and 2 set a label. Any other value leaves whatever text statusTv
        // already had, which matters when the row is bound again.
        when (video.playState) {
            0 -> statusTv.text = "回放"
            1 -> statusTv.text = "正在播放"
            2 -> statusTv.text = "抢先看"
        }
        // A playing row gets white texts with the playing animation when focused, and the selected
        // animation otherwise. An idle row gets white texts when focused, and color_FF26CFFF texts
        // otherwise.
        if (video.isPlaying) {
            if (isFocused) {
                startNormalAnimation()
            } else {
                startSelectedAnimation()
            }
        } else if (isFocused){
            resetPlayState()
        } else {
            resetSelectedState()
        }
    }

    fun setRandomEvent(listener: RandomItemListener) {
        randomEventListener = listener
    }

    fun resetPlayState() {
        titleTv.setTextColor(ResourceUtil.getColorSafe(R.color.white))
        statusTv.setTextColor(ResourceUtil.getColorSafe(R.color.white))
        // Stops the animation and drops its reference before the image is cleared.
        animationDrawable?.run {
            stop()
            animationDrawable = null
        }
        playIv.setImageDrawable(null)
        playIv.hideView()
    }

    fun resetSelectedState() {
        titleTv.setTextColor(ResourceUtil.getColorSafe(R.color.color_FF26CFFF))
        statusTv.setTextColor(ResourceUtil.getColorSafe(R.color.color_FF26CFFF))
        animationDrawable?.run {
            stop()
            animationDrawable = null
        }
        playIv.setImageDrawable(null)
        playIv.hideView()
    }

    fun startNormalAnimation() {
        titleTv.setTextColor(ResourceUtil.getColorSafe(R.color.white))
        statusTv.setTextColor(ResourceUtil.getColorSafe(R.color.white))
        playIv.setImageDrawable(ResourceUtil.getDrawableSafe(R.drawable.animation_random_text_playing))
        // The cast throws if the drawable resource is not an AnimationDrawable. The reference is
        // kept so a later reset can stop it.
        animationDrawable = playIv.drawable as AnimationDrawable
        animationDrawable?.start()
        playIv.showView()
    }


    fun startSelectedAnimation() {
        titleTv.setTextColor(ResourceUtil.getColorSafe(R.color.color_FF0090))
        statusTv.setTextColor(ResourceUtil.getColorSafe(R.color.color_FF0090))
        playIv.setImageDrawable(ResourceUtil.getDrawableSafe(R.drawable.animation_random_video_selected))
        animationDrawable = playIv.drawable as AnimationDrawable
        animationDrawable?.start()
        playIv.showView()
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Selecting the title on focus is what lets its marquee scroll.
        titleTv.isSelected = hasFocus
        if (hasFocus) {
            BackgroundUtil.setViewBackground(this,
                    DrawableFactory.createGradientDrawable(0F, GradientDrawable.Orientation.LEFT_RIGHT, 0xFFF19F02.toInt(), 0xFFFE7A00.toInt()))
            if (videoEntity?.isPlaying == true) {
                startNormalAnimation()
            } else {
                resetPlayState()
            }
        } else {
            BackgroundUtil.setViewBackground(this,null)
            if (videoEntity?.isPlaying == true) {
                startSelectedAnimation()
            } else {
                resetSelectedState()
            }
        }
    }

    override fun onClick(v: View?) {
        // Nothing happens until setData and setRandomEvent have both been called.
        videoEntity?.run { randomEventListener?.onVideoSelected(this) }
    }
}
