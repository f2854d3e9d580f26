/*
 * Shows one album as a horizontal list of videos over a background image. onCreate reads the album
 * id, top id, request tag, row and position from the intent, then sets up the views and calls
 * loadAlbumList. loadAlbumList shows a loading view and sends the album-list request.
 * showAlbumData takes parsed VideosListData, reports it, and hands its film list to the adapter.
 * The collect state is requested through loadCollectInfo, the overlay is shown or hidden on
 * request, and Back finishes the activity.
 */
package com.tv.wellavex.activity;

import android.os.Bundle;
import android.support.v4.os.SizeScaler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalsaria.lib.image.ImageFetcher;
import com.report.core.ParamReporter;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.adapter.AlbumAdapter;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.bean.VideosListData;
import com.tv.wellavex.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.net.ApiUrls;
import com.tv.wellavex.net.HttpHelper;
import com.tv.wellavex.parser.AlbumListParser;
import app.install3.DeviceIdUtil;
import com.tv.wellavex.utils.PrefKeys;
import com.tv.wellavex.utils.SpUtil;
import com.tv.wellavex.utils.StatsUtil;
import com.tv.wellavex.view.AlbumCollectView;
import com.tv.wellavex.view.OverlayView;

import base.activity.BaseActivity;
import base.view.LoadingView;
import record.position.cache.PositionRecorder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumActivity extends BaseActivity {
    DalsariaHorizontalRecyclerView albumRecyclerView; //专辑视频列表
    String albumId,topId,tag,row;
    /**
     * Set to -1 when the intent has no position extra, and left at 0 when there is no intent at
     * all.
     */
    int position;
    AlbumAdapter adapter;
    ImageView bigBgImage; //整体背景
    LoadingView loadingView;
    private OverlayView overlay;
    private RelativeLayout rootLayout;
    AlbumCollectView collectView;//专辑收藏图片

    //显示专辑数据
    void showAlbumData(VideosListData data) {
        if (data != null) {
            ImageFetcher.getInstance().display(data.getBgimg(), bigBgImage);
            StatsUtil.onEvent(albumId, "album_list_visit_tag");
            ParamReporter.report(this, data.getParam1());
            // A position is recorded only when it is 0 or more and row is non-empty. With no
            // intent, row stays null, so nothing is recorded.
            if (position >= 0 && !TextUtils.isEmpty(row)) {
                PositionRecorder.record(row, position);
            }
            List<SearchDataBean> filmlist = data.getFilmlist();
            // When viewmore is "1", a blank SearchDataBean marked as the end is appended, so a
            // list of 5 films reaches the adapter as 6 items. A null or empty list gets no end
            // item and is passed on as it is.
            if (filmlist != null && !filmlist.isEmpty()) {
                SearchDataBean bean = new SearchDataBean();
                //可查看更多时在列表末尾追加结束项
                if ("1".equals(data.getViewmore())) {
                    bean.setEnd(true);
                    filmlist.add(bean);
                }
            }
            // The adapter setters run before setData and refresh, so the new items are drawn with
            // this album's top id, category name and collect view.
            adapter.setTopId(topId);
            adapter.setCatName(data.getCatName());
            adapter.setCollectView(collectView);
            adapter.setData(filmlist);
            adapter.refresh();
        }
    }

    //获取收藏信息
    void loadCollectInfo() {
        // Asks for this album's collect state. The result goes to a CollectInfoCallback that holds
        // this activity.
        HttpHelper.requestCollectState("collect_info", albumId, "2", new CollectInfoCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        if (getIntent()!=null){
            albumId = getIntent().getStringExtra("aid");
            topId= getIntent().getStringExtra("topId");
            tag = getIntent().getStringExtra("tag");
            row= getIntent().getStringExtra("row");
            position = getIntent().getIntExtra("position",-1);
        }
        // These views must be found before the layout calls and the adapter binding below, which
        // use them.
        collectView = (AlbumCollectView)findViewById(R.id.activity_album_collect);
        rootLayout = (RelativeLayout) findViewById(R.id.activity_album_root_rl);//根view
        loadingView = new LoadingView(this);
        overlay = new OverlayView(this);
        //专辑列表
        albumRecyclerView = (DalsariaHorizontalRecyclerView) findViewById(R.id.activity_album_dhrv);
        albumRecyclerView.setRowHeight(SizeScaler.b(454));
        //设置收藏图片位置
        SizeScaler.a(collectView,106,128,1554,0);
        //设置专辑列表位置
        SizeScaler.a(albumRecyclerView,-1, -2, 52, 548);
        albumRecyclerView.setPadding(SizeScaler.a(0), SizeScaler.b(22), SizeScaler.a(30), 0);
        albumRecyclerView.setItemSpacing(SizeScaler.a(-16));
        albumRecyclerView.setClipChildren(false);
        albumRecyclerView.setClipToPadding(false);
        bigBgImage = (ImageView) findViewById(R.id.activity_album_big_bg);
        adapter = new AlbumAdapter();
        albumRecyclerView.bindAdapter(adapter);
        // The overlay listener and the adapter are both set before loadAlbumList, so a response
        // never arrives before the views are ready.
        overlay.setListener(new AlbumOverlayListener(this));
        loadAlbumList();
    }



    //显示遮罩蒙层
    public final void showOverlay() {
        overlay.show(rootLayout);
    }

    //取消遮罩蒙层
    public final void hideOverlay() {
        overlay.dismiss();
    }

    //加载列表
    final void loadAlbumList() {
        // The loading view is added to rootLayout before the request is sent, so it is already
        // showing while the album list loads.
        loadingView.show(rootLayout);
        AlbumListCallback callback = new AlbumListCallback(this);
        Map<String, String> params = new HashMap<>();
        // Every parameter value is passed through HttpHelper.encode before it goes into the
        // request map.
        params.put("devid", HttpHelper.encode(new DeviceIdUtil().getDeviceId(TV_application.getInstance())));
        params.put("userid", HttpHelper.encode(SpUtil.getString(PrefKeys.USER_ID, "")));
        params.put("topicId", HttpHelper.encode(albumId));
        params.put("topId", HttpHelper.encode(topId));
        // The request carries the tag taken from the intent along with the parsed result handler.
        HttpHelper.request(8194, ApiUrls.DES_TEST_URL_ALBUM_LIST, params, callback, new AlbumListParser(), tag);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is handled on key-down. It finishes the activity and consumes the event before
        // super sees it, while other keys take normal dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN &&
                event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
