/*
 * Shows one video album as a list of categories, an episode list for the selected category, a
 * player frame and a collect icon. onCreate attaches the presenter and asks it for album and
 * collect data, which come back through showAlbumData and showCollectInfo. Two index pairs are
 * kept apart: selectedClassIndex is the category being browsed, while playingClassIndex and
 * playingInfoIndex point at the episode playing. The isPlaying flags on the data items mirror
 * those indices, and updatePlayingState moves them. onPlayCompleted advances through episodes,
 * then categories, then wraps to the start, and the key and focus handlers route D-pad moves
 * between the lists, the player frame and the collect icon.
 */
package com.tv.wellavex.ui.video.album.newAlbum

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalsaria.gonzalez.layout.GonFrameLayout
import com.dalsaria.gonzalez.view.GonImageView
import com.dalsaria.gonzalez.view.GonTextView
import com.norlelor.sdk.player.ISdkError
import com.wellavex.provider.bll.interactor.comb.album.CollectInfoComb
import com.wellavex.provider.dal.net.http.entity.video.detail.JumpConfig
import com.wellavex.provider.dal.net.http.response.album.NewAlbumData
import com.wellavex.provider.dal.net.http.response.album.NewAlbumDetail
import com.wellavex.provider.dal.net.http.response.album.NewAlbumInfo
import com.tv.wellavex.R
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView
import com.tv.wellavex.statistics.StatisticsHttpManager
import com.tv.wellavex.ui.base.BaseActivity
import com.tv.wellavex.ui.thirdplay.iqiyi.view.IQiyiPlayVideoView
import com.tv.wellavex.ui.video.IQIYIVideoView
import com.tv.wellavex.ui.video.album.newAlbum.view.ItemNewAlbumTitleView
import app.net.LoggingCallback
import app.net.StatisticsApi
import app.anim.lazyWhen
import app.anim.resolveLazy as lazyWhenElse
import app.anim.showView as visible
import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener2
import app.crypto.PlayStats
import app.player.setting.presenter.VideoPlaySettingDialog
import app.album.mvp.AlbumView
import app.album.mvp.NewAlbumPresenter
import app.album.mvp.adapter.AlbumAdapter
import app.album.mvp.adapter.TitleAdapter
import app.video.detail.divider.ItemDivider
import app.util.DrawableFactory
import app.util.ResourceUtil as ResUtil
import app.util.ToastUtils
import app.util.view.BackgroundUtil
import app.util.image.ImageLoader
import app.autosize.ScreenScaler
import kotlinx.android.synthetic.main.activity_new_album.*
import java.util.UUID

/**
 * 新专辑页面
 */

