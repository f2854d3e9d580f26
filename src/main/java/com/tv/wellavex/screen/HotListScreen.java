/*
 * Shows a two-pane browser: a search tile and a column of hot-live categories on the left, and a
 * five-column grid of hot-top items on the right. init builds both panes and requests the default
 * list; each accepted reply goes through onPostExecute into initChannel, which creates the
 * category buttons on the first call and rebuilds the item grid on later ones. Moving the category
 * selection calls updateData for that category's topId, and only the latest request's reply is
 * applied. Right and left move focus between panes, remembering the position in each, and ok opens
 * FindAppsActivity for a grid item.
 */
package com.tv.wellavex.screen;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dalsaria.www.asynctask.impl.HttpAsyncTask;
import com.dalsaria.www.httpapi.bean.DataHull;
import com.tv.wellavex.R;
import com.tv.wellavex.activity.FindAppsActivity;
import com.tv.wellavex.api.HttpApi;
import com.tv.wellavex.api.URLs;
import com.tv.wellavex.bean.HotListData;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.parser.HotListPageParser;
import com.tv.wellavex.screen.view.FButton5;
import com.tv.wellavex.screen.view.HotListItem;
import com.tv.wellavex.widget.ScrollRelativeLayout.Base;
import com.tv.wellavex.widget.ScrollRelativeLayout.NScrollView;
import com.tv.wellavex.widget.ScrollRelativeLayout.NView;
import com.tv.wellavex.widget.ScrollRelativeLayout.ScrollRelativeLayout;
import com.tv.wellavex.widget.ScrollRelativeLayout.Scrolled;
import com.tv.wellavex.widget.ScrollRelativeLayout.Touched;
import com.tv.wellavex.widget.ScrollRelativeLayout.UIFactory;

public class HotListScreen extends Screen {
	private static final String APP_TAG = "ag-";
	private static final String Ch_TAG = "tg-";

	/**
	 * Five columns of 284 by 470 cells; initChannel derives each item's position from these.
	 */
	private static final int GRID_SHOW_NUM = 5;
	private static final int APP_GRID_WIDTH = 284;
	private static final int APP_GRID_HEIGHT = 470;

	private ScrollRelativeLayout grid;
	private ScrollRelativeLayout gridMenu;

	private NView fv;
	private NView fv2;
	/**
	 * btLast is the left-pane tag focus returns to from the grid; gridLast is the grid tag right()
	 * returns to, with null meaning start at "ag-0".
	 */
	private String btLast;
	private String gridLast;

	NScrollView sv;
	NScrollView sv2;
	
	private long mPressDelay;
	private HotListData hotListData;
	/**
	 * TopId of the most recent request; replies for any other topId are discarded. It starts as ""
	 * to match the first request made in init.
	 */
	private String pendingTopId = "";
	/**
	 * True until the first accepted reply, which is the only one that creates the category
	 * buttons.
	 */
	private boolean isFirst = true;

	private ProgressBar probar;

	public HotListScreen(Context context) {
		super(context);
	}

