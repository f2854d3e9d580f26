/*
 * Shows a screen with a column of channel categories on the left and a three-column grid of
 * channel tiles on the right, both built from a ChannelNameData fetched over HTTP. init lays out
 * the views and starts the first request. Its onPostExecute builds both areas the first time
 * through initChannel, and afterwards rebuilds only the right grid through refreshChannelGrid.
 * Remote-key handlers route by focus tag, "tg-N" for categories and "ag-N" for tiles. Moving to or
 * confirming a category requests that category's URL through updateData, and OK on a tile opens
 * FindLiveAppsActivity. lastRequest makes only the newest request's result take effect.
 */
package com.tv.wellavex.screen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dalsaria.www.asynctask.impl.HttpAsyncTask;
import com.dalsaria.www.cache.DBSCacheMannager;
import com.dalsaria.www.httpapi.bean.DataHull;
import com.dalsaria.www.imageloader.cache.callbackimage.BitmapCallBack;
import com.tv.wellavex.R;
import com.tv.wellavex.activity.FindLiveAppsActivity;
import com.tv.wellavex.api.HttpApi;
import com.tv.wellavex.api.URLs;
import com.tv.wellavex.bean.ChannelNameData;
import com.tv.wellavex.parser.ChannelNamePageParser;
import com.tv.wellavex.parser.RequestSend_Live_Data;
import com.tv.wellavex.screen.view.AdressChooseDialog;
import com.tv.wellavex.screen.view.FButton5;
import com.tv.wellavex.screen.view.TvChannelItem;
import com.tv.wellavex.screen.view.TvChannelTextItem;
import com.tv.wellavex.utils.Tools;
import com.tv.wellavex.utils.LiveAppsHolder;
import com.tv.wellavex.widget.ScrollRelativeLayout.Base;
import com.tv.wellavex.widget.ScrollRelativeLayout.BaseDialog;
import com.tv.wellavex.widget.ScrollRelativeLayout.NScrollView;
import com.tv.wellavex.widget.ScrollRelativeLayout.NView;
import com.tv.wellavex.widget.ScrollRelativeLayout.ScrollRelativeLayout;
import com.tv.wellavex.widget.ScrollRelativeLayout.Scrolled;
import com.tv.wellavex.widget.ScrollRelativeLayout.Touched;
import com.tv.wellavex.widget.ScrollRelativeLayout.UIFactory;

public class TvChannelScreen extends Screen
{
	
	/**
	 * Made visible whenever a category reload starts and hidden again in onPostExecute once a
	 * result with data arrives.
	 */
	private ProgressBar probar;
	
	/**
	 * Columns per grid row, so tile N sits at column N % 3 and row N / 3.
	 */
	private static final int GRID_SHOW_NUM = 3;
	
	//应用模块相关
	private static final String APP_TAG = "ag-";
	/**
	 * Grid tiles are tagged APP_TAG plus their index in getChannelList(), which lets ok() map the
	 * focused tag straight back to the list entry.
	 */
	private ScrollRelativeLayout grid;
	NScrollView sv;
	private NView focusView;
	/**
	 * Tag of the tile that had focus when left() moved focus back to the categories, so right()
	 * can return to it; null makes right() start at "ag-0", and a rebuilt grid resets it.
	 */
	private String gridLast;
	/**
	 * Cell size used in the tile position arithmetic, so the tile with index 4 lands at x = 4 % 3
	 * * 478 = 478 and y = 4 / 3 * 308 = 308.
	 */
	private static final int APP_GRID_WIDTH = 478;
	private static final int APP_GRID_HEIGHT = 308;
	
	//频道模块相关
	private static final String Ch_TAG = "tg-";
	NScrollView sv2;
	private ScrollRelativeLayout gridChannel;
	private NView focusView2;
	/**
	 * Tag of the category button last moved to or confirmed; left() and mHandler return focus to
	 * it.
	 */
	private String btLast;
	
	/**
	 * Latest accepted response; the grid, ok() on tiles and the menu dialog read from it.
	 */
	private ChannelNameData channelNameData;
	
