/*
 * Detail screen for one cinema movie, started with its id in the EXTRA_ID extra. onCreate injects
 * the presenter and adapter, sets up the list, attaches itself to the presenter and loads the
 * detail. onDetailLoaded hands the detail to the adapter, attaches the adapter and then asks for
 * comments, whose pages arrive through onCommentsLoaded. It also listens for CinemaEvents.Refresh
 * through the EventDispatcher until onDestroy, and shows actor search results in a dialog that is
 * created once and then reused.
 */
package com.tv.wellavex.ui.video.cinemadetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.wellavex.provider.bll.interactor.comb.cinemadetail.CinemaMovieCommentsComb;
import com.wellavex.provider.bll.interactor.comb.cinemadetail.CinemaMovieDetailComb;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.video.cinemadetail.adapter.CinemaDetailAdapter;
import com.tv.wellavex.ui.video.detail.view.DetailActorsView;

import java.util.ArrayList;

import javax.inject.Inject;

import unnamed.ChildSelectedListener;
import unnamed.CinemaDetailPresenter;
import unnamed.CinemaDetailView;
import unnamed.CinemaEvents;
import unnamed.ColorResolver;
import unnamed.DetailEventHandler;
import unnamed.FocusUtil;
import unnamed.HeaderScrollListener;
import unnamed.ListScrollListener;
import unnamed.RxSchedulers;
import app.detail.plot.ActorDetailDialog;
import app.event.EventDispatcher;
import app.util.ToastUtil;
import io.reactivex.Flowable;
import app.autosize.ScreenScaler;

public class CinemaDetailActivity extends BaseActivity implements CinemaDetailView, DetailActorsView.OnActorClickListener {

    public DalsariaRecyclerView recyclerView;
    @Inject
    public CinemaDetailPresenter presenter;
    @Inject
    public CinemaDetailAdapter adapter;
    public View rootView;
    public View contentView;

    public String movieId;
    public CinemaMovieDetailComb detailComb;
    public ActorDetailDialog searchDialog;
    /**
     * Kept so onDestroy can unregister the same Flowable it subscribed to.
     */
    public Flowable<CinemaEvents.Refresh> eventSubscription;

