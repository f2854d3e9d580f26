/*
 * Builds a fixed-size panel with a title above a horizontal list of PlayRecordItemVM rows.
 * initView lays out both views and connects a FocusAwareAdapter, whose holders get the adapter and
 * presenter, to the list through a SingleItemAdapter wrapper; setRecords then replaces the
 * adapter's items and refreshes the whole list. It has no empty text, no height change and no
 * event subscriptions, so new data only appears when the caller calls setRecords again.
 */
package com.tv.wellavex.ui.children.black.adapter.record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.gonzalez.view.GonTextView;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.main.mine.record.vm.PlayRecordItemVM;

import app.base.list.FocusAwareAdapter;
import app.base.list.SingleItemAdapter;
import app.children.listener.ChildrenItemListener;
import app.tv.client.ui.children.black.adapter.record.ChildrenRecordItemHolder;
import app.util.ResourceUtil;
import app.adapter.BaseViewHolder;
import app.adapter.ViewHolderFactory;

import java.util.List;

public class ChildrenRecordView extends GonRelativeLayout {

    /**
     * The AttributeSet constructors leave this null, and it is handed as is to every
     * ChildrenRecordItemHolder.
     */
    public ChildrenItemListener presenter;
    public FocusAwareAdapter<PlayRecordItemVM> adapter;
    public DalsariaHorizontalRecyclerView recyclerView;
    public GonTextView titleView;

    public ChildrenRecordView(Context context, ChildrenItemListener presenter) {
        super(context);
        this.presenter = presenter;
        initView();
    }

    public final void initView() {
        setGonSize(1920, 684);

        titleView = new GonTextView(getContext());
        addView(titleView);
        titleView.setGonMarginLeft(78);
        titleView.setGonMarginTop(30);
        titleView.setText("历史观看");
        titleView.setGonTextSize(48);
        titleView.setTextColor(ResourceUtil.getColorSafe(R.color.color_ffffff));

        recyclerView = new DalsariaHorizontalRecyclerView(getContext());
        recyclerView.setHorizontalMargin(ResourceUtil.getColorById(28));
        recyclerView.setFocusable(false);
        addView(recyclerView);
        LayoutParams rvLayoutParams = (LayoutParams) recyclerView.getLayoutParams();
        rvLayoutParams.width = ResourceUtil.getColorById(1920);
        // The list fills most of the 684-high panel, starting below the title through topMargin.
        rvLayoutParams.height = ResourceUtil.getColorAlt(604);
        rvLayoutParams.topMargin = ResourceUtil.getColorAlt(74);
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
                return new ChildrenRecordItemHolder(parent, adapter, presenter);
            }
        });
        SingleItemAdapter singleItemAdapter = SingleItemAdapter.of(adapter);
        recyclerView.setAdapter(singleItemAdapter);
        adapter.registerAttachListener(recyclerView);
    }

    /**
     * A null or empty list goes straight to the adapter; the panel keeps its size and shows no
     * placeholder text.
     */
    public void setRecords(List<PlayRecordItemVM> records) {
        adapter.setItems(records);
        adapter.notifyChanged();
    }

    public ChildrenRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChildrenRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
