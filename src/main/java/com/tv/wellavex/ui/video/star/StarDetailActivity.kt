/*
 * Shows a star's detail page as a scrolling list of typed feed rows. On create or on a new intent,
 * it reads the star id from the intent and closes itself if the id is empty. Otherwise it builds
 * the list adapter and asks the injected presenter for details, passing a summary of the user's
 * VIP entries. The presenter answers through setFeedItems and setLoadingState. Row clicks come
 * back through the listener methods: a person opens another star page, the description opens an
 * intro dialog, and collect toggles go to the presenter.
 */
package com.tv.wellavex.ui.video.star

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.wellavex.provider.dal.net.http.entity.login.VipInfoEntity
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemType
import com.tv.wellavex.TV_application
import com.tv.wellavex.ui.base.BaseActivity
import com.tv.wellavex.ui.video.detail.event.CollcetionEvent
import com.tv.wellavex.ui.video.detail.view.BasePeopleItemView
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM
import com.tv.wellavex.ui.video.star.view.StarDetailHeadView

import app.event.EventBus
import app.zip.collection.CollectionUtils

import app.autosize.ScreenScaler
import app.playdetail.fouritem.FourItemRowFactory
import app.playdetail.fouritem.FourItemRowHolder
import app.playdetail.feed.PlayDetailListener
import app.playdetail.feed.star.StarDetailHeadAdapter
import app.playdetail.recommend.RecommendRowFactory
import app.video.detail.adapter.PlayDetailFeedList
import app.video.detail.people.PeopleListFactory
import app.video.detail.title.TitleHolderFactory
import app.base.list.SingleItemAdapter
import app.detail.plot.PlotIntroDialog

import kotlinx.android.synthetic.main.activity_star_detail.*

class StarDetailActivity : BaseActivity(), PlayDetailListener, FourItemRowHolder.OnPlayItemListener,
        BasePeopleItemView.OnPeopleItemClickListener, StarDetailHeadView.StarDetailHeaderListener {
    // Injected in onCreate; it must be set before attachView and before any request, or the
    // lateinit access throws.
    lateinit var presenter: StarDetailPresenter
    private lateinit var playDetailAdapter: PlayDetailFeedList
    private var starId: String = ""
    // This is not cleared between requests, so if user info is missing or its VIP list is empty,
    // the previous summary is sent again.
    private var vipSummary = ""
    // The loading state is broadcast as a CollcetionEvent rather than applied to a view in this
    // class.
    override fun setLoadingState(isShow: Boolean) {
        EventBus.getInstance().post(CollcetionEvent(isShow))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131427417)
        // Injection comes before attachView so that the presenter exists when it is attached.
        createViewerComponent().inject(this)
        presenter.attachView(this)
        starId = intent.getStringExtra(extra_id)
        if (starId.isEmpty()) {
            finish()
            return
        }
        initRecyclerView()
        requestData()
    }

    override fun onPlayItem(videoId: String, typeId: String) {
    }

    // Replaces the stored intent so later getIntent calls see the new star, then rebuilds the
    // adapter from scratch and reloads.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        starId = (intent?.getStringExtra(extra_id) ?: "").toString()
        if (starId.isEmpty()) {
            finish()
            return
        }
        setIntent(intent)
        initRecyclerView()
        requestData()
    }

    private fun requestData() {
        showLoading("")
        TV_application.getInstance().userInfo?.let { userInfoEntity ->
            val infoJson = userInfoEntity.getVipListJsonStr()
            // Parses the user's VIP JSON string into a list with VipInfoEntity elements.
            val vipInfoEntityList = Gson().fromJson<List<VipInfoEntity?>>(infoJson, object : TypeToken<List<VipInfoEntity?>?>() {}.type)
            if (!CollectionUtils.isEmpty(vipInfoEntityList)) {
                val stringBuilder = StringBuilder()
                // Joins the entries as category_expiry separated by commas; two entries A/10 and
                // B/20 give "A_10,B_20", with no comma after the last one.
                for (i in vipInfoEntityList.indices) {
                    val vipInfoEntity = vipInfoEntityList[i]
                    if (i < vipInfoEntityList.size - 1) {
                        stringBuilder.append(vipInfoEntity!!.category)
                                .append("_")
                                .append(vipInfoEntity.expiry)
                                .append(",")
                    } else {
                        stringBuilder.append(vipInfoEntity!!.category)
                                .append("_")
                                .append(vipInfoEntity.expiry)
                    }
                }
                vipSummary = stringBuilder.toString()
            }
        }
        // The request is sent even without user info, in which case it carries the empty or
        // earlier summary.
        presenter.requestStarDetail(starId, vipSummary)
    }

    private fun initRecyclerView() {
        ScreenScaler.applyLayoutSize(starDetailRv)
        starDetailRv.setInterval(150)
        starDetailRv.setItemMargin(ScreenScaler.scaleHeight(30))
        playDetailAdapter = PlayDetailFeedList()
        // Each feed VM reports its view type through getViewType, and the factories below are
        // keyed by the matching PlayDetailItemType code.
        playDetailAdapter.setTypeMapper(PlayDetailFeedVM::getViewType)
        playDetailAdapter.registerFactory(PlayDetailItemType.TITLE.code, TitleHolderFactory(this, playDetailAdapter))
        playDetailAdapter.registerFactory(PlayDetailItemType.STAR_HEADER.code, StarDetailHeadAdapter(this, playDetailAdapter, this))
        playDetailAdapter.registerFactory(PlayDetailItemType.RECOMMEND_SIX.code, RecommendRowFactory(this, playDetailAdapter))
        playDetailAdapter.registerFactory(PlayDetailItemType.RECOMMEND_FOUR.code, FourItemRowFactory(this, playDetailAdapter, this))
        playDetailAdapter.registerFactory(PlayDetailItemType.PEOPLE.code, PeopleListFactory(this, playDetailAdapter, this))
        val listAdapter = SingleItemAdapter.of(playDetailAdapter)
        starDetailRv.setAdapter(listAdapter)
        playDetailAdapter.registerAttachListener(starDetailRv)
    }

    // Replaces all items and redraws the whole list rather than updating only the changed rows.
    override fun setFeedItems(feedItemVMS: List<PlayDetailFeedVM>) {
        playDetailAdapter.setItems(feedItemVMS)
        playDetailAdapter.notifyDataSetChanged()
    }

    override fun onPeopleClick(name: String?, headbg: String?, id: String?) {
        // A null id is ignored; otherwise the same activity is launched for the clicked person.
        id?.let {
            StarDetailActivity.Launcher.start(this, id)
        }
    }


    override fun onDescriptionClick(text: String) {
        if (text.length > 0) {
            val intro = StringBuilder()
            // The range 0..7 is inclusive, so eight spaces indent the start of the intro; empty
            // text opens no dialog.
            for (i in 0..7)
                intro.append(" ")
            intro.append(text)
            val dialog = PlotIntroDialog(this, "明星简介", intro.toString())
            dialog.startBlur(this)
            dialog.show()
        }
    }

    override fun onCollectClick(starid: String, isColl: String) {
        presenter.updateCollectStatus(starid, isColl)
    }

    companion object Launcher {
        /**
         * This key is shared by start and by onCreate and onNewIntent when they read the star id.
         */
        const val extra_id = "id"

        fun start(context: Context?, starId: String) {
            val intent = Intent(context, StarDetailActivity::class.java)
            intent.putExtra(Launcher.extra_id, starId)
            context?.startActivity(intent)
        }
    }
}
