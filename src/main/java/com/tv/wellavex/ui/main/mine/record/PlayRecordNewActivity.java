/*
 * Shows the play history as one column of rows: optional "within a week", "within a month" and
 * "earlier" headers, plus horizontal rows of up to six records. onCreate attaches the injected
 * presenter and builds the views, and loadRecords answers through showRecords, which keeps the
 * list in records and rebuilds the rows in refreshFeeds. Event bus subscriptions reload the list
 * when it changes and remove one record locally when a single delete arrives. Delete mode sets a
 * flag on every record, and back leaves it. The column inside a row is saved on each key release
 * and restored after list changes.
 */
package com.tv.wellavex.ui.main.mine.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.dalsaria.gonzalez.view.GonImageView;
import com.dalsaria.gonzalez.view.GonTextView;
import com.wellavex.provider.bll.interactor.event.VideoPlayRecordChangeEvent;
import com.wellavex.provider.dal.net.http.entity.play.PlayRecordItem;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.NewNoDataView;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.base.event.PlayRecordListChangeEvent;
import com.tv.wellavex.ui.main.mine.record.event.PlayRecordSingleDeleteEvent;
import com.tv.wellavex.ui.main.mine.record.view.PlayRecordItemView;
import com.tv.wellavex.ui.main.mine.record.vm.NewRecordItemFeed;
import com.tv.wellavex.ui.main.mine.record.vm.PlayRecordItemVM;

import app.zip.collection.CollectionUtils;
import app.event.EventBus;
import app.data.rx.RxTransformers;
import app.base.list.SingleItemAdapter;
import app.ui.dialog.DeleteDialog;
import app.ui.dialog.DeleteRecordDialog;
import app.ui.dialog.presenter.PlayRecordPresenter;
import app.ui.dialog.presenter.PlayRecordView;
import app.ui.dialog.presenter.feed.PlayRecordFeedAdapter;
import app.ui.dialog.presenter.holder.PlayRecordListHolder;
import app.ui.dialog.presenter.holder.PlayRecordTitleHolder;
import app.util.ResourceUtil;
import app.autosize.ScreenScaler;
import app.adapter.BaseViewHolder;
import app.adapter.ViewHolderFactory;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Receives presenter results as PlayRecordView, back clicks as OnClickListener, and delete dialog
 * choices as OnDeleteListener.
 */
public class PlayRecordNewActivity extends BaseActivity implements PlayRecordView, View.OnClickListener, DeleteDialog.OnDeleteListener {

    public GonImageView backButton;

    /**
     * Injected in onCreate before attachView, so it is set before any method here uses it.
     */
    public PlayRecordPresenter presenter23;

    public VerticalGridView recordList;

    public PlayRecordFeedAdapter adapter;
    public static void start(Context context) {
        Intent intent = new Intent(context, PlayRecordNewActivity.class);
        context.startActivity(intent);
    }

    public NewNoDataView noDataView;

    /**
     * The list last passed to showRecords. Single deletes remove items from this same list by
     * index, and refreshFeeds then renumbers what is left.
     */
    public List<PlayRecordItemVM> records;

    public Flowable<PlayRecordListChangeEvent> listChangeSubscription;
    public Flowable<PlayRecordSingleDeleteEvent> singleDeleteSubscription;
    /**
     * Set by a local delete and cleared in onPause after the change event is posted, so several
     * deletes produce one post.
     */
    public boolean hasChanged = false;
    /**
     * Selected column inside the focused horizontal row, kept between list rebuilds.
     */
    public int focusSubPosition = 0;

    /**
     * Deleting everything asks for confirmation first.
     */
    @Override
    public void onAllDelete() {
        showConfirmDialog();
    }

