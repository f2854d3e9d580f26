/*
 * Shows an e-sports module as a title, a row of big pictures and a row of small pictures. The
 * constructor inflates the layout, finds the views and fixes the title size and the big-picture
 * row's item style and layout. Each bind picks the ModuleEntity at the sub-source position from
 * the data source. The entity's first-row list goes to the big pictures and its second-row list to
 * the small pictures.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.recommend.holder;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.e_sports.ModuleEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.TitleTextView;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.recommend.view.ESportsBigPicRowView;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.row.view.ESportsRowView;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.List;

import unnamed.ModuleDataSource;
import unnamed.RecyclerLayoutHelper;

public class ThreeBigAndForSmallPicSeizeViewHoler extends BaseViewHolder {

	public final ModuleDataSource dataSource;
	
	public final TitleTextView titleView;
	public final ESportsBigPicRowView bigPicView;
	public final ESportsRowView smallPicView;

	public ThreeBigAndForSmallPicSeizeViewHoler(ViewGroup parent, ModuleDataSource dataSource) {
		super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_e_sports_three_big_and_four_samll_pic, parent, false));
		this.dataSource = dataSource;

		titleView = (TitleTextView) itemView.findViewById(R.id.ESportsThreeBigAndSevenSamllPic_titleView);
		RecyclerLayoutHelper.setTextSize(titleView, 36.0F);
		RecyclerLayoutHelper.setLayoutParams(titleView, WRAP_CONTENT, WRAP_CONTENT, 7, 53);

		bigPicView = (ESportsBigPicRowView) itemView.findViewById(R.id.ESportsThreeBigAndSevenSamllPic_bigPicRowView);
		smallPicView = (ESportsRowView) itemView.findViewById(R.id.ESportsThreeBigAndSevenSamllPic_smallPicRowView);

		// The item style is set once here, so every module bound to this holder uses the same
		// big-picture layout.
		bigPicView.setItemStyle(3, 564, 232, 0, 0, 28, 0);
		RecyclerLayoutHelper.setLayoutParamsWithMargins(bigPicView, WRAP_CONTENT, WRAP_CONTENT, 0, 33, 0, 0);
	}

	@Override
	public void a(BaseViewHolder holder, SeizePosition seizePosition) {
		// Indexes the module list directly; a position at or past its size makes get throw.
		int position = seizePosition.getSubSourcePosition();
		VM moduleVM = dataSource.getModuleVM();
		// Without a module VM nothing is bound, and a reused holder keeps its earlier title and
		// pictures.
		if (moduleVM != null) {
			List<ModuleEntity> model = (List<ModuleEntity>) moduleVM.getModel();
			ModuleEntity entity = model.get(position);
			titleView.setText(entity.getTitle());
			bigPicView.setList(entity.getFirstRowList());
			// Unlike the hot-recommend holder, this row stays visible and is filled even when the
			// second-row list is empty.
			smallPicView.setList(entity.getSecondRowList());
		}

	}

}
