/*
 * Shows a video's details in a BlurDialog: onCreate adds the content layout, then bindHead fills
 * it from a PlayDetailItemHead. The title, score, info line and description are always written.
 * The tag, director and actor rows are hidden when their text is empty.
 */
package app.video.detail.fullscreen.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import app.anim.hideView
import app.anim.showView
import app.autosize.ScaleFacade
import app.base.ui.BlurDialog
import app.util.DrawableFactory
import app.util.ResourceUtil
import com.dalsaria.gonzalez.view.GonTextView
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemHead
import com.tv.wellavex.R

class FullScreenHeaderDialog(context: Context) : BlurDialog(context, 2131755213) {
    /**
     * The BlurDialog header is switched off at construction.
     */
    init {
        setHeaderVisible(false)
    }

    /**
     * Views are found with findViewById, so call this only after onCreate has added the layout.
     * Rows hidden by an earlier bind are shown again once their data is present.
     */
    @SuppressLint("SetTextI18n")
    fun bindHead(head: PlayDetailItemHead) {
        val title2 = findViewById<GonTextView>(R.id.dialogFullScreenVideoTitle)
        title2.text = head.title

        // Matches runs of spaces, so "Action  Drama" becomes "Action/Drama" in the category and
        // actor text.
        val infoDivideRegex = " +".toRegex()

        // 评分
        val score2 = findViewById<GonTextView>(R.id.dialogFullScreenVideoScore)
        score2.text = head.score + "分"
        // Both sizes pass through ScaleFacade.scaleHeight so the badge scales with the screen.
        score2.background = DrawableFactory.createStrokedRoundDrawable(
                ScaleFacade.scaleHeight(1),
                ResourceUtil.getColorSafe(2131034205),
                ResourceUtil.getColorSafe(2131034356),
                ScaleFacade.scaleHeight(8)
        )

        // tag
        if (head.tags == null || head.tags.isEmpty()) {
            val tag2 = findViewById<GonTextView>(R.id.dialogFullScreenVideoTag)
            hideView(tag2)
        } else {
            val tag2 = findViewById<GonTextView>(R.id.dialogFullScreenVideoTag)
            showView(tag2)
            tag2.text = head.tags
            // This is the same badge as the score, differing only in the first colour argument.
            tag2.background = DrawableFactory.createStrokedRoundDrawable(
                    ScaleFacade.scaleHeight(1),
                    ResourceUtil.getColorSafe(2131034203),
                    ResourceUtil.getColorSafe(2131034356),
                    ScaleFacade.scaleHeight(8)
            )
        }

        // 热度 年份 类别
        val info2 = findViewById<GonTextView>(R.id.dialogFullScreenVideoInfo)
        // The category is appended only when non-empty, so cat "Action Drama" adds " |
        // Action/Drama".
        info2.text = "热度" + head.hot + " | " + head.year
        val cat = head.cat
        if (!(cat == null || cat.isEmpty())) {
            info2.append(" | " + cat.replace(infoDivideRegex, "/"))
        }

        // 导演
        if (head.director == null || head.director.isEmpty()) {
            val directorView = findViewById<GonTextView>(R.id.dialogFullScreenVideoDirector)
            hideView(directorView)
        } else {
            val directorView = findViewById<GonTextView>(R.id.dialogFullScreenVideoDirector)
            showView(directorView)
            directorView.text = "导演：" + head.director
        }

        // 主演
        if (head.act == null || head.act.isEmpty()) {
            val actorView = findViewById<GonTextView>(R.id.dialogFullScreenVideoActor)
            hideView(actorView)
        } else {
            val actorView = findViewById<GonTextView>(R.id.dialogFullScreenVideoActor)
            showView(actorView)
            // Actors get the slash rewrite, while the director text is shown as given.
            actorView.text = "主演：" + head.act.replace(infoDivideRegex, "/")
        }

        // 描述
        val descView = findViewById<GonTextView>(R.id.fullScreenHeaderDesc)
        descView.text = head.desc
    }

    /**
     * Adds the layout whose views bindHead looks up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addContentLayout(2131427482)
    }

    companion object {
    }
}
