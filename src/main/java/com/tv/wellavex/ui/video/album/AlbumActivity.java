/*
 * Shows a topic page: a full-screen background image, a collect toggle and a horizontal list of
 * items, all filled from a presenter that loads the topic by ids passed in the launch Intent.
 * start packs the ids and type, and onCreate reads them, builds the views and asks the presenter
 * to load; the presenter then calls back showAlbumInfo, showCollectInfo, showAlbums, setCollected
 * or showLoadError. For type "2" the background follows the selected item and falls back to the
 * topic background. Key handling shakes the focused item at the list edges, and clicking the
 * collect toggle sends statistics before updating the state.
 */
package com.tv.wellavex.ui.video.album;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.dal.net.http.entity.album.AlbumDataEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.NoNetView;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.statistics.StatisticsHttpManager;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.video.album.vm.AlbumInfoVM;
import com.tv.wellavex.ui.video.album.vm.AlbumListBeanVM;
import com.tv.wellavex.ui.video.album.vm.CollectInfoVM;
import com.tv.wellavex.ui.video.detail.dialog.view.AlbumCollectView;

import app.device.util.StringUtils2;
import app.focus.ViewAnimations;
import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener2;
import app.net.LoggingCallback;
import app.net.StatisticsApi;
import app.album.inject.AlbumPresenterImpl;
import app.album.inject.AlbumView;
import app.album.adapter.AlbumAdapter;
import app.util.ToastUtils;
import app.util.image.ImageLoader;
import app.autosize.ScaleFacade;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;

import java.util.List;

/**
 * 专题
 */
public class AlbumActivity extends BaseActivity implements AlbumView, AlbumCollectView.AlbumCollectListener, OnChildSelectedListener2 {

    public RelativeLayout rootLayout;
    public ImageView bgImage;
    public AlbumCollectView collectView;
    public DalsariaHorizontalRecyclerView albumList;
    public NoNetView noNetView;

    public AlbumPresenterImpl presenter;
    public String albumId;
    public String topId;
    public String topicName = "";
    public String topicId = "";

    public AlbumAdapter albumAdapter;

    public static void start(Context context, String id,String topId,int albumType) {
        // The extras must use the keys readIntent reads: "aid", "topId" and the int "type".
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putExtra("aid", id);
        intent.putExtra("topId", topId);
        intent.putExtra("type",albumType);
        context.startActivity(intent);
    }

    public final void readIntent() {
        // An absent type defaults to 1 and is kept as a String for the comparisons with "1" and
        // "2"; a missing intent or an empty album id shows a toast and finishes the screen.
        if (getIntent() != null) {
            albumId = getIntent().getStringExtra("aid");
            topId = getIntent().getStringExtra("topId");
            albumType = String.valueOf(getIntent().getIntExtra("type",1));
            if (!StringUtils2.isEmpty(albumId)) {
                return;
            }
        }
        ToastUtils.showToastIfNotEmpty("专题不存在");
        finish();
    }

