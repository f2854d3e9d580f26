/*
 * Shows an e-sports module as an optional title over a single full-width row of big pictures. The
 * constructor inflates the layout, sizes the title, and gives the row its default item style and
 * full-width layout. Each bind picks the ModuleEntity at the sub-source position and shows the
 * title only when it has text. It then fills the row from the entity's items list rather than from
 * its first-row or second-row lists.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.recommend.holder;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.e_sports.ModuleEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.TitleTextView;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.recommend.view.ESportsBigPicRowView;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.List;

import unnamed.ModuleDataSource;
import unnamed.RecyclerLayoutHelper;

public class TwoBigPicSeizeViewHolder extends BaseViewHolder {

	public final ModuleDataSource dataSource;
	
	public final TitleTextView titleView;
	public final ESportsBigPicRowView bigPicView;

	public TwoBigPicSeizeViewHolder(ViewGroup parent, ModuleDataSource dataSource) {
		super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_e_sports_two_big_pic, parent, false));
		this.dataSource = dataSource;

		titleView = (TitleTextView) itemView.findViewById(R.id.ESportsTwoBigPic_titleView);
		RecyclerLayoutHelper.setTextSize(titleView, 36.0F);
		RecyclerLayoutHelper.setLayoutParams(titleView, WRAP_CONTENT, WRAP_CONTENT, 7, 53);
		
		bigPicView = (ESportsBigPicRowView) itemView.findViewById(R.id.ESportsTwoBigPic_rowView);
		// Uses the default item style, unlike the three-big holder, which sets explicit style
		// values.
		bigPicView.setDefaultItemStyle();
		RecyclerLayoutHelper.setLayoutParamsWithMargins(bigPicView, MATCH_PARENT, WRAP_CONTENT, 0, 33, 0, 0);
	}

	@Override
	public void a(BaseViewHolder holder, SeizePosition seizePosition) {
		// Must be a valid index into the module list, or get throws.
		int position = seizePosition.getSubSourcePosition();
		VM moduleVM = dataSource.getModuleVM();
		if (moduleVM != null) {
			List<ModuleEntity> model = (List<ModuleEntity>) moduleVM.getModel();
			ModuleEntity entity = model.get(position);
			String title = entity.getTitle();
			// Visibility is reset on both branches so a recycled holder does not keep a hidden or
			// visible title from its previous module.
			if (TextUtils.isEmpty(title)) {
				titleView.setVisibility(View.GONE);
			} else {
				titleView.setVisibility(View.VISIBLE);
				titleView.setText(title);
			}
			
			bigPicView.setList(entity.getItems());
		}

	}

}
