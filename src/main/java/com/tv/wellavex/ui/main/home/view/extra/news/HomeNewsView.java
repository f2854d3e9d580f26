/*
 * A focusable home tile that shows a poster beside a list of news items, along with the age of the
 * first item. During initView the injected presenter is bound to this view. The presenter then
 * calls showNews when news arrives and onTimeout when its timer fires. Each of these callbacks
 * restarts the timer, so the list keeps moving its first item to the end. The focus ring is a
 * separate child that is attached only while the tile is focused, and its color follows the
 * navigation id. A click opens the news play detail for the first item in the list.
 */
package com.tv.wellavex.ui.main.home.view.extra.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.ixraren.ottplayer.R;
import com.tv.wellavex.common.view.baseView.NoPaddingTextView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.view.BaseRelativeLayout;
import com.tv.wellavex.ui.video.news.vm.NewsItemEntityVM;
import com.tv.wellavex.ui.video.news.vm.NewsItemRootEntityVM;

import app.zip.collection.CollectionUtils;
import app.jump.route.JumpDispatcher;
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

public class HomeNewsView extends BaseRelativeLayout implements NewsView {

    public ImageView posterView;
    public NoPaddingTextView timeView;
    public VerticalGridView gridView;
    public NewsAdapter adapter;
    public View focusView;

    @Inject
    public NewsPresenterImpl presenter;

    public HomeNewsView(Context context) {
        super(context);
        initView();
    }

    public HomeNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeNewsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Injection must happen first, because the next call and loadNews below both use the
        // presenter.
        getViewerComponent().inject(this);
        // Binds this NewsView to the presenter so that it can deliver showNews and onTimeout.
        presenter.onRadioItemSelected(this);
        setClipChildren(false);
        setClipToPadding(false);
        setFocusable(true);
        setOnFocusChangeListener(this);
        setOnClickListener(this);
        setOnKeyListener(this);
        // Tile size in design units, scaled to the screen.
        ScreenScaler.setLayoutSize(this, 872, 234);
        View.inflate(getContext(), 2131427582, this);
        posterView = findViewById(2131231808);
        gridView = findViewById(2131231813);
        timeView = findViewById(2131231814);
        // Created here but attached only on focus. setFocusViewColor later replaces this white
        // stroke background with a colored ring.
        focusView = new View(getContext());
        // -1 is MATCH_PARENT, so the ring covers the whole tile.
        ScreenScaler.setLayoutSize(focusView, -1, -1);
        BackgroundUtil.setBackground(focusView, DrawableFactory.createWhiteStrokeDrawable(getContext()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        gridView.setLayoutManager(layoutManager);
        gridView.setHasFixedSize(true);
        gridView.setItemAnimator(new DefaultItemAnimator());
        adapter = new NewsAdapter();
        // Starting with an empty list means getItems is non-null for onClick, setData and
        // onTimeout before any news has arrived.
        adapter.setItems(new ArrayList<>());
        gridView.setAdapter(adapter);
        presenter.loadNews(1);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ViewAnimations.zoomIn(this, 1.05f);
            setFocusViewVisibility(true);
        } else {
            ViewAnimations.zoomOut(this, 1.05f);
            setFocusViewVisibility(false);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down of DPAD_LEFT is handled here; every other key returns false and falls
        // through to default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            return FocusNavUtil.moveBackwardAtStart(this);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        String vid = "";
        // With no items the id stays empty, and the link is opened with nothing after the
        // parameter.
        if (!CollectionUtils.isEmpty(adapter.getItems())) {
            vid = adapter.getItems().get(0).getModel().getIqyepid();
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
            // The parent checks stop addView from being called on a child that already has a
            // parent, which would throw, and stop removeView from running when the ring is already
            // detached.
            if (focusView.getParent() == null) {
                addView(focusView, -1, -1);
            }
        } else if (focusView.getParent() != null) {
            removeView(focusView);
        }
    }

    @Override
    public void onTimeout() {
        List<NewsItemEntityVM> datas = adapter.getItems();
        // An empty list returns without restarting the timer, so rotation stops until showNews
        // runs again.
        if (CollectionUtils.isEmpty(datas)) {
            return;
        }
        //把第一条移到末尾，实现轮播
        datas.add(datas.get(0));
        datas.remove(0);
        // Example with [A, B, C]: the add gives [A, B, C, A] and remove(0) gives [B, C, A], so
        // item 0 is reported as moved to index 2 and every row is rebound. This requires the list
        // from getItemVMList to be modifiable.
        adapter.notifyItemMoved(0, datas.size() - 1);
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        // Shows the time of the new first item (B in the example) and arms the timer for the next
        // step.
        updateTime();
        presenter.startTimer();
    }

    @Override
    public void showNews(NewsItemRootEntityVM newsItemRootEntity) {
        // A null root is ignored and starts no timer.
        if (newsItemRootEntity != null) {
            List<NewsItemEntityVM> list = newsItemRootEntity.getItemVMList();
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
            // updateTime reads index 0, so it runs only when the list is non-empty; the timer
            // starts in either case.
            if (!CollectionUtils.isEmpty(list)) {
                updateTime();
            }
            presenter.startTimer();
        }
    }

    /**
     * Precondition: the adapter list must be non-empty, because get(0) throws otherwise.
     */
    public final void updateTime() {
        List<NewsItemEntityVM> datas = adapter.getItems();
        timeView.setText(datas.get(0).getModel().getBeforeTime());
    }

    public void setData(HomeItemEntity entity) {
        if (entity != null) {
            ImageLoader2.getInstance().load(entity.getPic(), posterView, 0);
        }
        // News is reloaded only when nothing has been shown yet, so repeated setData calls do not
        // fetch a list that is already loaded.
        if (CollectionUtils.isEmpty(adapter.getItems())) {
            presenter.loadNews(1);
        }
    }

    public void setStatisticsData(String navigationId, String statisticsParam1) {
        setFocusViewColor(navigationId);
    }
}
