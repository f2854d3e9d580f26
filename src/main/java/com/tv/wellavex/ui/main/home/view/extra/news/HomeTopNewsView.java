/*
 * A focusable top-row home tile that pairs an image with a news list, which the presenter fills
 * and then rotates on a timer while showing the age of the current first item. initView injects
 * the presenter and binds this view to it. showNews and onTimeout are the presenter's callbacks,
 * and each restarts the timer. setData stores the entity and setStatisticsData stores two
 * statistics values. A click uses both to send a statistic before opening the news play detail for
 * the first item in the list. While focused, the tile zooms and shows a ring whose color depends
 * on the navigation id.
 */
package com.tv.wellavex.ui.main.home.view.extra.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.ixraren.ottplayer.R;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;
import com.tv.wellavex.common.view.baseView.KSVerticalGridView;
import com.tv.wellavex.common.view.baseView.KSView;
import com.tv.wellavex.ui.base.view.BaseRelativeLayout;
import com.tv.wellavex.ui.video.news.vm.NewsItemEntityVM;
import com.tv.wellavex.ui.video.news.vm.NewsItemRootEntityVM;

import app.zip.collection.CollectionUtils;
import app.jump.route.JumpDispatcher;
import app.net.StatisticsApi;
import app.home.news.di.NewsPresenterImpl;
import app.home.news.di.NewsView;
import app.home.news.adapter.NewsAdapter;
import app.util.DrawableFactory;
import app.util.FocusNavUtil;
import app.util.ResourceUtil;
import app.util.view.BackgroundUtil;
import app.util.image.ImageLoader2;
import app.autosize.ScreenScaler;
import app.focus.ViewAnimations;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HomeTopNewsView extends BaseRelativeLayout implements NewsView {

    public KSImageView imageView;
    public KSTextViewRemovePadding timeView;
    public KSVerticalGridView gridView;
    public NewsAdapter adapter;
    public KSView focusView;
    /**
     * Set by setData; onClick sends a statistic only while it is non-null.
     */
    public HomeItemEntity entity;
    /**
     * Both values are set only by setStatisticsData, so until then onClick passes nulls.
     */
    public String statisticsParam1;
    public String statisticsParam2;

    @Inject
    public NewsPresenterImpl presenter;

    public HomeTopNewsView(Context context) {
        super(context);
        initView();
    }

    public HomeTopNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeTopNewsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Injection must come before any use of the presenter in this method, including loadNews
        // at the end.
        getViewerComponent().inject(this);
        // Binds this NewsView to the presenter so that it can call showNews and onTimeout.
        presenter.onRadioItemSelected(this);
        setClipChildren(false);
        setClipToPadding(false);
        setFocusable(true);
        setOnFocusChangeListener(this);
        setOnClickListener(this);
        setOnKeyListener(this);
        // Tile size in design units, scaled to the screen.
        ScreenScaler.setLayoutSize(this, 422, 305);
        View.inflate(getContext(), 2131427585, this);
        imageView = findViewById(2131231808);
        gridView = findViewById(2131231813);
        timeView = findViewById(2131231814);
        // Attached only while focused. Its white stroke background is replaced once
        // setFocusViewColor runs.
        focusView = new KSView(getContext());
        // -1 is MATCH_PARENT, so the ring fills the tile.
        ScreenScaler.setLayoutSize(focusView, -1, -1);
        BackgroundUtil.setBackground(focusView, DrawableFactory.createWhiteStrokeDrawable(getContext()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        gridView.setLayoutManager(layoutManager);
        gridView.setHasFixedSize(true);
        gridView.setItemAnimator(new DefaultItemAnimator());
        adapter = new NewsAdapter();
        // An empty starting list keeps getItems non-null for the click, timer and setData paths
        // before news arrives.
        adapter.setItems(new ArrayList<>());
        gridView.setAdapter(adapter);
        presenter.loadNews(1);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ViewAnimations.zoomIn(this, 1.08f);
            setFocusViewVisibility(true);
        } else {
            ViewAnimations.zoomOut(this, 1.08f);
            setFocusViewVisibility(false);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down of DPAD_LEFT is consumed here; other keys return false and get default
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            return FocusNavUtil.moveBackwardAtStart(this);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        String vid = "";
        // With no items loaded, the link is opened with an empty id.
        if (!CollectionUtils.isEmpty(adapter.getItems())) {
            vid = adapter.getItems().get(0).getModel().getIqyepid();
        }
        if (entity != null) {
            // Sent before the jump, with the two stored statistics values, the entity id and this
            // view.
            StatisticsApi.sendMainStatistic(statisticsParam1, statisticsParam2, entity.getIxId(), this);
        }
        JumpDispatcher.openLink(getContext(), "dbys://newsplaydetail?iqyid=" + vid);
    }

    public void setFocusViewColor(String navigationId) {
        // The color is white unless the navigation id is "25" or "125"; a null id also gives
        // white.
        int color = R.color.white;
        if (null != navigationId) {
            switch (navigationId) {
                case "25":
                    color = 2131034219;
                    break;
                case "125":
                    color = 2131034165;
                    break;
            }
        }
        BackgroundUtil.setBackground(focusView, DrawableFactory.createLayeredRing(getContext(), ResourceUtil.getColorSafe(color)));
    }

    public void setFocusViewVisibility(boolean focus) {
        if (focus) {
            // The parent check prevents a second addView on a child that already has a parent,
            // which would throw.
            if (focusView.getParent() == null) {
                addView(focusView, -1, -1);
            }
        } else {
            if (focusView.getParent() != null) {
                removeView(focusView);
            }
        }
    }

    @Override
    public void onTimeout() {
        List<NewsItemEntityVM> datas = adapter.getItems();
        // An empty list returns without restarting the timer, which stops rotation until showNews
        // runs again.
        if (CollectionUtils.isEmpty(datas)) {
            return;
        }
        //把第一条移到末尾，实现轮播
        datas.add(datas.get(0));
        datas.remove(0);
        adapter.notifyItemRemoved(0);
        // Every remaining row is rebound so that each position shows the rotated list, for example
        // [A, B, C] becomes [B, C, A].
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        // Shows the new first item's time and arms the timer for the next rotation.
        updateTime();
        presenter.startTimer();
    }

    @Override
    public void showNews(NewsItemRootEntityVM newsItemRootEntity) {
        // A null root changes nothing and starts no timer.
        if (newsItemRootEntity != null) {
            List<NewsItemEntityVM> list = newsItemRootEntity.getItemVMList();
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
            // updateTime reads index 0, so it is skipped for an empty list, but the timer is
            // started either way.
            if (!CollectionUtils.isEmpty(list)) {
                updateTime();
            }
            presenter.startTimer();
        }
    }

    /**
     * Precondition: the adapter list is non-empty, because get(0) throws on an empty list.
     */
    public final void updateTime() {
        List<NewsItemEntityVM> datas = adapter.getItems();
        timeView.setText(datas.get(0).getModel().getBeforeTime());
    }


    public void setData(HomeItemEntity entity) {
        // Stored even when null; a null entity turns off the click statistic.
        this.entity = entity;
        if (entity != null) {
            ImageLoader2.getInstance().load(entity.getPic(), imageView, 0);
        }
        // Fetches news only if none has been shown yet, so repeated calls do not reload a filled
        // list.
        if (CollectionUtils.isEmpty(adapter.getItems())) {
            presenter.loadNews(1);
        }
    }

    public void setStatisticsData(String navigationId, String statisticsParam1) {
        // The navigation id becomes statisticsParam1 and the second argument becomes
        // statisticsParam2, which is the order onClick passes them to sendMainStatistic. The id
        // also sets the ring color.
        this.statisticsParam1 = navigationId;
        this.statisticsParam2 = statisticsParam1;
        setFocusViewColor(navigationId);
    }
}