    /**
     * 保存焦点位置
     */
    public void saveFocusPosition() {
        if (null != recordList) {
            // Only a focused PlayRecordItemView inside a DalsariaHorizontalRecyclerView updates
            // focusSubPosition. Otherwise the old value stays.
            View v = recordList.findFocus();
            if (v instanceof PlayRecordItemView) {
                ViewParent horizontalRecyclerView = v.getParent();
                if (horizontalRecyclerView instanceof DalsariaHorizontalRecyclerView) {
                    focusSubPosition = ((DalsariaHorizontalRecyclerView)horizontalRecyclerView).getSelectedPosition();
                    String message = "focusSubPosition:" + focusSubPosition;
                }
            }
        }
    }

    /**
     * 焦点恢复准备工作
     */
    public void prepareFocusRestore() {
        // Focus is parked on the back button while rows are rebuilt. restoreFocus later makes it
        // unfocusable again and hands focus back to recordList.
        backButton.setFocusable(true);
        backButton.requestFocus();
    }

    @Override
    public void onCancelled() {
        // Shows a failure toast and leaves the list unchanged.
        showToast("清空记录失败");
    }

    @Override
    public void onClick(View v) {
        // The back icon and the back text both close the activity.
        switch (v.getId()) {
            case R.id.iv_back: // 返回图标
            case R.id.tv_back: // 返回按钮
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews must run before loadRecords, because showRecords ends in refreshFeeds, which
        // uses adapter, noDataView and recordList.
        super.onCreate(savedInstanceState);
        createViewerComponent().inject(this);
        presenter23.attachView(this);
        setContentView(R.layout.activity_new_play_record);
        initViews();
        presenter23.loadRecords();
    }

    public final void initViews() {
        noDataView = findViewById(R.id.play_record_no_data_view);
        recordList = findViewById(R.id.vgv_record);
        backButton = findViewById(R.id.iv_back);
        TextView backTextView = (GonTextView) findViewById(R.id.tv_back);
        View clearDataButton = findViewById(R.id.rb_clear_record);
        // The clear dialog opens only when the adapter holds at least one row.
        clearDataButton.setOnClickListener(v -> {
            if (adapter != null && adapter.getDataCount() > 0) {
                showClearDialog();
            }
        });
        VerticalGridView baseRecycler = recordList;
        ScreenScaler.setLayoutMargins(baseRecycler, -1, -1, 0, 100);
        ScreenScaler.setScaledPadding(recordList, 78, 36, 78, 0);
        backButton.setOnClickListener(this);
        backTextView.setOnClickListener(this);
        // One column: every row of the grid is either a header or a whole horizontal strip of
        // records.
        recordList.setNumColumns(1);
        recordList.setItemMargin(ScreenScaler.scaleWidth(60));
        recordList.setBottomSpace(ScreenScaler.scaleHeight(60));
        // With clipping off, children drawn past their bounds or into the padding are not cut off.
        recordList.setClipChildren(false);
        recordList.setClipToPadding(false);

        // 初始化recyclerview
        adapter = new PlayRecordFeedAdapter();
        // Type 2 is a header row and type 1 a horizontal row of records. registerFactory uses the
        // same values.
        adapter.setTypeMapper(NewRecordItemFeed::getType);
        adapter.registerFactory(2, new ViewHolderFactory(this) {
            @Override
            public BaseViewHolder createHolder(ViewGroup parent) {
                return new PlayRecordTitleHolder(parent, adapter);
            }
        });
        adapter.registerFactory(1, new ViewHolderFactory(this) {
            @Override
            public BaseViewHolder createHolder(ViewGroup parent) {
                return new PlayRecordListHolder(parent, adapter);
            }
        });
        SingleItemAdapter singleAdapter = SingleItemAdapter.of(adapter);
        adapter.attachTo(recordList);
        recordList.setAdapter(singleAdapter);

        ResourceUtil.getCachedFlag();

        registerEvents();
    }

    /**
     * List change events trigger a full reload from the presenter. Single delete events change
     * only the local list, after checking that the index is in range.
     */
    public final void registerEvents() {
        listChangeSubscription = EventBus.getInstance().register(PlayRecordListChangeEvent.class);
        listChangeSubscription.subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .doOnNext(event -> {
                    presenter23.loadRecords();
                })
                .subscribe();

        singleDeleteSubscription = EventBus.getInstance().register(PlayRecordSingleDeleteEvent.class);
        singleDeleteSubscription.observeOn(RxTransformers.dbScheduler())
                .doOnNext(event -> {
                    if (!CollectionUtils.isEmpty(records) && event.getPosition() < records.size()) {
                        presenter23.deleteRecord(event.getDelId());
                        hasChanged = true;
                        // 先刷新本地show数据
                        records.remove(event.getPosition());
                        refreshFeeds(records);
                        restoreFocus();
                        if(CollectionUtils.isEmpty(records)){
                            noDataView.setVisibility(View.VISIBLE);
                        }else{
                            noDataView.setVisibility(View.GONE);
                        }
                    }
                }).subscribe();
    }

    /**
     * 删除后焦点恢复
     */
    public void restoreFocus() {
        // The 20 ms delay gives the rebuilt grid time before focus returns to it.
        prepareFocusRestore();
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            backButton.setFocusable(false);
            recordList.requestFocus();

            View v = recordList.getFocusedChild();
            if (v instanceof DalsariaHorizontalRecyclerView) {
                DalsariaHorizontalRecyclerView horizontalRecyclerView = (DalsariaHorizontalRecyclerView)v;
                // Clamps to the last attached child, so a saved column 5 in a row now holding 3
                // views becomes 2.
                if (focusSubPosition > horizontalRecyclerView.getChildCount() - 1) {
                    focusSubPosition = horizontalRecyclerView.getChildCount() - 1;
                }
                horizontalRecyclerView.setSelectedPosition(focusSubPosition);
            }

        }, 20);
    }

    /**
     * Tip type 3 is shown. This activity receives the dialog's OnDeleteListener callbacks.
     */
    public final void showClearDialog() {
        DeleteDialog deleteDialog = new DeleteDialog(this);
        deleteDialog.show();
        deleteDialog.showDeleteTip(3);
        deleteDialog.setListener(this);
    }

    public final void showConfirmDialog() {
        DeleteRecordDialog dialog = new DeleteRecordDialog(this);
        dialog.show();
        // Message type 3 is shown, and the radio selection callback is routed to this activity.
        dialog.setMessageType(3);
        dialog.setOnRadioItemSelected(this);
    }

    @Override
    public void showRecords(List<PlayRecordItemVM> items) {
        // Keeps the presenter's list so later local deletes and delete mode work on the same
        // items.
        records = items;
        refreshFeeds(items);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Menu opens the clear dialog only when there is data, but it is consumed on key down
        // either way. Every key release saves the row column before normal dispatch.
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                if (adapter != null && adapter.getDataCount() > 0) {
                    showClearDialog();
                }
                return true;
            }
        }else if(event.getAction() == KeyEvent.ACTION_UP){
            saveFocusPosition();
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Only the display is cleared: an empty list shows noDataView, while the records field keeps
     * its items.
     */
    @Override
    public void onConfirmed() {
        refreshFeeds(new ArrayList<>());
    }


    @Override
    public void onItemSelected(String item) {

    }

    /**
     * Checking the first record is enough, since onSingleDelete and this method set the deleting
     * flag on every item together. Back first leaves delete mode and only closes the activity when
     * it is not active.
     */
    @Override
    public void onBackPressed() {
        if (!CollectionUtils.isEmpty(records) && records.get(0).isDeleting()) {
            for (PlayRecordItemVM item : records) {
                item.setDeleting(false);
            }
            adapter.notifyDataChanged();
            restoreFocus();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both subscriptions are removed so no events reach the activity after it is destroyed.
        if (listChangeSubscription != null) {
            EventBus.getInstance().unregister(PlayRecordListChangeEvent.class, listChangeSubscription);
        }
        if (singleDeleteSubscription != null) {
            EventBus.getInstance().unregister(PlayRecordSingleDeleteEvent.class, singleDeleteSubscription);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Posts the change only when a local delete happened since the last pause.
        if (hasChanged) {
            EventBus.getInstance().post(new VideoPlayRecordChangeEvent(4));
            hasChanged = false;
        }
    }

    /**
     * Groups records into header and row feeds. For example, with 8 records where the newest is
     * within 7 days and items 6 and 7 are older: header "within a week", a row of items 0–5
     * flushed at six, header "earlier", then a row of items 6–7. Each item's parentIndex is 3. An
     * empty list shows noDataView and returns before the adapter is updated.
     */
    public final void refreshFeeds(List<PlayRecordItemVM> items) {
        if (CollectionUtils.isEmpty(items)) {
            noDataView.setVisibility(View.VISIBLE);
            recordList.setVisibility((View.GONE));
            return;
        }
        recordList.setVisibility((View.VISIBLE));
        noDataView.setVisibility(View.GONE);
        List<NewRecordItemFeed> feedList = new ArrayList<NewRecordItemFeed>();
        List<PlayRecordItemVM> childList = new ArrayList<PlayRecordItemVM>();
        NewRecordItemFeed feed = null;

        // feed 处理
        PlayRecordItem recentItem = items.get(0).getModel();
        // Expects items newest first, since the first and last uptimes bound the whole list.
        // Uptimes are seconds, like nowMills.
        PlayRecordItem oldItem = items.get(items.size()-1).getModel();
        long nowMills = new Date().getTime() / 1000;
        long recentMills = recentItem.getUptime();
        long oldMills = oldItem.getUptime();
        long localMills = -1;
        NewRecordItemFeed teamRecord = new NewRecordItemFeed(2,new ArrayList<>());
        // 3600 * 24 * 7 is 604800 seconds. A week header is used only when the newest record is
        // inside that span and the oldest lies outside it. Otherwise the 30-day span is tried, and
        // if neither fits no headers are added at all.
        if (nowMills - recentMills < 3600 * 24 * 7 && nowMills - oldMills > 3600 * 24 * 7) {
            localMills = 3600 * 24 * 7;
            teamRecord.setTitleName("一周内");
            feedList.add(teamRecord);
        }else if (nowMills - recentMills < 3600 * 24 * 30 && nowMills - oldMills > 3600 * 24 * 30) {
            localMills = 3600 * 24 * 30;
            teamRecord.setTitleName("一月内");
            feedList.add(teamRecord);
        }

        for (int i = 0; i < items.size(); i++) {
            PlayRecordItemVM item = items.get(i);
            item.setIndex(i);
            // The first item past the window ends the current row early, then the "earlier" header
            // is added. localMills drops to -1 so this happens once.
            if (localMills > 0 && (nowMills - item.getModel().getUptime()) > localMills) {
                if (childList.size() > 0) {
                    feed = new NewRecordItemFeed(1, new ArrayList<>(childList));
                    feedList.add(feed);
                    childList.clear();
                }
                teamRecord = new NewRecordItemFeed(2,new ArrayList<>());
                teamRecord.setTitleName("更早");
                feedList.add(teamRecord);
                localMills = -1;
            }
            // feedList.size() here is the index the item's row will get when it is appended later.
            item.setParentIndex(feedList.size());
            childList.add(item);
            // A row is flushed when it reaches six items or at the last item, so rows hold at most
            // six.
            if (childList.size() > 5 || i == items.size() - 1) {
                feed = new NewRecordItemFeed(1, new ArrayList<>(childList));
                feedList.add(feed);
                childList.clear();
            }
        }
        adapter.setList(feedList);
        adapter.notifyDataChanged();
        recordList.requestFocus();
    }

    /**
     * Turns on delete mode for all records and redraws. With no records nothing happens.
     */
    @Override
    public void onSingleDelete() {
        if (!CollectionUtils.isEmpty(records)) {
            for (PlayRecordItemVM item : records) {
                item.setDeleting(true);
            }
            adapter.notifyDataChanged();
            restoreFocus();
        }
    }
}
