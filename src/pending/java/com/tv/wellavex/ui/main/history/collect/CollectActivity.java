/*
 * Collection screen with a left list of three categories (film, topic, short video) and a paged
 * content grid. Choosing a category through onNavItemSelected or onNavKeyUp resets pageIndex to 1
 * and calls loadPage, which asks CollectPresenter for the matching page. onDataLoaded, onLoadEmpty
 * and showEmptyState take the outcome, clear loading, and switch between the grid, the empty icon
 * and the retry layout. selectedIndex, pageIndex and the loading, buttonFocused and editable flags
 * are shared by these methods and by dispatchKeyEvent, which uses them to move focus between the
 * list, the grid and the retry button.
 */
package com.tv.wellavex.ui.main.history.collect;

import android.os.Bundle;
import android.support.a.a.UiHelper;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.leanback.googlebase.GridSelectionListener;
import com.tv.wellavex.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.classify.view.LeftNavListener;
import com.tv.wellavex.ui.main.base.BaseActivity;
import com.tv.wellavex.ui.main.history.HistoryCallback;
import com.tv.wellavex.ui.main.history.HistoryMenuDialog;
import com.tv.wellavex.ui.main.history.collect.adapter.CollectAdapter;
import com.tv.wellavex.ui.main.history.collect.adapter.CollectLeftNavAdapter;
import com.tv.wellavex.ui.main.history.collect.adapter.HistoryGridAdapter;
import com.tv.wellavex.ui.main.history.collect.presenter.CollectPresenter;
import com.tv.wellavex.ui.main.mine.collect.model.CollectLeftNavData;
import com.tv.wellavex.ui.main.history.model.HistoryListData;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity implements OnClickListener, OnFocusChangeListener, GridSelectionListener, LeftNavListener, HistoryCallback {
	/**
	 * Category indices. They match the left-list positions built in onCreate and the flag carried
	 * by each HistoryListData.
	 */
	private static final int COLLECTION_FILM = 0;
	private static final int COLLECTION_SPECIAL = 1;
	private static final int COLLECTION_VIDEO = 2;
	/**
	 * Films use a 5-column grid; topics and short videos share a 3-column layout.
	 */
	private static final int FILM_COLUMN_NUM = 5;
	private static final int VIDEO_COLUMN_NUM = 3;
	
	private TextView titleText;
	private ImageView backButton;
	private DalsariaRecyclerView leftNavList;
	private VerticalGridView contentGrid;
	private ImageView manageButton;
	private ImageView emptyIcon;
	private View emptyView;
	private RelativeLayout loadingLayout;
	private RelativeLayout emptyLayout;
	private TextView emptyText;
	private Button retryButton;
	
	private LoadingView loadingView;
	
	private CollectLeftNavAdapter leftNavAdapter;
	private List<CollectLeftNavData> leftNavData;
	CollectAdapter listAdapter;
	HistoryGridAdapter gridListAdapter;
	private CollectPresenter presenter;
	/**
	 * pageIndex is the next page to request. It starts at 1, rises after each accepted page, and
	 * returns to 1 on category change, retry and delete success.
	 */
	int selectedIndex = 0;
	int pageIndex = 1;
	
	int totalPages = 0;
	/**
	 * isSubCategory is true for topics and short videos. editable is set when the current category
	 * is empty and then blocks the menu key and moving right out of the list. buttonFocused marks
	 * the retry layout as showing. editing marks a retry, so the next first page resets the nav
	 * entry.
	 */
	private boolean isSubCategory = false;
	boolean loading = false;
	private boolean buttonFocused = false;
	private boolean editable = false;
	private boolean editing = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130968604);
		
		presenter	 = new CollectPresenter(this);
		
		manageButton = (ImageView) findViewById(R.id.btn_edit);
		emptyIcon = (ImageView) findViewById(R.id.btn_empty);
		emptyView = findViewById(R.id.view_left);
		titleText = (TextView) findViewById(R.id.txt_title);
		backButton = (ImageView) findViewById(R.id.btn_back);
		leftNavList = (DalsariaRecyclerView) findViewById(R.id.list_nav_left);
		contentGrid = (VerticalGridView) findViewById(R.id.gv_collection);
		
		loadingLayout = (RelativeLayout) findViewById(R.id.rl_progress);
		emptyLayout = (RelativeLayout) findViewById(R.id.rl_empty);
		emptyText = (TextView) findViewById(R.id.txt_empty);
		retryButton = (Button) findViewById(R.id.btn_nav_retry);
		
		loadingView = new LoadingView(this);

		UiHelper.a(manageButton, 2130837889);
		UiHelper.a(emptyIcon, 2130837910);
		UiHelper.a(retryButton, 2130837648);
		
		emptyText.setGravity(Gravity.CENTER);
		
		manageButton.setVisibility(View.GONE);
		
		android.support.v4.app.LayoutScaler.b(manageButton, 207, 37, 1570, 50);
		android.support.v4.app.LayoutScaler.b(retryButton, 242, 110, 650, 510);
		android.support.v4.app.LayoutScaler.b(emptyText, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0, 420);
		android.support.v4.app.LayoutScaler.b(emptyLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 330, 20);
		android.support.v4.app.LayoutScaler.b(titleText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 65, 31);
		android.support.v4.app.LayoutScaler.b(leftNavList, 220, 298, 48, 396);
		android.support.v4.app.LayoutScaler.b(backButton, 20, 37, 37, 40);
		android.support.v4.app.LayoutScaler.b(emptyView, 2, 900, 303, 136);
		android.support.v4.app.LayoutScaler.b(emptyIcon, 360, 371, 932, 354);
		android.support.v4.app.LayoutScaler.b(contentGrid, 1476, LayoutParams.WRAP_CONTENT, 360, 60);
		android.support.v4.app.LayoutScaler.b(loadingLayout, 1440, LayoutParams.WRAP_CONTENT, 360, 0);
		
		android.support.v4.app.LayoutScaler.a(titleText, 38.0F);
		android.support.v4.app.LayoutScaler.a(emptyText, 38.0F);
		android.support.v4.app.LayoutScaler.a(retryButton, 38.0F);
		
		contentGrid.setPadding(android.support.v4.app.LayoutScaler.a(15), android.support.v4.app.LayoutScaler.b(15), android.support.v4.app.LayoutScaler.a(15), android.support.v4.app.LayoutScaler.b(15));
		leftNavList.setPadding(0, android.support.v4.app.LayoutScaler.b(5), 0, android.support.v4.app.LayoutScaler.b(5));
		
		contentGrid.setVerticalMargin(android.support.v4.app.LayoutScaler.b(-14));
		contentGrid.setHorizontalMargin(android.support.v4.app.LayoutScaler.a(-16));
		// Repeats of the same key on the grid within 150 ms are consumed before IME handling.
		contentGrid.setKeyInterval(150);
		contentGrid.setPadding(android.support.v4.app.LayoutScaler.a(15), android.support.v4.app.LayoutScaler.b(15), android.support.v4.app.LayoutScaler.a(15), android.support.v4.app.LayoutScaler.b(15));
		// isSubCategory is still false here, so the grid starts in the film layout.
		updateGridLayout();
		
		if(UiHelper.c())
	    {
	     manageButton.setOnClickListener(this);
	    }
		backButton.setOnClickListener(this);
		
		retryButton.setOnFocusChangeListener(this);
		retryButton.setOnClickListener(this);
		manageButton.setOnFocusChangeListener(this);
		
		leftNavList.setGridSelectionListener((GridSelectionListener) this);
		manageButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
		contentGrid.a(new CollectGridListener(this));
		if(UiHelper.c())
	    {
	    	// selectedIndex is still 0 during onCreate, so this manager always gets
	    	// FILM_COLUMN_NUM columns.
	    	GridLayoutManager gridlayoutManager=new GridLayoutManager(this,selectedIndex==0?FILM_COLUMN_NUM:VIDEO_COLUMN_NUM);
	    	gridlayoutManager.a(1);
	
	    	contentGrid.a(gridlayoutManager);
	    	contentGrid.a(new CollectGridLayoutListener(this));	
	    }
	
		leftNavData = new ArrayList<CollectLeftNavData>();
		// The order and the third argument line up with COLLECTION_FILM, COLLECTION_SPECIAL and
		// COLLECTION_VIDEO.
		CollectLeftNavData leftNavData1 = new CollectLeftNavData("影片收藏", true, 0);
		CollectLeftNavData leftNavData2 = new CollectLeftNavData("专题收藏", true, 1);
		CollectLeftNavData leftNavData3 = new CollectLeftNavData("短视频收藏", true, 2);
		leftNavData.add(leftNavData1);
		leftNavData.add(leftNavData2);
		leftNavData.add(leftNavData3);
		
		leftNavAdapter = new CollectLeftNavAdapter();
		leftNavAdapter.setListener(this);
		leftNavAdapter.setData(leftNavData);
		leftNavList.a(leftNavAdapter);
		
		if(UiHelper.c())
	    {
	    	// 刚进入 第一个选中
	    	if(selectedIndex < leftNavData.size())
	    		if(leftNavAdapter != null)
	    		{
	    			// With UiHelper.c() true, entry 0 is marked not normal, so the first category
	    			// shows as selected on entry.
	    			CollectLeftNavData olddata = leftNavData.get(selectedIndex);
	    			olddata.setNormal(false);
	    			leftNavAdapter.b(selectedIndex);
	    		}
	    }
		loadPage();
	}

	final void loadPage() {
		// isSubCategory is set before the request, so updateGridLayout in onDataLoaded picks the
		// matching column count. A selectedIndex outside 0..2 sends no request and loading stays
		// true.
		loading = true;
		buttonFocused = false;
		loadingView.show(loadingLayout);
		emptyIcon.setVisibility(View.GONE);
		isSubCategory = selectedIndex != COLLECTION_FILM;
		if (selectedIndex == COLLECTION_FILM) {
			presenter.loadFilmCollection(pageIndex);
		} else if (COLLECTION_SPECIAL == selectedIndex) {
			presenter.loadTopicCollection(pageIndex);
		} else if (COLLECTION_VIDEO == selectedIndex) {
			presenter.loadVideoCollection(pageIndex);
		}
	}

	private void updateGridLayout() {
		// Sub-categories use width 1488, horizontal margin -27, 3 columns and spacing 504; films
		// use 1476, -16, 5 columns and 302.
		android.support.v4.app.LayoutScaler.b(contentGrid, isSubCategory ? 1488 : 1476, LayoutParams.WRAP_CONTENT, 330, 101);
		contentGrid.setHorizontalMargin(android.support.v4.app.LayoutScaler.a(isSubCategory ? -27 : -16));
		contentGrid.initGridLayout(this, isSubCategory ? VIDEO_COLUMN_NUM : FILM_COLUMN_NUM);
		contentGrid.setNumColumns(isSubCategory ? VIDEO_COLUMN_NUM : FILM_COLUMN_NUM);
		contentGrid.setItemSpacing(android.support.v4.app.LayoutScaler.a(isSubCategory ? 504 : 302));
	}

	private void hideLoading() {
		loadingView.hide(loadingLayout);
	}
	
	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_edit:
			showManageDialog();
			break;
		case R.id.btn_nav_retry:
			// Retry restarts from page 1 and sets editing, so the next first page calls
			// setNavItemNormal(true).
			pageIndex = 1;
			editing = true;
			emptyLayout.setVisibility(View.GONE);
			loadPage();
			break;
		default:
			break;
		}
	}
	
	private void showManageDialog() {
		HistoryMenuDialog dialog = new HistoryMenuDialog(this);
		dialog.show();
		// The dialog gets the current category index, and this activity is passed as its
		// HistoryCallback.
		dialog.setCollectType(selectedIndex);
		dialog.setCallback(this);
	}

	public final void onDataLoaded(final HistoryListData data) {
		// A reply for another category is dropped. If the user moves from films (0) to short video
		// (2) while page 1 of films is loading, the reply's flag 0 differs from 2 and is ignored,
		// and loading stays true until the short-video reply arrives.
		if (selectedIndex != data.flag) {
			return;
		}
		loading = false;
		updateGridLayout();
		hideLoading();
		
		if (isSubCategory) {
			emptyIcon.setVisibility(View.GONE);
			contentGrid.setVisibility(View.VISIBLE);
			totalPages = data.pageNum;
			// Page 1 builds a new adapter that replaces the old one; later pages append to the
			// adapter created for page 1 of the same category.
			if (pageIndex == 1) {
				manageButton.setVisibility(View.VISIBLE);
				gridListAdapter = new HistoryGridAdapter();
				gridListAdapter.setData(data.historyList);
				contentGrid.a(gridListAdapter);
				if(editing){
					setNavItemNormal(true);
				}
			} else {
				gridListAdapter.addData(data.historyList);
			}
			// Topics and short videos share HistoryGridAdapter; this flag is true only for short
			// videos.
			gridListAdapter.setShortVideo(selectedIndex == COLLECTION_VIDEO);
		} else {
			totalPages = data.pageNum;
			emptyIcon.setVisibility(View.GONE);
			contentGrid.setVisibility(View.VISIBLE);
			if (1 == pageIndex) {
				manageButton.setVisibility(View.VISIBLE);
				listAdapter = new CollectAdapter();
				listAdapter.setData(data.historyList);
				contentGrid.a(listAdapter);
				if(editing){
					setNavItemNormal(true);
				}
			} else {
				listAdapter.addData(data.historyList);
			}
		}
		// Advanced after every accepted page, so the next loadPage asks for the following page.
		++pageIndex;
	}
	
	public final void onLoadEmpty() {
		hideLoading();
		loading = false;
		// Only an empty first page changes the screen. An empty later page just ends loading and
		// keeps the items already shown.
		if (pageIndex == 1) {
			manageButton.setVisibility(View.GONE);
			editable = true;
			contentGrid.setVisibility(View.INVISIBLE);
			emptyIcon.setVisibility(View.VISIBLE);
		}
	}
	
	public final void showEmptyState() {
		loading = false;
		hideLoading();
		// Only a failed first page shows the retry layout and moves focus to the retry button;
		// buttonFocused then redirects arrow keys in dispatchKeyEvent.
		if (1 == pageIndex) {
			contentGrid.setVisibility(View.INVISIBLE);
			manageButton.setVisibility(View.GONE);
			buttonFocused = true;
			setNavItemNormal(false);
			emptyLayout.setVisibility(View.VISIBLE);
			retryButton.requestFocus();
		}
	}
	/**
	 * Used only when UiHelper.c() is false. It reacts on key up, after the nav list has moved. It returns
	 * true only when the selected position changed.
	 */
	@Override
	public final boolean onNavKeyUp(KeyEvent mEvent)
	{
		 int action=mEvent.getAction();
		 if(action==KeyEvent.ACTION_UP)
		 {
		 	if(!UiHelper.c())
		    {
		 		int i = leftNavList.getSelectedPosition();
		 		// selectedIndex follows the list position even when it falls outside leftNavData.
		 		// In that case no page is loaded, but the method still returns true.
		 		if(selectedIndex != i)
		 		{
		 			selectedIndex=leftNavList.getSelectedPosition();
		 			if(leftNavData != null && 
		 			   !leftNavData.isEmpty() && 
		 			   i < leftNavData.size())
		 			{
		 				this.pageIndex = 1;
		 				this.editable = false;
		 				editing = false;
		 				
		 				emptyIcon.setVisibility(View.INVISIBLE);
		 				emptyLayout.setVisibility(View.GONE);
		 				
		 				loadPage();
		 			}
		 			return true;
		 		}
		    }
		 }
		 return false;
	}
	
	private void setNavItemNormal(boolean b) {
		if (leftNavData != null && !leftNavData.isEmpty()) {
			// An empty list, an out-of-range index or a null entry leaves everything unchanged.
			if (selectedIndex < leftNavData.size() && selectedIndex >= 0) {
				CollectLeftNavData data = leftNavData.get(selectedIndex);
				if (data != null) {
					data.setNormal(b);
				}
			}
		}
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int action = event.getAction();
		if (action == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_MENU:
				// MENU opens the manage dialog only when the category has content, no retry layout
				// is showing and no load is running. Otherwise the key falls through to normal
				// dispatch.
				if (!editable && !buttonFocused && !loading) {
					showManageDialog();
					return true;
				}
				break;
			case KeyEvent.KEYCODE_BACK:
				// BACK closes the screen in every state.
				finish();
				return true;
			case KeyEvent.KEYCODE_DPAD_UP:
				// While the retry layout shows, UP is consumed unless the list has focus, which
				// keeps focus on the retry button.
				if (buttonFocused && leftNavList != null
						&& !leftNavList.hasFocus()) {
					return true;
				}
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				// LEFT leaves the grid only from its first column. With 5 film columns, position
				// 10 gives 10 % 5 == 0 and moves focus to the list, while position 7 gives 2 and
				// stays in the grid.
				if (contentGrid != null 
				&& contentGrid.hasFocus()
				&& contentGrid.getSelectedPosition() % (isSubCategory ? VIDEO_COLUMN_NUM : FILM_COLUMN_NUM) == 0 
				&& contentGrid.getChildCount() > 0) {
					setNavItemNormal(true);
					leftNavList.requestFocus();
					return true;
				} else if (buttonFocused) {
					setNavItemNormal(true);
					leftNavList.requestFocus();
					return true;
				}
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				// RIGHT is consumed during a load. From the list it moves into the grid when there
				// is content, is consumed on an empty category, and goes to the retry button when
				// that is showing.
				if (loading && !buttonFocused) {
					return true;
				} else if (leftNavList != null && leftNavList.hasFocus() && !editable && !buttonFocused) {
					setNavItemNormal(false);
					contentGrid.requestFocus();
					return true;
				} else if (leftNavList != null && leftNavList.hasFocus() && editable) {
					return true;
				} else if (leftNavList != null && leftNavList.hasFocus() && buttonFocused) {
					setNavItemNormal(false);
					retryButton.requestFocus();
					return true;
				}
				break;
			default:
				break;
			}
		}
		return super.dispatchKeyEvent(event);
	}
	
	@Override
	public void onFocusChange(final View v, final boolean hasFocus) {
		// Swaps the drawables of the manage and retry buttons to follow their focus.
		if (v == manageButton) {
			if (hasFocus) {
				UiHelper.a((View) manageButton, 2130838030);
			} else {
				UiHelper.a((View) manageButton, 2130838031);
			}
		}
		if (v == retryButton) {
			UiHelper.a(retryButton, hasFocus ? 2130837648 : 2130837647);
		}
	}
	
	@Override
	public final void onDeleteSuccess() {
		// After a delete the category is treated as empty: the grid is hidden, focus returns to
		// the list, and editable blocks the menu key.
		pageIndex = 1;
		editable = true;
		setNavItemNormal(true);
		contentGrid.setVisibility(View.GONE);
		leftNavList.requestFocus();
		emptyIcon.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onDeleteFailed() {
		// Clearing editable lets the menu key open the dialog again.
		editable = false;
		UiHelper.d("删除失败");
	}
	
	@Override
	public final void onNavItemSelected(final int index) {
		// Reselecting the current entry is ignored. With UiHelper.c() true, the old entry is
		// marked normal and the new one not normal before b() is called on the adapter.
		if (selectedIndex != index) {
			if(UiHelper.c())
		    {
		    	if(leftNavData != null && !leftNavData.isEmpty())
		    	{
		    		if( (index < leftNavData.size() && 
		    			 selectedIndex < leftNavData.size() ) )
		    		{
		    			CollectLeftNavData olddata = leftNavData.get(selectedIndex);
		    			olddata.setNormal(true);
		    			CollectLeftNavData newdata = leftNavData.get(index);
		    			newdata.setNormal(false);
		    			leftNavAdapter.b();
		    		}
		    	}
		    }
			selectedIndex = index;
			pageIndex = 1;
			editable = false;
			editing = false;
			emptyLayout.setVisibility(View.GONE);
			loadPage();
		}
	}
}
