/*
 * Album screen: it reads the album and top ids from the launch intent, shows a loading view and
 * asks an AlbumPresenter to load the album. Results arrive through the LoadingCallback methods.
 * onVideosLoaded fills the horizontal recycler's adapter with the film list, using the collect
 * view as its header. onCollectInfoLoaded shows the header and sets its collected state. Selecting
 * the header reaches onCollectClick through CollectListener, which sends a collect or uncollect
 * request whose result goes to a CollectResultCallback holding the presenter.
 */
package com.tv.wellavex.ui.album;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tv.wellavex.R;
import com.tv.wellavex.api.ApiCallback;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.api.ApiClient2;
import com.tv.wellavex.bean.CollectInfoData;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.bean.VideosListData;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.customView.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.album.view.AlbumCollectView;
import com.tv.wellavex.ui.album.view.CollectListener;
import com.tv.wellavex.utils.stats.ClickEventReporter;
import com.tv.wellavex.view.EmptyViewHelper;

import java.util.List;

public class AlbumActivity extends BaseActivity implements LoadingCallback, CollectListener {
    /**
     * Extra keys shared by start and onCreate, so the launched activity reads exactly what start
     * wrote.
     */
    private static String extraAlbumAid = "EXTRA_ALBUM_AID";
    private static String extraAlbumTopId = "EXTRA_ALBUM_TOP_ID";
    String albumId;
    AlbumAdapter adapter;
    private ImageView backgroundImage;
    AlbumCollectView collectView;
    private EmptyViewHelper emptyHelper;
    private LoadingView loadingHelper;
    private RelativeLayout rootLayout;
    DalsariaHorizontalRecyclerView recyclerView;
    AlbumPresenter presenter;
    String topId;

    /**
     * Launch helper. onCreate reads these two extras, and either one stays null there if it is
     * missing.
     */
    public static void start(Context context, String albumId, String topId) {
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putExtra(extraAlbumAid, albumId);
        intent.putExtra(extraAlbumTopId, topId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        if (getIntent() != null) {
            this.albumId = getIntent().getStringExtra(extraAlbumAid);
            this.topId = getIntent().getStringExtra(extraAlbumTopId);
        }
        this.rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        app.autosize.ScaleFacade.scaleWidth(this.rootLayout);
        this.backgroundImage = (ImageView) findViewById(R.id.background_img);
        this.collectView = (AlbumCollectView) findViewById(R.id.collect_view);
        // The header reports selection back to this activity through onCollectClick. It starts as
        // not collected until onCollectInfoLoaded reports the real state.
        this.collectView.listener = this;
        this.collectView.setCollected(false);
        this.recyclerView = (DalsariaHorizontalRecyclerView) findViewById(R.id.recyclerview);
        this.recyclerView.setGridGap(app.autosize.ScaleFacade.scaleHeight(454));
        this.recyclerView.setGridMargin(app.autosize.ScaleFacade.scaleWidth(-16));
        this.recyclerView.setClipChildren(false);
        this.recyclerView.setClipToPadding(false);
        this.adapter = new AlbumAdapter();
        this.recyclerView.setAdapter(this.adapter);
        this.loadingHelper = new LoadingView(this);
        this.emptyHelper = new EmptyViewHelper(this);
        this.emptyHelper.setRetryListener(new RetryListener(this));
        showLoading();
        this.presenter = new AlbumPresenter(this);
        addPresenter(this.presenter);
        // albumId and topId are null here if the intent was null or lacked the extras, and they
        // are passed on as they are.
        this.presenter.loadAlbum(this.albumId, this.topId);
    }

    public final void showLoading() {
        this.loadingHelper.show(this.rootLayout);
    }

    @Override
    public final void onLoadFailed(String msg) {
        showLoading();
    }

    @Override
    public final void showEmpty() {
        this.emptyHelper.show(this.rootLayout);
    }

    @Override
    public final void hideLoading() {
        this.loadingHelper.hide(this.rootLayout);
    }

    public final void hideEmpty() {
        this.emptyHelper.hide();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key (code 4) on key-down finishes the activity directly and consumes the event,
        // so super never sees it.
        if (event.getAction() == 0 && event.getKeyCode() == 4) {
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onVideosLoaded(VideosListData data) {
        // A null result is ignored, leaving the loading or empty state that was already shown.
        if (data != null) {
            com.tv.wellavex.utils.ImageUtil.ImageLoadHelper.clearCache();
            com.alibaba.fastjson.b.a.a(data.getBgimg(), this.backgroundImage, 0);
            ApiClient2.requestAlbum(this.albumId, new ApiCallback());
            ClickEventReporter.reset();
            ClickEventReporter.report(data.getParam1());
            List<SearchDataBean> videos = data.getFilmlist();
            if (videos != null && !videos.isEmpty()) {
                // Trailing placeholder item when the album offers "view more".
                SearchDataBean endItem = new SearchDataBean();
                // The end marker is appended only to a non-empty list and only when viewmore is
                // exactly "1". A null or empty list reaches the adapter as it is.
                if ("1".equals(data.getViewmore())) {
                    endItem.setEnd(true);
                    videos.add(endItem);
                }
            }
            // The adapter gets the top id, the category name, the header and the data before
            // notifyDataSetChanged redraws it.
            this.adapter.setTopId(this.topId);
            this.adapter.setCatName(data.getCatName());
            this.adapter.setHeaderView(this.collectView);
            this.adapter.setData(videos);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCollectInfoLoaded(CollectInfoData data) {
        // The header is made visible (0) even when getItems() is null. Its collected state,
        // focusability, item id and key listener are set only when items are present, and type "1"
        // counts as collected.
        this.collectView.setVisibility(0);
        if (data.getItems() != null) {
            this.collectView.setCollected("1".equals(data.getItems().getType()));
            this.collectView.setFocusable(false);
            this.collectView.setItemId(this.albumId);
            this.collectView.setOnKeyListener(new CollectKeyListener(this));
        }
    }

    @Override
    public final void updateCollectState(boolean isCollect) {
        this.collectView.updateCollectState(isCollect);
    }

    @Override
    public final void onCollectClick() {
        ClickEventReporter.reset();
        ClickEventReporter.report("click_zhuanti_shoucang");
        AlbumPresenter albumPresenter = this.presenter;
        String aid = this.albumId;
        boolean isCollected = this.collectView.isCollected();
        // Sends action "2" when the album is already collected and "1" otherwise, so each click
        // asks for the opposite state. The callback receives the state from before the click.
        ApiClient.requestCollect("album_collect", aid, isCollected ? "2" : "1", new CollectResultCallback(albumPresenter, isCollected));
    }
}
