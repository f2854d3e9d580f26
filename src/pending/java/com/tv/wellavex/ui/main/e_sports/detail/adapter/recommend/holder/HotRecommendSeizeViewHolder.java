/*
 * Shows one recommended module of an e-sports detail page, made of a title and up to two rows of
 * live rooms. The constructor inflates the layout, finds the three views and sizes the title. Each
 * bind uses the sub-source position to pick one ModuleEntity from the data source's module list.
 * It then fills the title and the first row, and shows the second row only when that row has
 * items.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.recommend.holder;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.ModuleEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.TitleTextView;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.row.view.ESportsRowView;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.List;

import com.norlelor.video.lib.framework.core.utils.ListUtils;
import unnamed.ModuleDataSource;
import unnamed.RecyclerLayoutHelper;

public class HotRecommendSeizeViewHolder extends BaseViewHolder {

	public final ModuleDataSource dataSource;
	
	public final TitleTextView titleView;
	public final ESportsRowView firstRowView;
	public final ESportsRowView secondRowView;
	
	public HotRecommendSeizeViewHolder(ViewGroup parent, ModuleDataSource dataSource) {
		super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_e_sports_hot_recommend, parent, false));
		this.dataSource = dataSource;
		
		titleView = (TitleTextView) itemView.findViewById(R.id.ESportsHotRecommendSeizeViewHolder_titleView);
		RecyclerLayoutHelper.setTextSize(titleView, 36.0F);
		RecyclerLayoutHelper.setLayoutParams(titleView, WRAP_CONTENT, WRAP_CONTENT, 7, 53);
		
		firstRowView = (ESportsRowView) itemView.findViewById(R.id.ESportsHotRecommendSeizeViewHolder_firstRowView);
		
		secondRowView = (ESportsRowView) itemView.findViewById(R.id.ESportsHotRecommendSeizeViewHolder_secondRowView);

	}

	@Override
	public void a(BaseViewHolder holder, SeizePosition seizePosition) {
		// Used directly as an index into the module list, so it must be below that list's size or
		// get throws.
		int position = seizePosition.getSubSourcePosition();
		VM moduleVM = dataSource.getModuleVM();
		if (moduleVM != null) {
			List<ModuleEntity> model = (List<ModuleEntity>) moduleVM.getModel();
			ModuleEntity entity = model.get(position);
			titleView.setText(entity.getTitle());
			firstRowView.setList(entity.getFirstRowList());
			
			List<LiveRoomEntity> secondRowList = entity.getSecondRowList();
			// Visibility is set on both branches because holders are reused: a holder that hid the
			// row for an empty module must show it again for the next one.
			if (ListUtils.isEmpty(secondRowList)) {
				secondRowView.setVisibility(View.GONE);
			} else {
				secondRowView.setVisibility(View.VISIBLE);
				secondRowView.setList(secondRowList);
			}
		}

	}

}
