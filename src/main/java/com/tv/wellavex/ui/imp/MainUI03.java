/*
 * Controller for the third main tab. It inflates its layout, and its data setup starts a
 * background search-page request through HttpApi. One static instance is shared until onDestroy,
 * which cancels the tasks listed in the base class and then drops the instance. Completion and
 * both failure callbacks remove the task from that list.
 */
package com.tv.wellavex.ui.imp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dalsaria.www.asynctask.impl.HttpAsyncTask;
import com.dalsaria.www.httpapi.bean.DataHull;
import com.tv.wellavex.R;
import com.tv.wellavex.api.HttpApi;
import com.tv.wellavex.bean.SearchPageData;
import com.tv.wellavex.parser.SearchPageParser;
import com.tv.wellavex.ui.AbstractUI;
import com.tv.wellavex.utils.UIUtils;

public class MainUI03 extends AbstractUI {

	/**
	 * Shared by every caller. It keeps the Activity from the first getInstance call until onDestroy.
	 */
	private static MainUI03 _instance;

	protected View includeView;

	/**
	 * Later calls return the existing instance and ignore the Activity passed in, until onDestroy
	 * drops it.
	 */
	public static MainUI03 getInstance(Activity mActivity) {
		if (_instance == null)
			_instance = new MainUI03(mActivity);
		return _instance;
	}

	protected MainUI03(Activity _mActivity) {
		super(_mActivity);
	}

	@Override
	public View onCreateView(Object... args) {
		// The view is inflated with no parent, so it is returned unattached and also kept in
		// includeView.
		includeView = UIUtils.inflateView(mActivity,
				R.layout.dalsaria_center_main_tab_03, null);
		return includeView;
	}

	@Override
	public void setArguments(Bundle mBundle, Object... objs) {

	}

	@Override
	public void findView(Object... args) {
		super.findView(args);
	}

	@Override
	public void InitData(Object... args) {
		super.InitData(args);
		// Each InitData call starts another request, with the Activity as its Context.
		new RequestSearchData(mActivity).start();
	}

	@Override
	public void setOnClickListeners(Object... args) {
		super.setOnClickListeners(args);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
	}

	@Override
	public void showUI(Object... args) {
		super.showUI(args);
	}

	private class RequestSearchData extends HttpAsyncTask<SearchPageData> {
		public RequestSearchData(Context context) {
			super(context);
		}

		@Override
		public DataHull<SearchPageData> doInBackground() {
			// The request is made with three empty strings. The hull goes back unchanged, whatever
			// its data type.
			DataHull<SearchPageData> dataHull = HttpApi.requestSearchPageData(
					new SearchPageParser(), "", "", "");
			if (dataHull.getDataType() == 259) {
			}
			return dataHull;
		}

		@Override
		public void onPostExecute(int updateId, SearchPageData modle) {
			// Removal goes by equals and has no effect if this task is not in the list.
			MainUI03.this.tasks.remove(this);
		}

		@Override
		public void netNull() {
			super.netNull();
			MainUI03.this.tasks.remove(this);
		}

		@Override
		public void netErr(int updateId, String errMsg) {
			super.netErr(updateId, errMsg);
			MainUI03.this.tasks.remove(this);
		}

	}

	@Override
	public void onDestroy(Object... args) {
		// Tasks are cancelled before the instance is dropped. A later getInstance then creates a
		// new controller bound to the Activity it receives.
		super.onDestroy(args);
		_instance = null;
	}

}