	@Override
	public void init() {
		Context context = Base.getInstance();

		super.setBackgroundResource(R.drawable.live_bj);
		
		ImageView line = new ImageView(context);
		line.setImageResource(R.drawable.line_3);
		super.addView(line, UIFactory
				.createRelativeLayoutParams(320, 26, 2, 1028, false));

		probar = new ProgressBar(context);
		probar.setVisibility(View.VISIBLE);
		super.addView(probar, UIFactory
				.createRelativeLayoutParams(1000, 500, 80, 80, false));

		FButton5 tile = new FButton5(getContext());
		tile.setTag("s-0");
		tile.setFs(40);
		tile.setCx(0.4924925f);
		tile.setCy(0.61538464f);
		tile.setFront(((BitmapDrawable) (getResources().getDrawable(R.drawable.zb_fl_focus))).getBitmap());

		tile.setText("搜索");
		tile.setIcon(((BitmapDrawable) (getResources().getDrawable(R.drawable.classify_icon_search))).getBitmap(),
				((BitmapDrawable) (getResources().getDrawable(R.drawable.classify_icon_search_focus))).getBitmap(), 46, 46);// 资源图标
		tile.setBack(((BitmapDrawable) (getResources().getDrawable(R.drawable.zb_fl))).getBitmap());
		// The back image stays off while the tile is focused; right() turns it on to mark where
		// focus came from, and down on the tile turns it off again.
		tile.setShowBack(false);
		
		super.addView(tile, UIFactory
				.createRelativeLayoutParams(34, 95, 242, 110,false));
		
		LayoutInflater inflater = (LayoutInflater) (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		fv2 = new NView(context);
		sv2 = (NScrollView) inflater.inflate(R.layout.sv, null);
		sv2.setTouched(new Touched() {
			@Override
			public boolean touched(MotionEvent e) {
				gridMenu.setHide(true);

				return false;
			}
		});

		sv2.setScrolled(new Scrolled() {

			@Override
			public void scrolled(int l, int t, int ol, int ot) {
				gridMenu.setHide(true);
			}
		});
		super.addView(sv2, UIFactory.createRelativeLayoutParams(34,205,260,950, false));
		
		gridMenu = new ScrollRelativeLayout(context);
		gridMenu.setTag("grid_channel");
		gridMenu.setCol(1);// 列为1列
		gridMenu.setShowRow(8);// 行为每页显示8行
		gridMenu.setFv(fv2);
		gridMenu.setHs(0);
		gridMenu.setVs(7);
		gridMenu.setHide(false);

		gridMenu.setBufferSize(0);
		sv2.addView(gridMenu);

		fv = new NView(context);
		sv = (NScrollView) inflater.inflate(R.layout.sv, null);
		super.addView(fv, UIFactory.createRelativeLayoutParams(0, 0, -1, -1, false));
		sv.setTouched(new Touched() {
			@Override
			public boolean touched(MotionEvent e) {
				grid.setHide(true);

				return false;
			}
		});

		sv.setScrolled(new Scrolled() {

			@Override
			public void scrolled(int l, int t, int ol, int ot) {
				grid.setHide(true);

			}
		});
		super.addView(sv, UIFactory
				.createRelativeLayoutParams(365, 45,-2,-2, false));

		grid = new ScrollRelativeLayout(context);
		grid.setTag("grid");
		grid.setCol(GRID_SHOW_NUM);// 列为5列
		grid.setShowRow(2);// 行为每页显示2行
		grid.setFv(fv);
		grid.setHs(10);
		grid.setVs(16);
		grid.setHide(true);

		grid.setFocusAdjust(12, 64);
		sv.addView(grid);
		
		ImageView line2 = new ImageView(context);
		line2.setImageResource(R.drawable.classify_line);
		super.addView(line2,UIFactory.createRelativeLayoutParams(34, 191, 261, 2, false));
		
		// The empty topId equals the initial pendingTopId, so this first reply is accepted.
		new RequestHotListData(
				Base.getInstance(),
				URLs.HOT_LIST,"").start();
		
	}

/**
 * Runs once per accepted reply. The first call adds one "tg-N" button per hot-live entry and
 * clears isFirst; later calls leave the menu alone and replace the whole item grid. Either way the
 * grid is then filled with one "ag-N" item per hot-top entry, where N is the index in hottop that
 * ok later reads.
 */
public void initChannel(HotListData hotList) {
		int showNum = 0;
		if (isFirst) {
			for (int i = 0; i < hotList.getHotlive().size(); i++) {
				FButton5 tile = new FButton5(getContext());
				tile.setTag(Ch_TAG + showNum);
				tile.setFs(40);
				tile.setCx(0.4924925f);
				tile.setCy(0.61538464f);
				tile.setBack(((BitmapDrawable) (getResources().getDrawable(R.drawable.zb_fl))).getBitmap());
				tile.setShowBack(false);
				tile.setFront(((BitmapDrawable) (getResources().getDrawable(R.drawable.zb_fl_focus))).getBitmap());//设置移动焦点图片

				tile.setText(hotList.getHotlive().get(i).getTitle());
				// One column of 242 by 110 slots: x is always 0 and y is count times 110, so the
				// third button (count 2) sits at y 220.
				int px = gridMenu.getCount() % 1 * 242;
				int py = gridMenu.getCount() / 1 * 110;

				int[] size = new int[] { px, py, 242, 110 };
				gridMenu.postAdd(tile, size);
				showNum++;
			}
			isFirst = false;
		}else{
			// Clearing gridLast makes the next right() start at the first item of the new list.
			gridLast = null;
			
			grid.removeAllViews();
			grid.ClearChild();
			sv.removeView(grid);
			
			// The replacement grid must use the same settings as the one built in init, or the
			// grid changes layout after the first category switch.
			grid = new ScrollRelativeLayout(Base.getInstance());
			grid.setTag("grid");
			grid.setCol(GRID_SHOW_NUM);// 列为5列
			grid.setShowRow(2);// 行为每页显示2行
			grid.setFv(fv);
			grid.setHs(10);
			grid.setVs(16);
			grid.setHide(true);
			grid.setFocusAdjust(12, 64);
			sv.addView(grid);
		}
		
		// 加载appItem
		showNum = 0;
		for (int i = 0; i < hotList.getHottop().size(); i++) {
			HotListItem tile = new HotListItem(getContext());
			tile.setTag(APP_TAG + showNum);
			tile.setImageHot(hotList.getHottop().get(i).getPic());

			tile.setTitle(showNum+1,hotList.getHottop().get(i).getTitle());
			
			// Five per row: a count of 7 gives px 2 * 284 = 568 and py 1 * 470 = 470, the third
			// cell of the second row.
			int px = grid.getCount() % GRID_SHOW_NUM * APP_GRID_WIDTH;
			int py = grid.getCount() / GRID_SHOW_NUM * APP_GRID_HEIGHT;
			int[] size = new int[] { px, py, APP_GRID_WIDTH, APP_GRID_HEIGHT };
			grid.postAdd(tile, size);
			showNum ++ ;
		}
		
	}
	
	/**
	 * For a grid item, the tag suffix indexes hotListData.getHottop(), so "ag-3" copies entry 3's
	 * appids and uuid fields into the intent. On the search tile it calls back(), which finishes
	 * the Base activity.
	 */
	public void ok() {
		System.out.println(cur);
		if (cur.startsWith(APP_TAG)) {
			int j = Integer.valueOf(cur.split("-")[1]);
			
			Intent intent = new Intent(Base.getInstance(), FindAppsActivity.class);
			intent.putExtra("appids", hotListData.getHottop().get(j).getAppids());
			intent.putExtra("uuid",  hotListData.getHottop().get(j).getUuid());
			intent.putExtra("uuid2", hotListData.getHottop().get(j).getUuid2());
			intent.putExtra("uuid3", hotListData.getHottop().get(j).getUuid3());
			intent.putExtra("uuid4", hotListData.getHottop().get(j).getUuid4());
			intent.putExtra("uuid5", hotListData.getHottop().get(j).getUuid5());
			intent.putExtra("uuid6", hotListData.getHottop().get(j).getUuid6());
			intent.putExtra("uuid7", hotListData.getHottop().get(j).getUuid7());
			intent.putExtra("uuid8", hotListData.getHottop().get(j).getUuid8());
			intent.putExtra("uuid9", hotListData.getHottop().get(j).getUuid9());
			Base.getInstance().startActivity(intent);
			
		} else if (cur.equals("s-0")) {
			back();
		}
	}

	/**
	 * In the menu, the focused button's back image is cleared; if gridMenu.down() reports that the
	 * selection moved, the grid is hidden behind the progress bar and the category at index
	 * gridMenu.getCur() is requested. From the search tile, focus goes to the menu's current tag.
	 */
	public void down() {
		if (cur.startsWith(APP_TAG)) {
			if (grid != null) {
				grid.down();
			}
		}else if (cur.startsWith(Ch_TAG)) {
			if (gridMenu != null) {
				FButton5 bt = (FButton5) super.findViewWithTag(cur);
				bt.setShowBack(false);
				if (gridMenu.down()) {
					probar.setVisibility(View.VISIBLE);
					grid.setVisibility(View.INVISIBLE);
					btLast = cur;
					
					updateData(String.valueOf((hotListData.getHotlive().get(gridMenu.getCur()).getTopId())));
					
				}
			}
		} else if (cur.equals("s-0")) {
			FButton5 bt = (FButton5) super.findViewWithTag("s-0");
			bt.setShowBack(false);
			Base.getInstance().setFocus(gridMenu.getCurTag());
		}
		
	}

	/**
	 * Mirrors down, except that when the menu cannot move up, focus goes to the search tile above
	 * it.
	 */
	public void up() {
		if (cur.startsWith(APP_TAG)) {
			if (grid != null) {
				grid.up();
			}
		}else if (cur.startsWith(Ch_TAG)) {
			if (gridMenu != null) {
				FButton5 bt = (FButton5) super.findViewWithTag(cur);
				bt.setShowBack(false);
				if (gridMenu.up()) {
					probar.setVisibility(View.VISIBLE);
					grid.setVisibility(View.INVISIBLE);
					btLast = cur;
					
					updateData(String.valueOf(hotListData.getHotlive().get(gridMenu.getCur()).getTopId()));
				}else{
					bt.setShowBack(false);
					Base.getInstance().setFocus("s-0");
				}
			}
		}
		
	}
	
	/**
	 * Recording topId before starting the request lets onPostExecute drop replies to earlier
	 * requests: after quick moves to topIds 5 then 8, only the reply for 8 is applied.
	 */
	private void updateData(String topId){
		pendingTopId = topId;
		new RequestHotListData(
				Base.getInstance(),
				URLs.HOT_LIST,
				topId).start();
	}

	/**
	 * From the menu or the search tile: marks the origin button, remembers it in btLast, swaps
	 * pane visibility and focuses gridLast, or "ag-0" the first time after each list load.
	 */
	public void right() {
		if (cur.startsWith(APP_TAG)) {
			if (grid != null) {
				grid.right();
			}
		}else if (cur.startsWith(Ch_TAG)) {
			FButton5 bt = (FButton5) super.findViewWithTag(cur);
			bt.setShowBack(true);
			btLast = cur;
			gridMenu.setHide(true);
			grid.setHide(false);
			
			if (gridLast == null) {
				Base.getInstance().setFocus(APP_TAG + 0);
				gridLast = APP_TAG + 0;
			} else {
				Base.getInstance().setFocus(gridLast);
			}
		} else if (cur.equals("s-0")) {
			FButton5 bt = (FButton5) super.findViewWithTag(cur);
			bt.setShowBack(true);
			btLast = "s-0";
			gridMenu.setHide(true);
			grid.setHide(false);
			if (gridLast == null) {
				Base.getInstance().setFocus(APP_TAG + 0);
				gridLast = APP_TAG + 0;
			} else {
				Base.getInstance().setFocus(gridLast);
			}
		}
	}

	/**
	 * Only acts in the grid; when grid.left() returns false, the position is saved in gridLast and
	 * focus returns to btLast in the left pane.
	 */
	public void left() {
		if (cur.startsWith(APP_TAG)) {
			if (grid != null) {
				if (!grid.left()) {
					gridLast = cur;
					grid.setHide(true);
					gridMenu.setHide(false);
					Base.getInstance().setFocus(btLast);
				}
			}

			return;
		}
	}

	public void menu() {
		super.menu();
	}

	public void back() {
		Base b = Base.getInstance();
		b.finish();
	}

	/**
	 * The first category button exists only after the first accepted reply, since initChannel
	 * creates it.
	 */
	@Override
	public String getDefaultFocus() {
		return Ch_TAG + 0;
	}
	
	private boolean isScrollStopded() {
		
		if (System.currentTimeMillis() - mPressDelay > 300) {  // 300毫秒停止界面滑动
			mPressDelay = System.currentTimeMillis();
			return false;
		} else {
			return true;
		}
	}
	
	private class RequestHotListData extends HttpAsyncTask<HotListData> {
		
		private String baseUrl;
		
		private String topId;

		public RequestHotListData(Context context, String url, String topId) {
			super(context);
			this.baseUrl = url;
			
			this.topId = topId;
			
		}

		@Override
		public DataHull<HotListData> doInBackground() {
			HotListPageParser parser = new HotListPageParser();
			DataHull<HotListData> dataHull = HttpApi.requestHotListData(parser, baseUrl, topId);
			if (dataHull.getDataType() == 259) {
			}
			return dataHull;
		}

		@Override
		public void onPostExecute(int updateId, HotListData result) {
			// A null result, a stale topId or a null hot-live list changes nothing, so after
			// updateData the progress bar stays shown and the grid invisible.
			if (result != null && topId.equals(pendingTopId)) {
				if (result.getHotlive() != null) {
					hotListData = result;
					initChannel(result);
					grid.setVisibility(View.VISIBLE);
					probar.setVisibility(View.INVISIBLE);
				}
			}
		}

		@Override
		public void netNull() {
			super.netNull();
		}

		@Override
		public void netErr(int updateId, String errMsg) {
			super.netErr(updateId, errMsg);
		}

	}
	
	
	
	
	
}