	/**
	 * First accepted response, kept for category lookups in ok(), up() and down(), since later
	 * responses replace channelNameData.
	 */
	private ChannelNameData orgChannelNameData;
	
	String url;
	
	/**
	 * Selects full construction on the first result and grid-only refresh on every later one.
	 */
	private boolean isFirst = true;
	
	private ImageView imgMenuTip;
	
	/**
	 * True while the selected category's name is "地方"; it shows the menu tip and lets menu() open
	 * the address dialog.
	 */
	private boolean isLocalSelected = false;
	
	private long mPressDelay;
	
	/**
	 * Newest request started by updateData; results from any other instance are dropped.
	 */
	private RequestChannelNameData lastRequest;
	
	/**
	 * Receives the index chosen in AdressChooseDialog as msg.what. Focus returns to the category
	 * button first, and an index outside getChannel() changes nothing else. Otherwise the entry's
	 * URL is stored as the local channel URL, so later selections of the local category reuse it,
	 * and then it is loaded.
	 */
	Handler mHandler = new Handler() {    
        @Override
        public void handleMessage(Message msg) {   
			Base.getInstance().setFocus(btLast);
        	if(channelNameData.getChannel().size() > msg.what)
        	{
        		Tools.setLocalChannelUrl(getContext(), channelNameData.getChannel().get(msg.what).getUrl());
        		updateData(channelNameData.getChannel().get(msg.what).getUrl());
        	}
        }    
   };
	
	public TvChannelScreen(Context context)
	{
		super(context);
	}
	
