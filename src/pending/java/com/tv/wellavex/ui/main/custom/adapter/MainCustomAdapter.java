/*
 * Builds a tab list made only of base rows taken from a HomeDataComb, with no extra rows of its
 * own. The first constructor adds the top rows and then the extra rows, with opposite flags. The
 * three-argument constructor adds only the extra rows. The two update methods replace one group of
 * rows each, ignore a null comb and refresh the list.
 */
package com.tv.wellavex.ui.main.custom.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.tv.wellavex.ui.main.common.adapter.MainCommonAdapter;
import com.tv.wellavex.ui.main.home.model.HomeDataComb;

public class MainCustomAdapter extends MainCommonAdapter {

	public MainCustomAdapter(HomeDataComb homeDataComb, MainTabEntity tabEntity) {
		super(tabEntity);

		this.homeDataComb = homeDataComb;
		// The top rows are added before the extra rows, so they come first in the list.
		addRows(homeDataComb.getHomeNewTopData(), false);
		addRows(homeDataComb.getHomeExtraData(), true);
		notifyDataSetChanged();
	}

	public void updateExtraData(HomeDataComb homeDataComb) {
		if(null == homeDataComb) {
			return;
		}

		this.homeDataComb = homeDataComb;

		// The extra rows are replaced with flag false, whereas the first constructor added them
		// with true.
		updateRows(homeDataComb.getHomeExtraData(), false);
		notifyDataSetChanged();
	}

	public void updateNewTopData(HomeDataComb homeDataComb) {
		if(null == homeDataComb) {
			return;
		}

		this.homeDataComb = homeDataComb;

		updateRows(homeDataComb.getHomeNewTopData(), true);
		notifyDataSetChanged();
	}

	public MainCustomAdapter(HomeDataComb homeDataComb, MainTabEntity tabEntity, boolean extraFlag) {
		super(tabEntity);

		this.homeDataComb = homeDataComb;
		addRows(homeDataComb.getHomeExtraData(), extraFlag);
		notifyDataSetChanged();
	}

	/**
	 * Holds the last comb passed to a constructor or a non-null update; it is not read inside this
	 * class.
	 */
	public HomeDataComb homeDataComb;
	
	@Override
	public int getExtraItemCount() {
		// Zero extra rows means every position goes to the base rows, so the two holder callbacks
		// below are not expected to produce rows.
		return 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateExtraViewHolder(ViewGroup parent, int viewType) {
		return null;
	}

	@Override
	public boolean onBindExtraViewHolder(RecyclerView.ViewHolder holder, int realPos) {
		return false;
	}

}
