/*
 * Shows a leanback dialog along the start edge with three columns: menus, the contents of the
 * highlighted menu, and the videos of the focused content. All three read from the menus tree
 * passed to setupData. dispatchKeyEvent tracks which column has focus and moves focus left or
 * right. When a content has no videos yet, it asks the presenter to load them, and the presenter
 * replies through showContent, showEmpty or showTimeout. Two index triples are kept: focused*
 * follows the highlighted rows, and selected* marks the playing menu and content, which
 * onContentSelected compares against. setupData must run before the first show, because onCreate
 * builds the adapters at the selected indices.
 */
package app.main.random.member

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import app.event.EventBus
import app.base.ui.PresenterDialog
import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener2
import app.net.StatisticsApi
import app.main.random.factory.RandomItemListener
import app.main.random.factory.RandomPresenterImpl
import app.main.random.factory.RandomView
import random.dialog.adapter.DialogContentAdapter
import random.dialog.adapter.DialogMenuAdapter
import random.dialog.adapter.DialogVideoAdapter
import random.video.schedule.VideoScheduleTracker
import app.util.ToastUtils
import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam
import com.wellavex.provider.dal.net.http.entity.play.PlayRecordItem
import com.wellavex.provider.dal.net.http.entity.random.RandomContentEntity
import com.wellavex.provider.dal.net.http.entity.random.RandomMenuEntity
import com.wellavex.provider.dal.net.http.entity.random.RandomVideoEntity
import com.tv.wellavex.statistics.StatisticsHttpManager
import com.tv.wellavex.ui.base.event.RandomDialogClickEvent
import com.tv.wellavex.ui.base.event.RandomDialogVideoClickEvent
import com.tv.wellavex.ui.main.random.view.DialogContentItem
import com.tv.wellavex.ui.main.random.view.DialogMenuItem
import com.tv.wellavex.ui.video.detail.PlayDetailActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.dialog_random_item.*

/**
 * 节目单菜单对话框
 */
