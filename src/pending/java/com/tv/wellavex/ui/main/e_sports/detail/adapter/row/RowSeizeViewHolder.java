/*
 * View holder for a titled horizontal row in the e-sports detail list. It inflates a layout
 * holding a TitleTextView and an ESportsRowView. Its a method takes the RowVM at the sub-source
 * position from the shared RowDataSource and fills both views.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.row;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.TitleTextView;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.row.view.ESportsRowView;
import com.tv.wellavex.ui.main.e_sports.detail.vm.RowVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.List;

import unnamed.RecyclerLayoutHelper;
import com.norlelor.video.lib.framework.core.utils.ListUtils;
import unnamed.RowDataSource;

public class RowSeizeViewHolder extends BaseViewHolder {

    public final RowDataSource rowDataSource;

    public TitleTextView titleView;

    public ESportsRowView rowView;

    public RowSeizeViewHolder(ViewGroup parent, RowDataSource rowDataSource) {
        // Inflates with parent supplying layout params but without attaching to it; the view
        // lookups in initView depend on this layout.
        super(LayoutInflater.from(parent.getContext()).inflate(2131361897, parent, false));
        this.rowDataSource = rowDataSource;
        initView();
    }

    private void initView() {
        titleView = (TitleTextView) itemView.findViewById(R.id.ttv_title);
        // Title size and position are set once here, while the row margins are adjusted on each
        // bind.
        RecyclerLayoutHelper.setTextSize(titleView, 36.0F);
        RecyclerLayoutHelper.setLayout(titleView, -2, -2, 7, 53);
        rowView = (ESportsRowView) itemView.findViewById(R.id.esrv_recyclerView);
    }

    @Override
    public void a(BaseViewHolder baseViewHolder, SeizePosition seizePosition) {
        // The sub-source position is the index used into the row list.
        int position = seizePosition.getSubSourcePosition();
        List<RowVM> rowVMList = rowDataSource.getRowList();
        // Returns without touching the views when the list is null or empty, or when the entry is
        // null.
        if (ListUtils.isEmpty(rowVMList)) {
            return;
        }
        RowVM rowVM = rowVMList.get(position);
        if (rowVM == null) {
            return;
        }
        // With a category name, the title shows and the row's top margin becomes 33. Without one,
        // the title is GONE and the margin becomes 36. The margin is set on every bind, so a
        // reused holder never keeps the previous row's spacing.
        if (!TextUtils.isEmpty(rowVM.getCateName())) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(rowVM.getCateName());
            // 重新设置Row位置,Layout的topMargin重新设置为33
            RecyclerLayoutHelper.setLayoutMargins(rowView, -2, -2, 0, 33, 0, 0);
        } else {
            titleView.setVisibility(View.GONE);
            // 重新设置Row位置,Layout的topMargin重新设置为36
            RecyclerLayoutHelper.setLayoutMargins(rowView, -2, -2, 0, 36, 0, 0);
        }
        // 设置数据
        rowView.setList(rowVM.getList());
    }

}
