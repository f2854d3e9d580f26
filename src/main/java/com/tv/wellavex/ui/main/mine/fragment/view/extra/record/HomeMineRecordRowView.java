/*
 * Shows a row of the user's play records: at most five loaded records, followed by one "全部记录"
 * entry whose aid is "-100". The adapter draws that entry with a separate view. loadRecords
 * fetches records through PlayVideoDetailInteractorImpl, wraps them as PlayRecordItemVM, trims
 * them and hands them to applyRecords on the main scheduler. Attaching to a window starts a load
 * and subscribes to PlayRecordListChangeEvent, which triggers further loads. Detaching unregisters
 * that stream and disposes the pending request. setData supplies the category that every later
 * applyRecords call reuses.
 */
package com.tv.wellavex.ui.main.mine.fragment.view.extra.record;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellavex.provider.bll.interactor.impl.PlayVideoDetailInteractorImpl;
import com.wellavex.provider.dal.net.http.entity.play.PlayRecordItem;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.common.view.baseView.KSBaseRowView;
import com.tv.wellavex.ui.base.event.PlayRecordListChangeEvent;
import com.tv.wellavex.ui.main.mine.fragment.view.HomeMineRecordAllItemView;
import com.tv.wellavex.ui.main.mine.record.vm.PlayRecordItemVM;
import com.tv.wellavex.ui.video.detail.view.PlayDetailSixItemView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import app.event.EventBus;
import app.event.EventStream;
import app.zip.collection.CollectionUtils;
import app.util.PlayUtils;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import unnamed.RxSchedulers;
import app.common.track.StatsTracker;

public class HomeMineRecordRowView extends KSBaseRowView<PlayRecordItemVM>
{
    /* 播放记录变化监听 */
    public EventStream<PlayRecordListChangeEvent> playRecordListener;
    /**
     * Holds only the subscription of the latest loadRecords request.
     */
    public Disposable disposable;

    /**
     * View id last passed to setData. It is null until setData runs, and applyRecords reuses it so
     * that reloaded records keep the same id.
     */
    public String category;

    public HomeMineRecordRowView(Context context)
    {
        super(context);

        // 行的高度
        setItemHeight(438);
        titleView.setVisibility(VISIBLE);

        // 配置适配器
        KSBaseRowView.RowAdapter adapter = new HomeMineOptionRowAdapter();
        // Six slots hold the five records kept by loadRecords plus the trailing default entry.
        adapter.setMaxCount(6);
        setAdapter(adapter);

        // 设置列间距
        setItemSpacing(-28);

        // 初始化View
        applyAdapter();
    }

    public class HomeMineOptionRowAdapter extends KSBaseRowView<PlayRecordItemVM>.RowAdapter
    {
        @Override
        public int getItemViewType(int position)
        {
            // getOrDefault yields null for an out-of-range position, which falls back to the base
            // view type.
            PlayRecordItemVM playRecordItemVM = CollectionUtils.getOrDefault(items, position, null);

            if (playRecordItemVM != null)
            {
                PlayRecordItem playRecordItem = playRecordItemVM.getModel();
                // Type 2 marks the default entry built by buildDefaultRecords, and every other
                // record uses type 1. onCreateViewHolder builds holders for exactly these two
                // types.
                return "-100".equals(playRecordItem.getAid()) ? 2 : 1;
            }

            return super.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            switch (viewType)
            {
                case 2:
                    return new KSBaseRowView.RowAdapter.ItemViewHolder(new HomeMineRecordAllItemView(parent.getContext()));

                case 1:
                    return new KSBaseRowView.RowAdapter.ItemViewHolder(new PlayDetailSixItemView(parent.getContext()));
            }

            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            PlayRecordItemVM playRecordItemVM = CollectionUtils.getOrDefault(items, position, null);

            if (playRecordItemVM == null)
            {
                return;
            }

            final PlayRecordItem playRecordItem = playRecordItemVM.getModel();

            // Only type 1 rows are bound here. The default entry's view gets no data and no click
            // handler from this method.
            switch (holder.getItemViewType())
            {
                case 1:
                {
                    ((PlayDetailSixItemView) holder.itemView).setOnRecommendClick(() ->
                    {
                        StatsTracker.getInstance().trackEvent("BestvDB_click_record_all");

                        // The handler captures this bind's record, so rebinding a recycled view
                        // replaces it with the new record's handler. The value from
                        // getFullscreen("3") is parsed as an int, so a non-numeric value throws
                        // NumberFormatException when the row is clicked.
                        PlayUtils.openDetailPage(holder.itemView.getContext(),
                                playRecordItem.getIs_aqyplayer(),
                                Integer.parseInt(playRecordItem.getFullscreen("3")),
                                playRecordItem.getAid(), "", "5");
                    });
                    ((PlayDetailSixItemView) holder.itemView).setData(
                            playRecordItem.getTitle(),
                            playRecordItem.getImg(),
                            playRecordItem.getTag(),
                            playRecordItem.getPlay_source(),
                            playRecordItemVM.getBottomTag());
                }
                break;
            }
        }
    }