	@Override
	public void init()
	{
		// Views are built with the Base singleton's context, not the one passed to the
		// constructor.
		Context context = Base.getInstance();
		super.setBackgroundResource(R.drawable.live_bj);
		
		ImageView line = new ImageView(context);
		line.setImageResource(R.drawable.line_3);
		super.addView(line, UIFactory.createRelativeLayoutParams(320, 26, 2, 1028, false));
		
		imgMenuTip = new ImageView(context);
		imgMenuTip.setImageResource(R.drawable.tip_menu);
		imgMenuTip.setVisibility(View.INVISIBLE);
		super.addView(imgMenuTip, UIFactory.createRelativeLayoutParams(1520, 49, 284, 33, false));
		
		probar = new ProgressBar(context);
		probar.setVisibility(View.VISIBLE);
		super.addView(probar, UIFactory.createRelativeLayoutParams(1000, 500, 80, 80, false));
		
		
		
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		//频道区
				focusView2 = new NView(context);
				// The touch and scroll listeners on both scroll views call setHide(true), the same
				// flag that left() and right() toggle when focus moves between the two areas.
				sv2 = (NScrollView)inflater.inflate(R.layout.sv, null);
				sv2.setTouched(new Touched()
				{
					@Override
					public boolean touched(MotionEvent e)
					{
						gridChannel.setHide(true);
						return false;
					}
				});
				sv2.setScrolled(new Scrolled()
				{
					@Override
					public void scrolled(int l, int t, int oldl, int oldt)
					{
						gridChannel.setHide(true);
					}
				});
				super.addView(sv2, UIFactory.createRelativeLayoutParams(34, 95, 260, 950, false));
				
				// One column, eight visible rows, not hidden at start, which agrees with the
				// default focus "tg-0" being in this column while grid starts hidden.
				gridChannel = new ScrollRelativeLayout(context);
				gridChannel.setTag("grid_channel");
				gridChannel.setCol(1);
				gridChannel.setShowRow(8);
				gridChannel.setFv(focusView2);
				gridChannel.setHs(0);
				gridChannel.setVs(7);
				gridChannel.setHide(false);
				gridChannel.setBufferSize(0);
				sv2.addView(gridChannel);
		
		//应用区
		focusView = new NView(context);
		sv = (NScrollView)inflater.inflate(R.layout.sv, null);
		super.addView(focusView, UIFactory.createRelativeLayoutParams(0, 0, -1, -1, false));
		sv.setTouched(new Touched()
		{
			@Override
			public boolean touched(MotionEvent e)
			{
				grid.setHide(true);
				return false;
			}
		});
		sv.setScrolled(new Scrolled()
		{
			@Override
			public void scrolled(int l, int t, int oldl, int oldt)
			{
				grid.setHide(true);
			}
		});
		super.addView(sv, UIFactory.createRelativeLayoutParams(365, 95, -2, -2, false));
		
		grid = new ScrollRelativeLayout(context);
		grid.setTag("grid");
		grid.setCol(3);
		grid.setShowRow(3);
		grid.setFv(focusView);
		grid.setHs(6);
		grid.setVs(6);
		grid.setHide(true);
		
		sv.addView(grid);
		
		// This first request uses the bare URL without the version parameter, and because
		// lastRequest is still null its result is always accepted.
		new RequestChannelNameData(Base.getInstance(),URLs.CHANNEL_NAME).start(); 
	}
	
		
	/**
	 * Creates one button per category and one tile per channel entry, with tags numbered from 0 in
	 * list order so each tag index equals the list index.
	 */
	public void initChannel(ChannelNameData channelName)
	{
		int showNum = 0;
		
		for(int x=0;x<channelName.getChannel().size();x++)
		{
			FButton5 tile = new FButton5(getContext());
			tile.setTag(Ch_TAG +showNum );
			tile.setFs(40);
			tile.setCx(0.49249249f);
			tile.setCy(0.61538464f);
			tile.setBack(((BitmapDrawable)getResources().getDrawable(R.drawable.zb_fl)).getBitmap());
			tile.setShowBack(false);
			tile.setFront(((BitmapDrawable)getResources().getDrawable(R.drawable.zb_fl_focus)).getBitmap());
			tile.setText(channelName.getChannel().get(x).getCatname());
			// With a single column, j % 1 is always 0, so buttons stack vertically at y = j * 110,
			// for example the third button (j = 2) at y = 220.
			int j = gridChannel.getCount();
			int x3 = j % 1 * 242;
			int y = j / 1 *110;
			gridChannel.postAdd(tile, new int[]{x3,y,242,110});
			showNum ++;
		}
		
		showNum = 0;
		for (int x = 0; x < channelName.getChannelList().size(); x++) 
		{
		
				final TvChannelItem tile = new TvChannelItem(getContext());
				tile.setTag(APP_TAG + showNum);
				// The image is requested at 200 by 200 and set on the tile only when the callback
				// delivers a non-null bitmap; the throwaway ImageView only satisfies the loader's
				// signature.
				DBSCacheMannager.getInstance().loadImage(com.tv.wellavex.api.URLs.URL_API_HOST+channelName.getChannelList().get(x).getImage(), new ImageView(getContext()), 200, 200, 
				new BitmapCallBack() {			
					@Override
					public void bitmapCallBack(Bitmap bitmap) {
						if(bitmap !=null)
						{
							tile.setChannelImage(bitmap);
						}	
					}
				});
				tile.setChannelName(channelName.getChannelList().get(x).getCatname());
				
				int j = grid.getCount();
				int x3 = j % GRID_SHOW_NUM * (APP_GRID_WIDTH + 0);
				int y = j / GRID_SHOW_NUM * (APP_GRID_HEIGHT + 0);
				grid.postAdd(tile, new int[]{x3, y, (APP_GRID_WIDTH + 0), (APP_GRID_HEIGHT + 0)});
				
				showNum ++;
		}
	}
	