    /**
     * 启动电影详情页
     *
     * @param movieId 电影Id
     */
    public static void start(Context context, String movieId) {
        // The id goes under EXTRA_ID, the key onCreate reads back.
        Intent intent = new Intent(context, CinemaDetailActivity.class);
        intent.putExtra("EXTRA_ID", movieId);
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back pressed with the selection at row 21 or beyond jumps to row 3, the comment
            // title, and is consumed; otherwise it is handled normally. For example, selection 25
            // goes to row 3, and selection 10 is a normal back.
            if (recyclerView.getSelection() >= 5 + 16) {
                recyclerView.setSelectedPosition(3);
                // After 50 ms, once the selection change has been posted, the current focus, if
                // any, is handed to FocusUtil with the root view.
                recyclerView.postDelayed(() -> {
                    View focus = getCurrentFocus();
                    if (null != focus) {
                        FocusUtil.updateFocus(rootView, focus);
                    }
                }, 50);
                return true;
            } else return super.dispatchKeyEvent(event);
        } else return super.dispatchKeyEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427359);
        movieId = getIntent().getStringExtra("EXTRA_ID");
        // A missing or empty id shows a toast and finishes, returning before injection and before
        // any loading starts.
        if (TextUtils.isEmpty(movieId)) {
            ToastUtil.showToast("影片不存在");
            finish();
            return;
        }
        // Injection must precede initViews, which uses the injected adapter, and attachView must
        // precede loadDetail so the presenter has a view to call back.
        getActivityComponent().inject(this);
        initViews();
        presenter.attachView(this);
        presenter.loadDetail(movieId);
        // Refresh events are subscribed on the io scheduler, delivered on the main thread and
        // handled by DetailEventHandler.
        eventSubscription = EventDispatcher.getInstance().observe(CinemaEvents.Refresh.class).subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.main());
        eventSubscription.subscribe(new DetailEventHandler(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventDispatcher.getInstance().unregister(CinemaEvents.Refresh.class, eventSubscription);
    }

    @Override
    public void onLoadStateChanged(boolean isNetworkAvailable) {
        // Offline shows an error whose retry reloads the detail for the same movieId; online
        // dismisses it.
        if (isNetworkAvailable) {
            dismissError();
        } else {
            showError(true, () -> presenter.loadDetail(movieId));
        }
    }

    @Override
    public void onDetailLoaded(CinemaMovieDetailComb detailComb) {
        this.detailComb = detailComb;
        // The adapter reports no rows until it has the detail, so setDetailComb comes before
        // setAdapter.
        adapter.setDetailComb(detailComb);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnChildViewHolderSelectedListener(new ChildSelectedListener(this));
        // After 100 ms the sources view, if it exists by then, takes focus, giving the list time
        // to lay out its first rows.
        recyclerView.postDelayed(() -> {
            View view = findViewById(R.id.view_cinema_detail_content_sources);
            if (null != view) {
                view.requestFocus();
            }
        }, 100);
        // Comments are requested only after the detail, because their rows follow the three detail
        // rows in the adapter.
        presenter.loadComments(movieId);
    }

    @Override
    public void onCommentSent(String commentContent) {
        // The comment is submitted under the cid of the detail stored in onDetailLoaded.
        presenter.submit(commentContent, detailComb.getCid());
    }

    @Override
    public void onCommentsLoaded(CinemaMovieCommentsComb comb) {
        // addComments counts the load-more row by this flag.
        adapter.setHasMore(!presenter.isLastPage());
        adapter.addComments(comb.getComments());
        // The toast on page 3 points the user to the back-key jump handled in dispatchKeyEvent.
        if (comb.getPage() == 3) {
            ToastUtil.showToast("按返回键回到评论顶部");
        }
    }

    public final void initViews() {
        // Only the header layout is scaled here; the adapter scales its own rows.
        ScreenScaler.scaleViewTree((RelativeLayout) findViewById(R.id.activity_cinema_detail_header));
        recyclerView = findViewById(R.id.activity_cinema_detail_recyclerview);
        recyclerView.addOnScrollListener(new HeaderScrollListener(this));
        recyclerView.setInterval(200);
        rootView = findViewById(R.id.activity_cinema_detail_root);

        adapter.setOnActorClickListener(this);
        // A vertical LinearLayoutManager and the extra list scroll listener are set here only when
        // ColorResolver.useLinearLayout() is true.
        if (ColorResolver.useLinearLayout()) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addOnScrollListener(new ListScrollListener(this));
        }
    }


    @Override
    public void onActorClick(String peopleName) {
        // an actor's films show in the search dialog
        presenter.searchActor(peopleName);
    }

    @Override
    public void showSearchResults(String keyword, ArrayList<SearchDataBean> datas) {
        // Empty results show a resource toast and leave any existing dialog untouched.
        if (datas.isEmpty()) {
            ToastUtil.showToastRes(2131689612);
            return;
        }
        try {
            // The first search creates the dialog with a blur behind it. Later searches reuse it,
            // replacing its items and title. Picking an item clears the items and dismisses the
            // dialog.
            if (null == searchDialog) {
                searchDialog = new ActorDetailDialog(this, datas, (position, item) -> {
                    if (null != searchDialog && searchDialog.isShowing()) {
                        searchDialog.setItems(null);
                        searchDialog.dismiss();
                    }
                });
                searchDialog.setTitle(keyword);
                searchDialog.show();
                searchDialog.startBlur(this);
            } else {
                searchDialog.setItems(datas);
                searchDialog.setTitle(keyword);
                searchDialog.show();
            }
        } catch (Exception e) {
            // Any exception from building or showing the dialog ends the method without further
            // feedback.
            return;
        }
    }

}
