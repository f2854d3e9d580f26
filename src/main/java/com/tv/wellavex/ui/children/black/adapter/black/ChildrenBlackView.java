/*
 * Builds a fixed-size TV panel that shows a title, a delete-all image, an empty-state text and a
 * horizontal list of ChildrenBlackItemVM rows, and keeps that list in step with bus events.
 * initView lays out the children and wires a FocusAwareAdapter whose holders receive the adapter
 * and presenter, then calls subscribeEvents. Delete events switch the type of every item and of
 * itemType, while change events insert or remove single items by aid. showList chooses between the
 * list and the empty text and resizes the panel, and onDetachedFromWindow unregisters both
 * streams.
 */
package com.tv.wellavex.ui.children.black.adapter.black;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.gonzalez.view.GonImageView;
import com.dalsaria.gonzalez.view.GonTextView;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.children.black.vm.ChildrenBlackItemVM;
import com.tv.wellavex.ui.children.event.ChildrenBlackChangeEvent;
import com.tv.wellavex.ui.children.event.ChildrenBlackDeleteEvent;

import app.device.util.StringUtils2;
import app.zip.collection.CollectionUtils;
import app.data.rx.RxTransformers;
import app.event.EventBus;
import app.framework.core.support.bus.EventCallback;
import app.base.list.FocusAwareAdapter;
import app.base.list.SingleItemAdapter;
import app.children.black.holder.ChildrenBlackItemHolder;
import app.children.listener.ChildrenItemListener;
import app.util.ResourceUtil;
import app.util.ViewUtils;
import app.adapter.ViewHolderFactory;
import app.adapter.BaseViewHolder;

import io.reactivex.Flowable;

import java.util.Iterator;
import java.util.List;

public class ChildrenBlackView extends GonRelativeLayout {

    /**
     * Handed to every ChildrenBlackItemHolder; the two AttributeSet constructors never set it, so
     * holders built from those constructors receive null.
     */
    public ChildrenItemListener presenter;
    /**
     * Both event handlers edit this adapter's list in place through getItems, while showList is
     * what gives it its items.
     */
    public FocusAwareAdapter<ChildrenBlackItemVM> adapter;

    /**
     * 黑名单标题
     */
    public GonTextView titleView;
    /**
     * 右上角图片
     */
    public GonImageView deleteButton;
    public GonTextView emptyView;
    public DalsariaHorizontalRecyclerView recyclerView;
    /**
     * Kept so onDetachedFromWindow can pass the same Flowable back to unregisterStream.
     */
    public Flowable<ChildrenBlackDeleteEvent> deleteEventSubscription;
    public Flowable<ChildrenBlackChangeEvent> changeEventSubscription;
    /**
     * 当前item的显示状态，新加入的item沿用该状态
     */
    public int itemType;

    public ChildrenBlackView(Context context, ChildrenItemListener presenter) {
        super(context);
        this.presenter = presenter;
        initView();
    }

