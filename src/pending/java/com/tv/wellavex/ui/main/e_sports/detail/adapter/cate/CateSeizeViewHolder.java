/*
 * Shows the category row of an e-sports detail page. The constructor inflates the holder layout
 * and finds its CateRowView. Each bind then fetches the current CateVM from the shared data source
 * and passes the VM's model, as a list, to that view. If the data source has no VM yet, the bind
 * does nothing.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.cate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.cate.view.CateRowView;
import com.tv.wellavex.ui.main.e_sports.detail.vm.CateVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.List;

import unnamed.CateDataSource;

public class CateSeizeViewHolder extends BaseViewHolder {

	public final CateDataSource dataSource;
	public final CateRowView cateRowView;

	public CateSeizeViewHolder(ViewGroup parent, CateDataSource dataSource) {
		super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_e_sports_cate_seize_view_holder, parent, false));
		this.dataSource = dataSource;
		this.cateRowView = (CateRowView) itemView.findViewById(R.id.ESportsCateSeizeViewHolder_cateRowView);

	}

	@Override
	public void a(BaseViewHolder holder, SeizePosition seizePosition) {
		CateVM vm = (CateVM) dataSource.getCateVM();
		// With no VM the row is not cleared, so a recycled holder keeps whatever list it showed
		// before.
		if (vm != null) {
			cateRowView.setList((List) vm.getModel());
		}

	}

}