    /** 构建默认数据 */
    public final List<PlayRecordItemVM> buildDefaultRecords()
    {
        // Returns a new list on each call, holding one record with only aid and title set, so
        // callers may append to it freely.
        List<PlayRecordItemVM> playRecordItemVMList = new ArrayList<>();
        PlayRecordItem playRecordItem = new PlayRecordItem();
        playRecordItem.setAid("-100");
        playRecordItem.setTitle("全部记录");
        playRecordItemVMList.add(new PlayRecordItemVM(playRecordItem));
        return playRecordItemVMList;
    }

    /** 读取播放记录数据，最多保留5条，并在末尾追加"全部记录" */
    public final void loadRecords()
    {
        // 获取播放记录数据
        PlayVideoDetailInteractorImpl playVideoDetailInteractor = new PlayVideoDetailInteractorImpl();
        // Flattens the loaded list, wraps each item, collects the items back into one list and
        // keeps the first five. For eight records, subList(0, 5) keeps indices 0 to 4. An empty
        // result still emits an empty list, so the row then shows only the default entry. The
        // mapping runs on the io scheduler, and the result arrives on main, where views may be
        // touched.
        playVideoDetailInteractor.loadPlayRecords()
                .observeOn(RxSchedulers.io())
                .flatMap((List<PlayRecordItem> result) -> Observable.fromIterable(result))
                .map(PlayRecordItemVM::new)
                .toList()
                .toObservable()
                .map((List<PlayRecordItemVM> list) -> list.size() > 5 ? list.subList(0, 5) : list)
                .observeOn(RxSchedulers.main())
                .subscribe(new RxCompatObserver<List<PlayRecordItemVM>>()
                {
                    @Override
                    public void onSubscribeCompat(Disposable d)
                    {
                        // Each loadRecords call disposes the previous request before storing this
                        // one, so detach disposes every request still pending.
                        if (disposable != null && !disposable.isDisposed())
                        {
                            disposable.dispose();
                        }
                        disposable = d;
                    }

                    @Override
                    public void onNextCompat(List<PlayRecordItemVM> result)
                    {
                        // Appending here makes the default entry the last item, so at most six
                        // items reach the adapter.
                        result.addAll(buildDefaultRecords());
                        applyRecords(result);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e)
                    {
                        // Nothing is applied on error, so the row keeps whatever it last showed.
                        super.onErrorCompat(e);
                    }
                });
    }

    /** 设置播放记录数据 */
    public final void applyRecords(List<PlayRecordItemVM> records)
    {
        // Calls the base setData directly, because this class's override would reset the row to
        // the default entry and start another load.
        super.setData(category, records);
    }

    /**
     * The subscription result is not kept; the stream is released by unregistering it from
     * EventBus in onDetachedFromWindow.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        this.loadRecords();

        // 监听播放记录变化
        playRecordListener = EventBus.getInstance().register(PlayRecordListChangeEvent.class);
        playRecordListener.subscribeOn(RxSchedulers.eventThread())
                .observeOn(RxSchedulers.eventCallbackThread())
                .subscribe((PlayRecordListChangeEvent playRecordListChangeEvent) ->
        {
            boolean isEmptyRecords = CollectionUtils.isEmpty(playRecordListChangeEvent.getPlayRecordItems());

            // The empty case calls the overridden setData, which shows the default entry and still
            // starts loadRecords.
            if (isEmptyRecords)
            {
                this.setData(category, buildDefaultRecords());
            }
            else
            {
                this.loadRecords();
            }
        });
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        if (playRecordListener != null)
        {
            EventBus.getInstance().unregister(PlayRecordListChangeEvent.class, playRecordListener);
        }

        // Disposing the latest load keeps its result from being applied after the view leaves the
        // window.
        if (disposable != null && !disposable.isDisposed())
        {
            disposable.dispose();
        }
    }

    @Override
    public void setData(String newViewId, List<PlayRecordItemVM> records)
    {
        // The records argument is not used. The row shows the default entry at once, and
        // loadRecords later replaces it with the loaded records plus that entry.
        this.category = newViewId;
        super.setData(newViewId, buildDefaultRecords());
        this.loadRecords();
    }
}