    /**
     * Only initView calls this, so each constructed view subscribes once, and the streams are not
     * registered again if the view is reattached after onDetachedFromWindow.
     */
    public final void subscribeEvents() {
        deleteEventSubscription = EventBus.getDefault().getStream(ChildrenBlackDeleteEvent.class);
        deleteEventSubscription
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new EventCallback<ChildrenBlackDeleteEvent>() {
                    @Override
                    public void onEvent(ChildrenBlackDeleteEvent event) {
                        //根据事件切换所有item的状态
                        itemType = event.getType() == 1 ? 0 : 1;
                        for (ChildrenBlackItemVM blackItemVM : adapter.getItems()) {
                            if(event.getType() == 1){
                                blackItemVM.setType(0);
                            }else{
                                blackItemVM.setType(1);
                            }
                        }
                        // One full refresh after the loop replaces per-item notifications, because
                        // every row may have changed.
                        adapter.notifyChanged();
                    }
                });
        changeEventSubscription =
                EventBus.getDefault().getStream(ChildrenBlackChangeEvent.class);
        changeEventSubscription
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new EventCallback<ChildrenBlackChangeEvent>() {
                    @Override
                    public void onEvent(ChildrenBlackChangeEvent event) {
                        List<ChildrenBlackItemVM> items =
                                adapter.getItems();
                        // Type 2 removes items by aid and type 1 adds one; any other type does
                        // nothing.
                        if (event.getType() == 2) {
                            //item移除数据
                            if (CollectionUtils.isEmpty(items)) return;
                            Iterator<ChildrenBlackItemVM> iterator = items.iterator();
                            // The loop keeps going after a match, so every item carrying that aid
                            // is removed, not only the first.
                            while (iterator.hasNext()) {
                                ChildrenBlackItemVM item = iterator.next();
                                if (StringUtils2.equalsSafe(item.getModel().getAid(), event.getAid())) {
                                    // The index is read before removal so the notifications point
                                    // at the slot the item held; removing index 1 from four items
                                    // leaves three, and rows from 1 with count 3 - 1 = 2 are told
                                    // to rebind.
                                    int indexOf = items.indexOf(item);
                                    iterator.remove();
                                    adapter.notifyItemRemoved(indexOf);
                                    adapter.notifyItemRangeChanged(indexOf, items.size() - indexOf);
                                }
                            }
                            // When the last item goes, showList takes its empty branch, shrinking
                            // the panel to 350 and showing the empty text.
                            if (CollectionUtils.isEmpty(items)) {
                                showList(items);
                            }
                        } else if (event.getType() == 1) {
                            //1.判断数据是否存在，存在则不做处理
                            if (!CollectionUtils.isEmpty(items)) {
                                // An aid already in the list ends the handler, so the same aid is
                                // never inserted twice.
                                for (ChildrenBlackItemVM item : items) {
                                    if (StringUtils2.equalsSafe(item.getModel().getAid(), event.getAid())) {
                                        return;
                                    }
                                }
                            }

                            ChildrenBlackItemVM blackItemVM = new ChildrenBlackItemVM(event.getAddItem());
                            //2.根据当前显示状态，指定item的状态
                            blackItemVM.setType(itemType);
                            //3.添加，通知更新item
                            items.add(0, blackItemVM);
                            adapter.notifyItemInserted(0);
                            //4.更新整体显示的尺寸
                            if (items.size() == 1) {
                                showList(items);
                            }
                        }
                    }
                });
    }

    public final void initView() {
        setGonSize(1920, 650);

        titleView = new GonTextView(getContext());
        addView(titleView);
        titleView.setGonMarginLeft(78);
        titleView.setGonMarginTop(76);
        titleView.setText("黑名单");
        titleView.setGonTextSize(48);
        titleView.setTextColor(ResourceUtil.getColorSafe(R.color.color_ffffff));

        deleteButton = new GonImageView(getContext());
        addView(deleteButton);
        // addView runs first so getLayoutParams returns the default params the parent generated,
        // which the cast and addRule depend on.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) deleteButton.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        deleteButton.setBackground(ResourceUtil.getDrawableSafe(R.drawable.selector_record_delete_all_bg));
        deleteButton.setGonSize(207, 37);
        deleteButton.setGonMarginRight(69);
        deleteButton.setGonMarginTop(93);

        emptyView = new GonTextView(getContext());
        addView(emptyView);
        emptyView.setText("暂无黑名单节目");
        ((RelativeLayout.LayoutParams) emptyView.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
        emptyView.setGonMarginTop(228);
        emptyView.setGonTextSize(35);
        emptyView.setTextColor(ResourceUtil.getColorSafe(R.color.color_3a3a3a));


        recyclerView = new DalsariaHorizontalRecyclerView(getContext());
        recyclerView.setHorizontalMargin(ResourceUtil.getColorById(28));
        recyclerView.setFocusable(false);
        addView(recyclerView);
        LayoutParams rvLayoutParams = (LayoutParams) recyclerView.getLayoutParams();
        rvLayoutParams.width = ResourceUtil.getColorById(1920);
        rvLayoutParams.height = ResourceUtil.getColorAlt(518);
        rvLayoutParams.topMargin = ResourceUtil.getColorAlt(124);
        // Turning off child and padding clipping lets items draw outside the list bounds and into
        // its top padding.
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(0, ResourceUtil.getColorAlt(40), 0, 0);
        recyclerView.setLeftSpace(ResourceUtil.getColorById(70));
        recyclerView.setRightSpace(ResourceUtil.getColorById(70));

        adapter = new FocusAwareAdapter<>();
        // 所有item使用同一种视图类型
        adapter.setTypeMapper(vm -> -214340);
        adapter.registerFactory(-214340, new ViewHolderFactory(getContext()) {
            @Override
            public BaseViewHolder createHolder(ViewGroup parent) {
                return new ChildrenBlackItemHolder(parent, adapter, presenter);
            }
        });
        // The recycler view gets the wrapper, not the FocusAwareAdapter itself, while the event
        // handlers send their notifications through adapter.
        SingleItemAdapter singleItemAdapter = SingleItemAdapter.of(adapter);
        recyclerView.setAdapter(singleItemAdapter);
        adapter.registerAttachListener(recyclerView);
        // Subscribing last means the handlers are only registered once adapter exists.
        subscribeEvents();
    }

    public ChildrenBlackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChildrenBlackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Null or empty input hides the list and leaves adapter's items untouched; otherwise the list
     * replaces them and a full refresh follows, e.g. three items set height 650, hide emptyView
     * and show recyclerView.
     */
    public void showList(List<ChildrenBlackItemVM> items) {
        if (CollectionUtils.isEmpty(items)) {
            setGonHeight(350);
            ViewUtils.hideView(recyclerView);
            ViewUtils.showView(emptyView);
        } else {
            setGonHeight(650);
            ViewUtils.hideView(emptyView);
            ViewUtils.showView(recyclerView);
            adapter.setItems(items);
            adapter.notifyChanged();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null checks plus resetting to null make a second detach a no-op for each stream.
        if (deleteEventSubscription != null) {
            EventBus.getDefault().unregisterStream(ChildrenBlackDeleteEvent.class, deleteEventSubscription);
            deleteEventSubscription = null;
        }
        if (changeEventSubscription != null) {
            EventBus.getDefault().unregisterStream(ChildrenBlackChangeEvent.class, changeEventSubscription);
            changeEventSubscription = null;
        }
    }
}