	/**
	 * Replaces the right grid with a new one configured as in init, after detaching and clearing
	 * the old one. gridLast is reset because the old tags belong to a grid that is gone. Entries
	 * with an empty image string get a text-only tile. showNum advances for both kinds, so tags
	 * still match list indexes.
	 */
	private void refreshChannelGrid(ChannelNameData channelName)
	{
		gridLast = null;
		sv.removeView(grid);
		grid.removeAllViews();
		grid.ClearChild();
		
		grid = new ScrollRelativeLayout(Base.getInstance());
		grid.setTag("grid");
		grid.setCol(3);
		grid.setShowRow(3);
		grid.setFv(focusView);
		grid.setHs(6);
		grid.setVs(6);
		grid.setHide(true);
		
		sv.addView(grid);
		
		int showNum = 0;
		
		for (int x = 0; x < channelName.getChannelList().size(); x++) 
		{
			
			if(!channelName.getChannelList().get(x).getImage().equals(""))
			{
				final TvChannelItem tile = new TvChannelItem(getContext());
				tile.setTag(APP_TAG + showNum);
				tile.setChannelName(channelName.getChannelList().get(x).getCatname());
				DBSCacheMannager.getInstance().loadImage(com.tv.wellavex.api.URLs.URL_API_HOST+channelName.getChannelList().get(x).getImage(), new ImageView(getContext()), 
						new BitmapCallBack() 
					{			
						@Override
						public void bitmapCallBack(Bitmap bitmap) {
								//利用回调加载Bitmap到对应的imageView
								tile.setChannelImage(bitmap);
						}
				});
				
				
				int j = grid.getCount();
				int x3 = j % GRID_SHOW_NUM * (APP_GRID_WIDTH + 0);
				int y = j / GRID_SHOW_NUM * (APP_GRID_HEIGHT + 0);
				grid.postAdd(tile, new int[]{x3, y, (APP_GRID_WIDTH + 0), (APP_GRID_HEIGHT + 0)});
			}
			else
			{
				final TvChannelTextItem tile = new TvChannelTextItem(getContext());
				tile.setTag(APP_TAG + showNum);
				tile.setChannelName(channelName.getChannelList().get(x).getCatname());
				
				
				int j = grid.getCount();
				int x3 = j % GRID_SHOW_NUM * (APP_GRID_WIDTH + 0);
				int y = j / GRID_SHOW_NUM * (APP_GRID_HEIGHT + 0);
				grid.postAdd(tile, new int[]{x3, y, (APP_GRID_WIDTH + 0), (APP_GRID_HEIGHT + 0)});
			}
			
			
			showNum ++;
		}
		
	}
	
	/**
	 * For a tile, "ag-7" gives j = 7, indexing the latest response. It reports the selection with
	 * RequestSend_Live_Data, stores that entry's app list in LiveAppsHolder before starting
	 * FindLiveAppsActivity, and passes the id and name along.
	 */
	@Override
	public void ok()
	{
		System.out.println(cur);
		if(cur.startsWith(APP_TAG))
		{
			int j = Integer.valueOf(cur.split("-")[1]);
			new RequestSend_Live_Data(
					getContext(),
					channelNameData.getChannelList().get(j).getCatid(),
					channelNameData.getChannelList().get(j).getCatname())
					.start();
			Intent intent = new Intent(Base.getInstance(),FindLiveAppsActivity.class);
			LiveAppsHolder.livesList = channelNameData.getChannelList().get(j).getApp();
			unnamed.ActivityLauncher.keepLiveApps(Base.getInstance(), intent, channelNameData.getChannelList().get(j).getCatid(), channelNameData.getChannelList().get(j).getCatname());
			Base.getInstance().startActivity(intent);
		}
		else if(cur.startsWith(Ch_TAG) && gridChannel != null)
		{
			// Confirming a category sets gridChannel's current index from the tag and hides the
			// grid behind the progress bar until the new data arrives. The local category prefers
			// the stored local URL and falls back to the category's own URL while nothing is
			// stored.
			FButton5 bt = (FButton5)super.findViewWithTag(cur);
			bt.setShowBack(false);
			probar.setVisibility(View.VISIBLE);
			grid.setVisibility(View.INVISIBLE);
			btLast = cur;
			gridChannel.setCur(Integer.valueOf(cur.split("-")[1]));
			if(orgChannelNameData.getChannel().get(gridChannel.getCur()).getCatname().equals("地方"))
			{
				isLocalSelected = true;
				imgMenuTip.setVisibility(View.VISIBLE);
				if(Tools.getLocalChannelUrl(getContext()).equals(""))
				{
					updateData(orgChannelNameData.getChannel().get(gridChannel.getCur()).getUrl());
				}
				else
				{
					updateData(Tools.getLocalChannelUrl(getContext()));
				}
			}
			else
			{
				isLocalSelected = false;
				imgMenuTip.setVisibility(View.INVISIBLE);
				updateData(orgChannelNameData.getChannel().get(gridChannel.getCur()).getUrl());
			}
		}
	}
	