class RandomDialog @JvmOverloads constructor(context: Context, themeResId: Int = 2131755213)
    : PresenterDialog(context, themeResId), RandomView, RandomItemListener, OnChildSelectedListener2 {


    // Calls setupData before show() so that onCreate, which runs on the first show, builds the
    // adapters from these menus. The three indices become both the focused and the selected
    // positions.
    companion object Factory {
        fun show(context: Context, menus: MutableList<RandomMenuEntity>, focusedMenu: Int,
                 focusedContent: Int, focusedVideo: Int): RandomDialog {
            val randomNavMenuDialog = RandomDialog(
                    context)
            randomNavMenuDialog.setupData(menus, focusedMenu,
                                          focusedContent, focusedVideo)
            randomNavMenuDialog.show()
            return randomNavMenuDialog
        }
    }

    // Filled in onCreate by createComponent().inject(this), so it cannot be used before the dialog
    // is created; dispatchKeyEvent uses it to start the timeout or cancel a request.
    @Inject
     lateinit var presenter: RandomPresenterImpl

    private var menuAdapter: DialogMenuAdapter? = null
    private var contentAdapter: DialogContentAdapter? = null
    private var videoAdapter: DialogVideoAdapter? = null

    // Each menu holds a list of contents, and each content holds items (videos). showContent
    // appends loaded videos into this tree, so revisiting a content reuses them without another
    // request.
    private var menus: MutableList<RandomMenuEntity> = ArrayList()
    // contents holds the content list of the menu last highlighted in onChildSelected; videos
    // holds the list last put into the video column.
    private var contents: MutableList<RandomContentEntity> = ArrayList()
    private var videos: MutableList<RandomVideoEntity> = ArrayList()

    // selected* index the menu, content and video marked as playing; they stay -1 until setupData
    // sets them.
    private var selectedMenu: Int = -1
    private var selectedContent: Int = -1
    private var selectedVideo: Int = -1
    // focused* follow the rows under focus and are refreshed at the start of every key event in
    // dispatchKeyEvent.
    private var focusedMenu: Int = -1
    private var focusedContent: Int = -1
    private var focusedVideo: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before attachView, since presenter is a lateinit field.
        createComponent().inject(this)
        presenter.attachView(this)
        val window = window
        if (window != null) {
            // Width wraps content and height matches the parent, so the dialog sits
            // along the start edge.
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT)
            window.setGravity(Gravity.START)
            window.setWindowAnimations(2131755408)
        }
        setContentView(2131427492)
        // initViews runs after setContentView because it reaches the RecyclerViews through the
        // synthetic accessors of that layout.
        initViews()
    }


    override fun showMenus(menus: MutableList<RandomMenuEntity>) {
    }

    // Receives videos loaded for menuIndex/contentIndex. They are appended only when the content
    // id at that position still matches the loaded entity. The video column is opened only if
    // focus is still on that same row inside the content column; otherwise the data is just kept
    // for a later right press.
    override fun showContent(menuIndex: Int, contentIndex: Int, entity: RandomContentEntity) {
        if (entity.id == menus[menuIndex].list[contentIndex].id) {
            menus[menuIndex].list[contentIndex].items.addAll(entity.items)
        }

        if (focusedMenu == menuIndex && focusedContent == contentIndex) {
            if (dialogContentRv.hasFocus()) {
                val contentItem = dialogContentRv.focusedChild as DialogContentItem
                // contents is the list of the last highlighted menu, so with focusedMenu equal to
                // menuIndex this entry already carries the appended items.
                val itemList = contents[focusedContent].items.also {
                    VideoScheduleTracker.updatePlayStates(it)
                }
                videos = itemList
                videoAdapter?.setData(itemList)
                videoAdapter?.notifyDataSetChanged()
                // A negative index from findCurrentIndex falls back to row 0; for example, -1
                // scrolls to the top and 3 scrolls to row 3.
                focusedVideo = VideoScheduleTracker.findCurrentIndex(videos)
                if (focusedVideo < 0) {
                    dialogVideoRv.scrollToPosition(0)
                } else {
                    dialogVideoRv.scrollToPosition(focusedVideo)
                }

                dialogVideoRv.visibility = View.VISIBLE
                dialogVideoArrow.visibility = View.GONE
                dialogVideoRv.requestFocus()
                // Marks the content row and its menu row as selected so they stay highlighted
                // while focus sits in the video column.
                contentItem.setSelectedState()
                val menuItem = dialogMenuRv.findViewHolderForAdapterPosition(focusedMenu)?.itemView as? DialogMenuItem
                menuItem?.setSelectedState()
            }
        }
    }

    // Called by the presenter once the timer started on key release runs out; it just closes the
    // dialog.
    override fun showTimeout() {
        dismiss()
    }

    // Reports the hit, then compares focused with selected. Example: while menu 1/content 2 plays,
    // the user confirms menu 3/content 0. The flags on 1/2 and menu 1 are cleared, 3/0 and menu 3
    // are set, selected becomes 3/0 and the event is posted. Within the same menu, only the two
    // content flags change. Confirming the playing content only closes the dialog.
    override fun onContentSelected(entity: RandomContentEntity) {
        StatisticsApi.sendPlanHit(menus[focusedMenu].id, entity.id)
        // 判断是否选中了新一级
        if (focusedMenu != selectedMenu) {
            menus[selectedMenu].list[selectedContent].isPlaying = false
            menus[focusedMenu].list[focusedContent].isPlaying = true
            contentAdapter?.setData(menus[focusedMenu].list)
            contentAdapter?.notifyItemChanged(focusedContent)
            menus[selectedMenu].isPlaying = false
            menus[focusedMenu].isPlaying = true
            menuAdapter?.setData(menus)
            menuAdapter?.notifyItemChanged(selectedMenu)
            menuAdapter?.notifyItemChanged(focusedMenu)
            selectedMenu = focusedMenu
            selectedContent = focusedContent
            selectedVideo = focusedVideo
            postClickEvent()
        } else {
            if (focusedContent != selectedContent) {
                // 没有选中新一级，同时切换了播放内容，通知切换内容
                menus[focusedMenu].list[selectedContent].isPlaying = false
                menus[focusedMenu].list[focusedContent].isPlaying = true
                contentAdapter?.setData(menus[focusedMenu].list)
                contentAdapter?.notifyItemChanged(selectedContent)
                contentAdapter?.notifyItemChanged(focusedContent)
                selectedContent = focusedContent
                selectedVideo = focusedVideo
                postClickEvent()
            } else {
                // 都没有切换播放内容
                dismiss()
            }
        }
    }

    override fun onMenuSelected(entity: RandomMenuEntity) {

    }

    // Closes first, then branches on jumpType: "-1" shows a toast that jumping is not supported,
    // "0" opens the player, and any other value does nothing.
    override fun onVideoSelected(entity: RandomVideoEntity) {
        dismiss()
        when (entity.jumpType) {
            "-1" -> ToastUtils.showToast("暂不支持跳转")
            "0" -> playVideo(entity)
            else -> {
            }
        }
    }

    // Highlighting a menu row swaps the content column to that menu's list and stores it in
    // contents. The column scrolls back to the playing content only for the playing menu; any
    // other menu starts at the top. Content-row highlights need no handling here.
    override fun onChildSelected(parent: RecyclerView?, child: RecyclerView.ViewHolder?, firstIndex: Int, secondIndex: Int) {
        if (parent == dialogMenuRv) {
            val contentList = menus[firstIndex].list
            contents = contentList
            contentAdapter?.setData(contentList)
            contentAdapter?.notifyDataSetChanged()
            if (firstIndex == selectedMenu) {
                dialogContentRv.scrollToPosition(selectedContent)
            } else {
                dialogContentRv.scrollToPosition(0)
            }
        } else if (parent == dialogContentRv) {

        }
    }

    // Indexes menus with selectedMenu and selectedContent directly, so setupData must already have
    // set them. The content column takes focus first, and the arrow is shown as the hint for the
    // video column.
    fun initViews() {
        menuAdapter = DialogMenuAdapter(menus)
        dialogMenuRv.adapter = menuAdapter
        contentAdapter = DialogContentAdapter(menus[selectedMenu].list, this)
        dialogContentRv.adapter = contentAdapter
        val videoList = menus[selectedMenu].list[selectedContent].items.also {
            VideoScheduleTracker.updatePlayStates(it)
        }
        videoAdapter = DialogVideoAdapter(videoList, this)
        dialogVideoRv.adapter = videoAdapter
        dialogMenuRv.setOnChildViewHolderSelectedListener(this)
        dialogContentRv.setOnChildViewHolderSelectedListener(this)
        dialogMenuRv.scrollToPosition(selectedMenu)
        dialogContentRv.scrollToPosition(selectedContent)
        dialogContentRv.requestFocus()
        dialogVideoRv.scrollToPosition(selectedVideo)
        dialogVideoArrow.visibility = View.VISIBLE
    }

    // Resets both index triples to the given positions. Before onCreate the adapters are null, so
    // only the fields are stored. On a later call it also refreshes the three adapters, scrolls
    // each column to its row, and hides the video list behind the arrow.
    fun setupData(menus: MutableList<RandomMenuEntity>, focusedMenu: Int,
                          focusedContent: Int, focusedVideo: Int) {
        this.menus = menus
        this.focusedMenu = focusedMenu
        this.focusedContent = focusedContent
        this.focusedVideo = focusedVideo
        selectedMenu = focusedMenu
        selectedContent = focusedContent
        selectedVideo = focusedVideo
        if (menuAdapter != null) {
            menuAdapter?.setData(menus)
            menuAdapter?.notifyDataSetChanged()
            dialogMenuRv.scrollToPosition(this.focusedMenu)
        }
        if (contentAdapter != null) {
            contentAdapter?.setData(menus[this.focusedMenu].list)
            contentAdapter?.notifyDataSetChanged()
            dialogContentRv.scrollToPosition(this.focusedContent)
            dialogContentRv.requestFocus()
        }
        if (videoAdapter != null) {
            val videoList = menus[this.focusedMenu].list[this.focusedContent].items.also {
                VideoScheduleTracker.updatePlayStates(it)
            }
            videoAdapter?.setData(videoList)
            videoAdapter?.notifyDataSetChanged()
            dialogVideoRv.scrollToPosition(this.focusedVideo)
            dialogVideoRv.visibility = View.GONE
        }
        dialogVideoArrow?.visibility = View.VISIBLE
    }


    // Carries the playing indices, so selected* must be updated before calling.
    fun postClickEvent() {
        EventBus.getInstance().post(RandomDialogClickEvent(selectedMenu, selectedContent))
    }

    // Copies the selected position of whichever column has focus before handling the key, so the
    // branches below and later callbacks see the row the user is on. While showing, key down
    // cancels any pending presenter request and key up starts the timeout. Left moves focus back
    // one column and hides the video list; right moves forward. Handled keys return true, and
    // other keys fall through to the default dispatch.
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (dialogMenuRv.hasFocus()) {
            focusedMenu = dialogMenuRv.selectedPosition
        }
        if (dialogContentRv.hasFocus()) {
            focusedContent = dialogContentRv.selectedPosition
        }
        if (dialogVideoRv.hasFocus()) {
            focusedVideo = dialogVideoRv.selectedPosition
        }
        if (KeyEvent.ACTION_UP == event.action) {
            if (isShowing) {
                presenter.startTimeout()
            }
        }
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (isShowing) {
                presenter.disposeRequest()
            }
            val menuItem: DialogMenuItem
            val contentItem: DialogContentItem
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> if (dialogVideoRv.hasFocus()) {
                    dialogContentRv.requestFocus()
                    dialogVideoRv.visibility = View.GONE
                    dialogVideoArrow.visibility = View.VISIBLE
                    return true
                } else if (dialogContentRv.hasFocus()) {
                    dialogMenuRv.requestFocus()
                    dialogVideoRv.visibility = View.GONE
                    dialogVideoArrow.visibility = View.VISIBLE
                    return true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> if (dialogMenuRv.hasFocus()) {
                    menuItem = dialogMenuRv.focusedChild as DialogMenuItem
                    // Focus enters the content column only if it has rows; the key is consumed
                    // either way.
                    if (contentAdapter?.itemCount ?: 0 > 0) {
                        dialogContentRv.requestFocus()
                        menuItem.setSelectedState()
                    }
                    return true
                } else if (dialogContentRv.hasFocus()) {
                    contentItem = dialogContentRv.focusedChild as DialogContentItem
                    // Videos are loaded lazily. A null or empty list sends a request whose reply
                    // arrives in showContent or showEmpty; otherwise the cached list is shown at
                    // once.
                    if (menus[focusedMenu].list[focusedContent].items.isNullOrEmpty()) {
                        loadVideos(contents[focusedContent].id)
                    } else {
                        val itemList = contents[focusedContent].items.also {
                            VideoScheduleTracker.updatePlayStates(it)
                        }
                        videos = itemList
                        videoAdapter?.setData(itemList)
                        videoAdapter?.notifyDataSetChanged()
                        focusedVideo = VideoScheduleTracker.findCurrentIndex(videos)
                        if (focusedVideo < 0) {
                            dialogVideoRv.scrollToPosition(0)
                        } else {
                            dialogVideoRv.scrollToPosition(focusedVideo)
                        }
                        dialogVideoRv.visibility = View.VISIBLE
                        dialogVideoArrow.visibility = View.GONE
                        dialogVideoRv.requestFocus()
                        contentItem.setSelectedState()
                    }
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    // Shows the toast only if focus is still on the requested row inside the content column, so a
    // late reply for a row the user has left stays silent.
    override fun showEmpty(firstIndex: Int, secondIndex: Int) {
        if (focusedMenu == firstIndex && focusedContent == secondIndex) // 请求完成后，如果焦点仍在二级标题
        {
            if (dialogContentRv.hasFocus())
                ToastUtils.showToast("暂无节目单") // 已无节目单
        }
    }


    // Sends the focused indices so the reply can be matched against focus in showContent and
    // showEmpty.
    fun loadVideos(programId: String) {
        presenter.loadContent(focusedMenu, focusedContent, programId)
    }

    /**
     * 播放视频
     */
    fun playVideo(entity: RandomVideoEntity) {
        // Without jumpConfig there is nothing to build the jump from, so an error toast is shown
        // instead.
        if (entity.jumpConfig == null) {
            ToastUtils.showToast("播放参数有误")
            return
        }
        EventBus.getInstance().post(RandomDialogVideoClickEvent())
        // Builds the jump from jumpConfig's episode, tv and album ids, starting at time 0 with
        // isTvod 0. It is wrapped in a JumpConfig of type 5 inside a PlayRecordItem for
        // PlayDetailActivity.
        val param = IQiyiJumpParam()
        param.setPlayEpisode(entity.jumpConfig!!.ep_id)
        param.setTvId(entity.jumpConfig!!.episodeId)
        param.setAlbumId(entity.jumpConfig!!.videoId)
        param.setPlayStartTime(0L)
        param.setIsTvod(0)
        param.setVideoId(entity.aid)
        val jump = com.wellavex.provider.dal.net.http.entity.jump.JumpConfig()
        jump.setParam(param)
        jump.setType(5)
        val recordItem = PlayRecordItem()
        recordItem.setAid(entity.aid)
        recordItem.recordJump = jump
        PlayDetailActivity.start(context, entity.aid, recordItem)
        // 统计
        val params = ArrayMap<String, String>()
        // The statistics use focusedMenu and contents[focusedContent], the rows the video was
        // picked under, which may differ from the playing selection.
        params["function"] = "rotation"
        params["nav_id"] = menus[focusedMenu].id
        params["nav_name"] = menus[focusedMenu].title
        params["sec_id"] = contents[focusedContent].id
        params["sec_name"] = contents[focusedContent].title
        params["content_id"] = entity.aid
        params["content_name"] = entity.title
        StatisticsHttpManager.getInstance().reportAction("dbys_home_nav", "click",
                               System.currentTimeMillis(), params)
    }
}