    public String albumType;
    public String bgUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createViewerComponent().inject(this);
        // presenter is used right after inject(this), so injection has to come first.
        presenter.attachView(this);
        setContentView(R.layout.activity_album);
        // Must run before loadAlbum, which reads the albumId, topId and albumType set here.
        readIntent();
        initViews();
        presenter.loadAlbum(albumId,topId,String.valueOf(albumType));
    }

    public final void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.activity_album_root_layout);
        ScreenScaler.scaleViewTree(rootLayout);
        bgImage = (ImageView) findViewById(R.id.activity_album_bg_image);
        collectView = (AlbumCollectView) findViewById(R.id.activity_album_collect_view);
        collectView.setAlbumCollectInterface(this);
        collectView.setCollect(false);
        albumList = (DalsariaHorizontalRecyclerView) findViewById(R.id.album_recyclerview);
        albumList.setRowHeight(ScaleFacade.scaleVertical(454));
        albumList.setHorizontalMargin(ScaleFacade.scaleWidth(22));
        // With child and padding clipping turned off, items can draw past the list's bounds.
        albumList.setClipChildren(false);
        albumList.setClipToPadding(false);
        albumAdapter = new AlbumAdapter();
        albumList.setAdapter(albumAdapter);

        albumList.setOnChildViewHolderSelectedListener(this);

        noNetView = new NoNetView(this);
        noNetView.setOnNoNetClickListener(() -> {
            // Retry hides the error view, reloads with the same ids and removes the old item
            // views.
            noNetView.hide();
            presenter.loadAlbum(albumId,topId,albumType);
            albumList.removeAllViews();
        });
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    public void reportParam(String param){
        // Each call both sends a visit request for albumId and logs the given param as an event.
        StatisticsApi.requestAlbumVisit(albumId, new LoggingCallback());
        StatsTracker.getInstance().trackEvent(param);
    }

    @Override
    public void showAlbumInfo(AlbumInfoVM info) {
        AlbumDataEntity albumDataEntity = info.getModel();
        // topicName and topicId are kept for the statistics map built in onCollectClicked.
        topicName = albumDataEntity.getTopicName();
        topicId = albumDataEntity.getTopicId();

        reportParam(albumDataEntity.getParam1());

        // bgUrl is also the fallback in onChildSelected when an item has no background of its own.
        bgUrl = albumDataEntity.getBgimg();
        // Type "1" keeps the album background. Type "2" changes it per item in onChildSelected.
        if(albumType.equals("1")){
            ImageLoader.loadInto(bgUrl, bgImage);
        }

        albumAdapter.setPageType(albumDataEntity.getCatName());
        albumAdapter.setPageCode(String.valueOf(albumDataEntity.getTopId()));
        albumAdapter.setPageName(String.valueOf(albumDataEntity.getVodid()));
        albumAdapter.setCollectView(collectView);
    }

    @Override
    public void showCollectInfo(CollectInfoVM info) {
        collectView.setVisibility(View.VISIBLE);
        collectView.setCollect(info.isCollect());
        // The toggle starts unfocusable; pressing down while it holds focus makes it unfocusable
        // again and consumes the key.
        collectView.setFocusable(false);
        collectView.setData(albumId);
        collectView.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        collectView.setFocusable(false);
                        return true;
                }
            }
            return false;
        });
    }

    @Override
    public void showAlbums(List<AlbumListBeanVM> model) {
        albumAdapter.setData(model);
        // Statistics in the adapter are switched on only when the topic is collected at this
        // moment.
        albumAdapter.setStatisticEnabled(collectView.isCollected());
        albumAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCollected(boolean collected) {
        collectView.updateCollectState(collected);
    }

    @Override
    public void showLoadError() {
        noNetView.attachToParent(rootLayout);
    }

    @Override
    public void onCollectClicked() {
        StatsTracker.getInstance().trackEvent("click_zhuanti_shoucang");
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("function","film_topic");
        map.put("topic_id",topicId);
        map.put("topic_name",topicName);
        // "receive" is "0" when the topic was already collected at click time and "1" when it was
        // not; the same pre-click state is then passed to updateCollect.
        if(collectView.isCollected()){
            map.put("receive","0");
        }else {
            map.put("receive","1");
        }
        StatisticsHttpManager.getInstance().sendEvent(
                "dbys_detail_page",
                "click",
                System.currentTimeMillis(),
                map);

        presenter.updateCollect(albumId, collectView.isCollected());
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are handled; back finishes the screen, and at the list edges the
        // key is consumed after a shake: down whenever the list has focus, left on the first item,
        // right on the last.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            final int key = event.getKeyCode();
            switch (key) {
                case KeyEvent.KEYCODE_BACK: {
                    finish();
                    return true;
                }
                case KeyEvent.KEYCODE_DPAD_DOWN: {
                    if (albumList.hasFocus()) {
                        ViewAnimations.shakeVertically(albumList.getFocusedChild());
                        return true;
                    }
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    if (albumList.hasFocus() && albumList.getSelectedPosition() == 0) {
                        ViewAnimations.shakeHorizontally(albumList.getFocusedChild());
                        return true;
                    }
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    if (albumList.hasFocus() && albumList.getSelectedPosition() == (albumAdapter.getItemCount() - 1)) {
                        ViewAnimations.shakeHorizontally(albumList.getFocusedChild());
                        return true;
                    }
                    break;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onChildSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
        // Only type "2" changes the background per item, and negative positions are ignored.
        if (albumType.equals("2") && position >= 0){
            // The Handler posts on the calling thread's looper; after 100 ms the item's background
            // is read, falling back to bgUrl when empty, and loaded on the UI thread. Each
            // selection posts its own load, so quick moves queue several loads.
            new Handler().postDelayed(() -> {
                if(albumAdapter == null)
                    return;
                String bg = albumAdapter.getAlbums().get(position).getModel().getEntity().getBg();
                if(StringUtils2.isEmpty(bg)){
                    bg = bgUrl;
                }
                String finalBg = bg;
                runOnUiThread(() -> ImageLoader.loadInto(finalBg, bgImage));

            },100);
        }

    }
}
