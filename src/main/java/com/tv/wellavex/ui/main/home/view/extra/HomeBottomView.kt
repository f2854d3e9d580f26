/*
 * A bottom overlay strip that shows one tag, chosen from a custom tag, an episode text or a score,
 * followed by a brief introduction. The whole strip hides when all four inputs are null or blank.
 * The black-to-transparent gradient background appears only when an introduction is present. Child
 * views are looked up through findCachedView.
 */
package com.tv.wellavex.ui.main.home.view.extra

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.anim.hide
import app.anim.show
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.autosize.ScreenScaler
import com.tv.wellavex.R
import com.ixraren.ottplayer.R as PlayerR
import com.tv.wellavex.common.view.baseView.TextViewRemovePadding

class HomeBottomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(2131427724, this)
        ScreenScaler.scaleViewTree(this)
        // Full width, with a fixed height of 28 * 3 = 84 handed to ScreenScaler.
        ScreenScaler.setLayoutSize(this, ViewGroup.LayoutParams.MATCH_PARENT, 28 * 3)
        val createGradientDrawable = DrawableFactory.createGradientDrawable(0f, GradientDrawable.Orientation.BOTTOM_TOP, ResourceUtil.getColorSafe(PlayerR.color.black), ResourceUtil.getColorSafe(PlayerR.color.transparent))
        background = createGradientDrawable
        var tvBgDrawable = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(2131034361), ScreenScaler.scaleWidth(6).toFloat())
        findCachedView<TextViewRemovePadding>(R.id.bottomEpisodeTag).background = tvBgDrawable
    }

    fun setData(customizeStr: String?, episodeTv: String?, score: String?,briefIntroduction:String?) {
        if (customizeStr.isNullOrBlank() && episodeTv.isNullOrBlank() && score.isNullOrBlank() && briefIntroduction.isNullOrBlank()){
            hide()
            return
        }
        show()
        // The color is reset on every call because the score branch changes it, and a reused view
        // would otherwise keep the score color.
        findCachedView<TextViewRemovePadding>(R.id.bottomEpisodeTag).setTextColor(ResourceUtil.getColorSafe(PlayerR.color.white))
        //优先级为 customizeTag > playEpisode >score
        var episodeContent = if (!customizeStr.isNullOrEmpty()){
            customizeStr
        }else if (!episodeTv.isNullOrEmpty()){
            episodeTv
        }else if (!score.isNullOrEmpty()){
            findCachedView<TextViewRemovePadding>(R.id.bottomEpisodeTag).setTextColor(ResourceUtil.getColorSafe(2131034194))
            score
        }else{
            ""
        }
        //进行显示和隐藏
        if (episodeContent.isNullOrBlank()){
            findCachedView<TextViewRemovePadding>(R.id.bottomEpisodeTag).hide()
        }else{
            findCachedView<TextViewRemovePadding>(R.id.bottomEpisodeTag).text = episodeContent
            findCachedView<TextViewRemovePadding>(R.id.bottomEpisodeTag).show()
        }
        //判断当前的两个为 简介是否存在， 为了方面显示|三杠符号
        if (!briefIntroduction.isNullOrBlank()){
            // The gradient is set again here because the no-introduction branch clears the
            // background. With the tag visible, introduction "abc" becomes "|  abc".
            background = DrawableFactory.createGradientDrawable(0f, GradientDrawable.Orientation.BOTTOM_TOP, ResourceUtil.getColorSafe(PlayerR.color.black), ResourceUtil.getColorSafe(PlayerR.color.transparent))
            findCachedView<TextViewRemovePadding>(R.id.bottomBriefTv).text = if (findCachedView<TextViewRemovePadding>(R.id.bottomEpisodeTag).visibility == View.VISIBLE) {
                "|  $briefIntroduction"
            } else {
                briefIntroduction
            }
        }else{
            findCachedView<TextViewRemovePadding>(R.id.bottomBriefTv).text = ""
            background = null
        }
    }

    /**
     * Created on first lookup and keyed by view id.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * A cached view is returned without a new lookup. A null result is stored too, so the next
     * call falls back to findViewById again. The cast to T is unchecked.
     */
    fun <T : View?> findCachedView(viewId: Int): T {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var result: View? = null
        result = viewCache!![viewId] ?: findViewById(viewId)
        viewCache!![viewId] = result
        return result as T
    }
}