class NewAlbumActivity : BaseActivity(),
        AlbumView,
        BaseGridView.OnUnhandledKeyListener,
        AlbumAdapter.OnAlbumClickListener,
        View.OnFocusChangeListener,
        View.OnClickListener,
        View.OnKeyListener,
        IQiyiPlayVideoView.PlayEventListener
{
    // Must be set by the inject call in onCreate before attachView runs; the two adapters are
    // assigned in initViews, so any use before that throws.
    lateinit var newAlbumPresenter: NewAlbumPresenter
    lateinit var albumClassAdapter: TitleAdapter
    lateinit var albumListAdapter: AlbumAdapter
    // Stays null until showAlbumData receives a non-empty list; the selection listeners use ?.run
    // so they do nothing before then.
    private var filmList: List<NewAlbumDetail>? = null
    // Can differ from playingClassIndex when the user browses another category while an episode
    // keeps playing; updatePlayingState compares the two to decide which flags to move.
    private var selectedClassIndex = 0 //当前选中的专辑分类
    private var playingClassIndex = 0 //当前播放的专辑分类
    // Index into filmList[playingClassIndex].list, not into whatever list albumListAdapter
    // currently shows.
    private var playingInfoIndex = 0  //当前播放的专辑分集
    private var videoView: IQIYIVideoView? = null
    // Chooses the icon in updateCollectIcon and is sent to the presenter on click.
    private var collected = false //是否收藏
    private var albumId = ""
    private var menuDialog: VideoPlaySettingDialog? = null
    private var jumpConfig: JumpConfig? = null
    // Set in onPause, cleared in onResume and read back through isPaused.
    private var paused = false

    // The layout is set first so the view references resolve, and the presenter is attached before
    // initData starts loads so its callbacks have a view; albumId is read in initData, so
    // initStatistics must come after it.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_album)
        createViewerComponent().inject(this)
        newAlbumPresenter.attachView(this)
        showLoading("")
        initViews()
        initData()
        initStatistics()
    }

    private fun initViews()
    {
        findViewById<GonImageView>(R.id.collectIv).run {
            onFocusChangeListener = this@NewAlbumActivity
            setOnClickListener(this@NewAlbumActivity)
            setOnKeyListener(this@NewAlbumActivity)
        }

        findViewById<GonTextView>(R.id.videoTitle).run {
            setOnClickListener(this@NewAlbumActivity)
        }

        // The white stroke background is the frame's focus border; onFocusChange shows it only
        // while the frame has focus.
        findViewById<GonFrameLayout>(R.id.videoFrame).run {
            onFocusChangeListener = this@NewAlbumActivity
            setOnClickListener(this@NewAlbumActivity)
            BackgroundUtil.setBackground(this, DrawableFactory.createWhiteStrokeDrawable(this@NewAlbumActivity))
        }

        //视频分类
        albumClassAdapter = TitleAdapter()
        albumTitleList.adapter = albumClassAdapter
        albumClassAdapter.setListener(object : TitleAdapter.OnTitleClickListener {
            // Outside touch mode the child-selected listener below already switches the category
            // as the D-pad moves, so a click only acts in touch mode. Either path only changes
            // what is browsed; playback stays unchanged until an episode is clicked.
            override fun onItemClick(position: Int) {
                //仅在触摸模式下由点击切换分类
                if (ResUtil.isInTouchMode()) {
                    albumTitleList.selectedPosition = position
                    selectedClassIndex = position
                    filmList?.run {
                        albumListAdapter.setData(this[position].list)
                    }
                }
            }
        })
        albumTitleList.setOnUnhandledKeyListener(this)
        albumTitleList.setOnChildViewHolderSelectedListener(object : OnChildSelectedListener2 {
            override fun onChildSelected(parent: RecyclerView?, view: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
                filmList?.run {
                    selectedClassIndex = position
                    albumListAdapter.setData(this[position].list)
                }
            }
        })

        ScreenScaler.setLayoutSize(albumInfoList, 603, 940)
        albumListAdapter = AlbumAdapter()
        albumInfoList.addItemDecoration(ItemDivider(this, LinearLayoutManager.VERTICAL))
        albumInfoList.adapter = albumListAdapter
        albumListAdapter.setListener(this)
        // D-pad right from a non-empty episode list moves focus to the player frame and consumes
        // the key; any other case returns false so default handling continues.
        albumInfoList.setOnUnhandledKeyListener(object : BaseGridView.OnUnhandledKeyListener {
            override fun onUnhandledKey(keyEvent: KeyEvent?): Boolean {
                val data = albumListAdapter.getData()
                if (data.isNullOrEmpty()) {
                    return false
                }
                if (albumInfoList.hasFocus()) {
                    if (keyEvent!!.action == KeyEvent.ACTION_DOWN) {
                        when (keyEvent.keyCode) {
                            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                                // An INVISIBLE view cannot take focus, and the frame is INVISIBLE
                                // whenever it is unfocused, so it is made visible before
                                // requestFocus.
                                videoFrame.visible()
                                videoFrame.requestFocus()
                                return true
                            }
                        }
                    }
                }
                return false
            }
        })
    }

    private fun initData()
    {
        // Stats are cleared before the first play of this screen, and albumId comes from the extra
        // written by start.
        PlayStats.reset()
        albumId = intent.getStringExtra("albumId")
        newAlbumPresenter.loadAlbumData(albumId, "3")
        newAlbumPresenter.loadCollectInfo(albumId)
    }

    private fun initStatistics()
    {
        StatisticsApi.requestAlbumVisit(albumId, LoggingCallback<Any>())
        PlayStats.statsType = "3"
    }

    // Example: three categories give adjustLayout(false) with the category list shown; with both
    // indices at 0 the first episode of category 0 starts, and the episode list shows category 0.
    // An empty or null list only shows a toast and leaves filmList null.
    override fun showAlbumData(albumData: NewAlbumData)
    {
        dismissLoading()
        if (albumData.filmlist == null || albumData.filmlist.isEmpty()) {
            ToastUtils.showToast("暂无数据")
            return
        }
        adjustLayout(albumData.filmlist.size == 1)
        //加载背景图
        ImageLoader.load(albumData.bgimg, newAlbumBg, R.drawable.ic_def_album_bg)

        if (albumData.filmlist.isNullOrEmpty()) return
        filmList = albumData.filmlist
        //播放列表的第一个视频
        filmList!![selectedClassIndex].run {
            isPlaying = true
            if (!list.isNullOrEmpty()) {
                list[playingInfoIndex].isPlaying = true
                playVideo(list[playingInfoIndex])
            }
        }

        //加载数据
        albumClassAdapter.setData(albumData.filmlist.toMutableList())
        albumListAdapter.setData(albumData.filmlist[0].list)
    }

    override fun showCollectInfo(result: CollectInfoComb)
    {
        // The icon stays hidden until collect info arrives; type "1" means collected and any other
        // value means not collected.
        collectIv.visible()
        val collectInfoResponse = result.data
        collected = collectInfoResponse.type == "1"
        updateCollectIcon(collected)
    }

    override fun onClick(v: View)
    {
        when (v) {
            collectIv -> {
                // The presenter receives the current state and reports back through setCollected.
                newAlbumPresenter.setCollectStatus(albumId, collected)
            }

            videoFrame -> {
                videoView?.requestFocusView(albumInfoList)
            }

            videoTitle -> {
                videoView?.requestFocusView(albumInfoList)
            }
        }
    }

    // position indexes the list shown for selectedClassIndex, so updatePlayingState's default
    // arguments compare the playing category with the browsed one.
    override fun onItemClick(position: Int, info: NewAlbumInfo)
    {
        playVideo(info)
        updatePlayingState(position)
    }

    // The player is created on the first play and reused; its layers and listener are attached
    // only once.
    private fun playVideo(info: NewAlbumInfo)
    {
        if (videoView == null) {
            videoView = IQIYIVideoView(this)
            videoView?.run {
                addTopLayer(videoContainer)
                addBottomLayer(fullFrame)
                setPlayListener(this@NewAlbumActivity)
            }
        }

        // This keeps a reference to the item's own config object, so writing aid and cid also
        // changes the object held by info; a null config is passed to play unchanged.
        jumpConfig = info.jumpConfig //播放视频
        videoTitle.text = info.desc
        jumpConfig?.let {
            it.aid = info.aid
            it.cid = info.cid
        }
        videoView!!.run {
            setVideoName(info.desc)
            play(jumpConfig)
        }
        // Each play gets a fresh session id before the start report is sent.
        PlayStats.sessionId = UUID.randomUUID().toString()
        StatisticsHttpManager.getInstance().reportPlayStart()
    }

    // Example: category 0 episode 2 is playing and the user browses category 1 and clicks episode
    // 0. Category flags 0 and 1 flip, filmList[0].list[2] is cleared and filmList[1].list[0] is
    // set, then playingInfoIndex becomes 0 and playingClassIndex becomes 1. Within one category
    // the flags are flipped through the adapter's data instead.
    private fun updatePlayingState(position: Int, oldClassPosition: Int = playingClassIndex, newClassPosition: Int = selectedClassIndex)
    {
        if (oldClassPosition != newClassPosition) {
            //如果切换了播放列表
            (albumClassAdapter.getData()[oldClassPosition] as NewAlbumDetail).isPlaying = false
            (albumClassAdapter.getData()[newClassPosition] as NewAlbumDetail).isPlaying = true
            albumClassAdapter.notifyDataSetChanged()
            filmList!![oldClassPosition].list?.get(playingInfoIndex)?.isPlaying = false
            filmList!![newClassPosition].list?.get(position)?.isPlaying = true
        } else {
            (albumListAdapter.getData()[playingInfoIndex] as NewAlbumInfo).isPlaying = false
            (albumListAdapter.getData()[position] as NewAlbumInfo).isPlaying = true
        }
        // The old row is always refreshed; the new row is refreshed only in touch mode.
        albumListAdapter.notifyItemChanged(playingInfoIndex) //去掉旧的itemView的播放状态
        if (ResUtil.isInTouchMode()) {
            albumListAdapter.notifyItemChanged(position) //设置新选择的itemView的播放状态
        }
        playingInfoIndex = position  //更新当前正在播放的集合
        playingClassIndex = newClassPosition
    }

    // Four drawables are chosen by collected state and focus: the normal variant while focused,
    // the light one otherwise.
    private fun updateCollectIcon(isCollected: Boolean, hasFocus: Boolean = false) {
        if (isCollected) {
            if (hasFocus) {
                collectIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_video_album_collected_normal))
            } else {
                collectIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_video_album_collected_light))
            }
        } else {
            if (hasFocus) {
                collectIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_video_album_uncollect_normal))
            } else {
                collectIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_video_album_uncollect_light))
            }
        }
    }

    // While the frame is focused its border shows and the title turns black on white; losing focus
    // hides the border and restores the title colors.
    override fun onFocusChange(v: View, hasFocus: Boolean)
    {
        when (v) {
            collectIv -> updateCollectIcon(collected, hasFocus)

            videoFrame -> {
                if (hasFocus) {
                    videoFrame.visibility = View.VISIBLE
                    videoTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                    videoTitle.setTextColor(ContextCompat.getColor(this, R.color.black))
                } else {
                    videoFrame.visibility = View.INVISIBLE

                    videoTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.video_list_title_bg))
                    videoTitle.setTextColor(ContextCompat.getColor(this, R.color.white))
                }
            }
        }
    }

    // Each call flips the stored state, and the icon is redrawn with the current focus so the
    // focused or unfocused variant matches.
    override fun setCollected(collected: Boolean) {
        this.collected = !this.collected
        updateCollectIcon(this.collected, collectIv.hasFocus())
    }

    // isOdd is true when the album has exactly one category. In that case the category list is
    // hidden and the player is enlarged, and focus then goes to the episode list; otherwise the
    // category list is shown and gets focus.
    private fun adjustLayout(isOdd: Boolean)
    {
        if (isOdd) {
            //隐藏 专辑的专辑分类列表 & 调整选集列表 & 调整播放器个信息的样式 & 调整其焦点
            ScreenScaler.setLayoutMargins(albumTitleList, 1, 940, 78, 84)
            albumTitleList.visibility = View.INVISIBLE
            videoFrame.setGonHeight(793)
            videoFrame.setGonWidth(1109)
            videoFrame.setGonMarginTop(190)
            videoContainer.setGonHeight(621)
            videoContainer.setGonWidth(1101)
            videoTitle.setGonHeight(164)
            videoTitle.setGonWidth(1101)
            videoTitle.setGonTextSize(44)
        } else {
            ScreenScaler.setLayoutMargins(albumTitleList, 216, 940, 78, 84)
            albumTitleList.visible()
        }
        albumInfoList.visible()
        videoContainer.visible()
        videoTitle.visible()
        providerIv.visible()

        isOdd.lazyWhen {
            albumInfoList.requestFocus()
        }.lazyWhenElse {
            albumTitleList.requestFocus()
        }
    }

    override fun showRecommendSetting() {
        // The dialog is created lazily and reused. showRecommendSetting opens it on the "recommend" tab and
        // release opens it on "definition".
        if (menuDialog == null) {
            menuDialog = VideoPlaySettingDialog(this, 1)
        }
        menuDialog!!.setCurrentTab("recommend")
        menuDialog!!.show()
    }

    override fun release() {
        if (menuDialog == null) {
            menuDialog = VideoPlaySettingDialog(this, 1)
        }
        menuDialog!!.setCurrentTab("definition")
        menuDialog!!.show()
    }

    override fun onStarted() {

    }

    override fun onAdStarted() {

    }

    override fun onAdEnded() {

    }

    override fun onError(iSdkError: ISdkError?) {

    }

    override fun onPlayCompleted() {
        // Example: category 0 has 3 episodes and episode 2 ends, so 3 < 3 fails; if there are two
        // categories, episode 0 of category 1 starts through updatePlayingState(0, 0, 1).
        if (playingInfoIndex + 1 < filmList!![playingClassIndex].list!!.size) {
            //如果还有更多剧集的话，播放同一个类别的下一个剧集
            playVideo(filmList!![playingClassIndex].list!![playingInfoIndex + 1])
            filmList!![playingClassIndex].list!![playingInfoIndex].isPlaying = false
            albumListAdapter.notifyItemChanged(playingInfoIndex)
            // The pre-increment moves playingInfoIndex between the two row refreshes, so the old
            // row and then the new row are redrawn.
            filmList!![playingClassIndex].list!![++playingInfoIndex].isPlaying = true
            albumListAdapter.notifyItemChanged(playingInfoIndex)
        } else if (playingClassIndex + 1 < filmList!!.size) {
            //如果没有更多剧集，但还有更多类别的话，播放下一个类别的第一个剧集
            val newClassList = filmList!![playingClassIndex + 1].list
            // An empty next category ends auto-advance without playing anything.
            if (newClassList.isNullOrEmpty()) return
            playVideo(newClassList[0])
            updatePlayingState(0, playingClassIndex, playingClassIndex + 1)
        } else {
            //没有更多剧集了，也没有更多类别了，直接播放第一个类别的第一个剧集
            try {
                selectedClassIndex = 0
                playVideo(filmList!![0].list!![0])
                updatePlayingState(0, playingClassIndex, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Every key goes to the player first; its result is ignored, so normal dispatch always
        // follows.
        videoView?.handleKeyEvent(event)
        return super.dispatchKeyEvent(event)
    }

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && v.id == R.id.collectIv) {
            // D-pad down from the collect icon jumps to the player frame, made visible first so it
            // can take focus.
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                videoFrame.visible()
                videoFrame.requestFocus()
                return true
            }
        }
        return false
    }

    override fun onPause() {
        super.onPause()
        paused = true
        videoView?.pausePlayback()
        StatisticsHttpManager.getInstance().onPlayPause()
    }

    override fun onResume() {
        super.onResume()
        paused = false
        videoView?.resumeIfVisible()
    }

    override fun onBackPressed()
    {
        // When togglePlayPause returns true the back press is consumed and the dialog and activity
        // stay.
        if (videoView != null && videoView!!.togglePlayPause())
            return

        if (menuDialog != null) {
            // Event subscriptions are dropped before dismissal so a discarded dialog receives no
            // more events.
            menuDialog?.unsubscribeEvents()
            menuDialog?.dismiss()
            // Dropping the reference makes showRecommendSetting or release build a new dialog next time.
            menuDialog = null
        }
        super.onBackPressed()
    }

    override fun onUnhandledKey(keyEvent: KeyEvent?): Boolean {
        val data = albumClassAdapter.getData()
        if (data.isNullOrEmpty()) {
            return false
        }
        if (albumTitleList.hasFocus()) {
            if (keyEvent != null && keyEvent.action == KeyEvent.ACTION_DOWN) {
                when (keyEvent.keyCode) {
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        // The focused child is cast directly to ItemNewAlbumTitleView. Focus moves
                        // to the episodes only when the list has items, but the key is consumed
                        // either way, so with an empty list focus stays on the category.
                        val itemNewAlbumTitleView = albumTitleList.focusedChild as ItemNewAlbumTitleView
                        if (albumListAdapter.itemCount > 0) {
                            albumInfoList.requestFocus()
                            itemNewAlbumTitleView.setSelectedState()
                        }
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun isPaused(): Boolean
    {
        return paused
    }

    // The screen saver is never allowed on this screen.
    override fun canShowScreenSaver(): Boolean {
        return false
    }

    companion object {
        /**
         * Stores albumId under the key that initData reads and returns the same context that was
         * passed in.
         */
        fun start(context: Context, albumId: String): Context {
            val welcomeIntent = Intent(context, NewAlbumActivity::class.java)
            welcomeIntent.putExtra("albumId", albumId)
            context.startActivity(welcomeIntent)
            return context
        }
    }
}