	/**
	 * In the grid the key is passed to grid.down(). In the category column a reload happens only
	 * when gridChannel.down() returns true, and it then follows the same category rules as ok().
	 */
	@Override
	public void down()
	{
		if(cur.startsWith(APP_TAG))
		{
			if(grid != null)
				grid.down();
		}else if(cur.startsWith(Ch_TAG)&&gridChannel!=null){
			FButton5 bt = (FButton5)super.findViewWithTag(cur);
			bt.setShowBack(false);
			if(gridChannel.down())
			{ 
				probar.setVisibility(View.VISIBLE);
				grid.setVisibility(View.INVISIBLE);
				btLast = cur;
				if(orgChannelNameData.getChannel().get(gridChannel.getCur()).getCatname().equals("地方"))
				{
					isLocalSelected = true;
					imgMenuTip.setVisibility(View.VISIBLE);
					if(Tools.getLocalChannelUrl(getContext()).equals(""))
					{
						updateData(orgChannelNameData.getChannel().get(gridChannel.getCur()).getUrl());
					}
					else
					{
						updateData(Tools.getLocalChannelUrl(getContext()));
					}
				}
				else
				{
					isLocalSelected = false;
					imgMenuTip.setVisibility(View.INVISIBLE);
					updateData(orgChannelNameData.getChannel().get(gridChannel.getCur()).getUrl());
				}
			}											
		}
	}

	/**
	 * Mirror of down() using gridChannel.up().
	 */
	@Override
	public void up()
	{
		if(cur.startsWith(APP_TAG))
		{
			if(grid != null)
				grid.up();
		}
		else if(cur.startsWith(Ch_TAG)&&gridChannel!=null)
		{
				FButton5 bt = (FButton5)super.findViewWithTag(cur);
				bt.setShowBack(false);
			if(gridChannel.up())
			{ 

				probar.setVisibility(View.VISIBLE);
				grid.setVisibility(View.INVISIBLE);
				btLast = cur;
				if(orgChannelNameData.getChannel().get(gridChannel.getCur()).getCatname().equals("地方"))
				{
					isLocalSelected = true;
					imgMenuTip.setVisibility(View.VISIBLE);
					if(Tools.getLocalChannelUrl(getContext()).equals(""))
					{
						updateData(orgChannelNameData.getChannel().get(gridChannel.getCur()).getUrl());
					}
					else
					{
						updateData(Tools.getLocalChannelUrl(getContext()));
					}
				}
				else
				{
					isLocalSelected = false;
					imgMenuTip.setVisibility(View.INVISIBLE);
					updateData(orgChannelNameData.getChannel().get(gridChannel.getCur()).getUrl());
				}
			}
		}
	}
	
	/**
	 * Appends "&versioncode=" and the client version, so baseUrl must already carry a query
	 * string. Assigning lastRequest before start() makes any older request still in flight discard
	 * its result.
	 */
	private void updateData(String baseUrl)
	{
		lastRequest = new RequestChannelNameData(Base.getInstance(),baseUrl + "&versioncode=" +  Tools.getClientVersionCode());
		lastRequest.start();
	}

	/**
	 * From a category, the key moves focus into the grid, swapping the hide flags of the two areas
	 * and restoring gridLast or defaulting to "ag-0".
	 */
	@Override
	public void right()
	{
		if(cur.startsWith(APP_TAG))
		{
			if(grid != null)
				grid.right();
		}
		else if(cur.startsWith(Ch_TAG))
		{
			FButton5 bt = (FButton5)super.findViewWithTag(cur);
			bt.setShowBack(true);
			btLast = cur;
			gridChannel.setHide(true);
			grid.setHide(false);
			if(gridLast == null)
			{
				Base.getInstance().setFocus(APP_TAG + 0);
				gridLast = APP_TAG + 0;
			}
			else
			{
				Base.getInstance().setFocus(gridLast);
			}
		}
	}

	/**
	 * Leaves the grid only when grid.left() returns false. The current tile is saved in gridLast
	 * and focus goes back to btLast.
	 */
	@Override
	public void left()
	{
		if(cur.startsWith(APP_TAG))
		{
			if(grid != null)
			{
				if(!grid.left())
				{
					gridLast = cur;
					grid.setHide(true);
					gridChannel.setHide(false);
					Base.getInstance().setFocus(btLast);
				}
			}
		}
	}
	
	/**
	 * The dialog gets the latest category list and mHandler, which receives the chosen index;
	 * focus starts on the dialog's "cg-0" entry.
	 */
	@Override
	public void menu()
	{
		super.menu();
		if(isLocalSelected)
		{
			AdressChooseDialog dialog = new AdressChooseDialog(Base.getInstance(),channelNameData.getChannel(),mHandler);
			dialog.show();
			BaseDialog.getInstance().setFocus("cg-0");
		}
	}

	@Override
	public void back()
	{
		Base b = Base.getInstance();
		b.finish();
	}

	/**
	 * The first category button.
	 */
	@Override
	public String getDefaultFocus() 
	{
		return "tg-0";
	}
	
	//智能锁定事件防抖动延迟
		private boolean isScrollStopded(){
			// Returns false and restarts the timer when more than 300 ms have passed since the
			// last accepted call, otherwise true. mPressDelay starts at 0, so the first call
			// returns false; a second call 200 ms later returns true.
			if(System.currentTimeMillis()-mPressDelay>300)
			{
				mPressDelay = System.currentTimeMillis();
				return false;
			}
			return true;
		}
	
	
	

	
	
	/**
	 * Fetches and parses a ChannelNameData from one URL off the UI thread, then applies it to the
	 * screen in onPostExecute.
	 */
	private class RequestChannelNameData extends HttpAsyncTask<ChannelNameData>{
		private String baseUrl;
		public RequestChannelNameData(Context ctx,String url){
			super(ctx);
			this.baseUrl = url;
		}
		@Override
		public DataHull<ChannelNameData> doInBackground(){
			
			
			ChannelNamePageParser parser = new ChannelNamePageParser();
			DataHull<ChannelNameData> dataHull = HttpApi.requestChannelNameData(parser,baseUrl);
			if(dataHull.getDataType() == 259){

			}
			return dataHull ;
		}

		@Override
		public void onPostExecute(int updateId,ChannelNameData result){
			// A stale result is ignored; only the instance stored in lastRequest, or any request
			// while lastRequest is still null, is applied.
			if(lastRequest != null && this != lastRequest)
			{
				return;
			}
			if(result!=null)
			{
				channelNameData = result;
				// A result with no channel list empties the grid and detaches it from sv; the next
				// refreshChannelGrid attaches a fresh one.
				if(channelNameData.getChannelList() != null)
				{
					if(isFirst)
					{
						//初始化列表
						isFirst = false;
						initChannel(result);
						// orgChannelNameData is set only on this first pass, so later category
						// lookups use the first category list.
						orgChannelNameData = channelNameData;
					}
					else
					{
						//刷新列表
						refreshChannelGrid(result);
					}
					probar.setVisibility(View.INVISIBLE);
					grid.setVisibility(View.VISIBLE);
				}
				else
				{
						gridLast = null;
						sv.removeView(grid);
						grid.removeAllViews();
						grid.ClearChild();
						probar.setVisibility(View.INVISIBLE);
				}
				
			}
			return ;
		}
		@Override
		public void netNull(){
			super.netNull();
		}
		@Override
		public void netErr(int updateId,String errMsg){
			super.netErr(updateId, errMsg);
		}
	}
}
