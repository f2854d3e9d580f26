/*
 * Lists channel category names as focusable buttons in one column, nine rows per page, and reports
 * the chosen one to the caller. init builds the backdrop, scroll view and grid, then load adds a
 * button per entry tagged "cg-" plus its list index. ok reads that index back from the focused
 * tag, sends it as the Handler's message code and dismisses the shared BaseDialog; up and down go
 * to the grid.
 */
package com.tv.wellavex.screen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.ChannelNameData;
import com.tv.wellavex.screen.view.FButton5;
import com.tv.wellavex.widget.ScrollRelativeLayout.Base;
import com.tv.wellavex.widget.ScrollRelativeLayout.BaseDialog;
import com.tv.wellavex.widget.ScrollRelativeLayout.NScrollView;
import com.tv.wellavex.widget.ScrollRelativeLayout.NView;
import com.tv.wellavex.widget.ScrollRelativeLayout.ScrollRelativeLayout;
import com.tv.wellavex.widget.ScrollRelativeLayout.Scrolled;
import com.tv.wellavex.widget.ScrollRelativeLayout.Touched;
import com.tv.wellavex.widget.ScrollRelativeLayout.UIFactory;

import java.util.List;

public class AddressChooseScreen extends Screen {
	private static final String APP_TAG = "cg-";
	
	private static final int GRID_SHOW_NUM = 1;
	private static final int PAGE_SHOW_NUM = 9;
	
	private static final int APP_GRID_WIDTH = 537;
	private static final int APP_GRID_HEIGHT = 100;
	

	private ScrollRelativeLayout grid;
	private Context context = Base.getInstance();
	
	private Handler mHandler;
	
	
	
	/**
	 * init reads channel and ok uses the handler, so both must be supplied here; a null list
	 * leaves the grid empty because init then skips load.
	 */
	public AddressChooseScreen(Context context,List<ChannelNameData.ChannelEntity> channel,Handler handler) {
		super(context);
		this.channel = channel;
		mHandler = handler;
	}
	
	private List<ChannelNameData.ChannelEntity> channel;
	
	private NView fv;
	
	
	private long mPressDelay;
	
	
	
	
	@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })  
	@Override
	public void init() {
		super.setBackgroundColor(0x99000000);
		
		//把layout放在屏幕居中的位置  并且给控件设置背景框
		RelativeLayout va = new RelativeLayout(context);
		
		
		va.setBackgroundResource(R.drawable.zb_sf_bj);
		
		
		super.addView(va, UIFactory.createRelativeLayoutParams(
				690, 135, 
				540, 810, false));
		
		context.getResources().getDisplayMetrics();
		fv  = new NView(context);
		LayoutInflater inflater = (LayoutInflater) (context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		final NScrollView sv = (NScrollView) inflater.inflate(R.layout.sv, null);
		
		super.addView(fv, UIFactory.createRelativeLayoutParams(
				690, 135, 
				540, 810, false));
		// grid is only assigned further down in init, but these callbacks fire on later touch and
		// scroll events, by which time it is set.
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
		va.addView(sv, UIFactory.createRelativeLayoutParams(
				2, 0, 
				-1, -1, false));
		
		
		grid = new ScrollRelativeLayout(context);
		grid.setTag("grid");
		grid.setCol(1);//列为1列
		grid.setShowRow(PAGE_SHOW_NUM);//每页显示9行
		grid.setFv(fv);
		grid.setHs(0);
		grid.setVs(-10);
		grid.setHide(false);
		
		grid.setBufferSize(0);
		grid.setIsInDialog(true);
		sv.addView(grid);
		
		if (channel != null) {
			load();
		}
		
	}
	
	/**
	 * showNum tracks i, so each tag suffix equals the entry's index in channel, which ok sends to
	 * the Handler.
	 */
	private void load() {
		int showNum = 0;
		for (int i = 0; i < channel.size(); i++) {
			FButton5 button = new FButton5(getContext());
			button.setTag(APP_TAG + showNum);
			button.setFs(40);
			button.setCx(0.4924925f);
			button.setCy(0.69230769f);
			
			button.setEnlagerFs(52);
			
			button.setFront(((BitmapDrawable)(getResources().getDrawable(R.drawable.zb_sf_focus))).getBitmap());
			
			button.setText(channel.get(i).getCatname());
			// With one column, count % 1 is always 0, so px is 0 and py is count times 100; for
			// example a count of 2 puts the button at y 200.
			int px = grid.getCount() % GRID_SHOW_NUM * APP_GRID_WIDTH;
			int py = grid.getCount() / GRID_SHOW_NUM * APP_GRID_HEIGHT;
			int[] size = new int[] { px, py, APP_GRID_WIDTH, APP_GRID_HEIGHT };

			grid.postAdd(button, size);
			showNum ++ ;
		}
	}
	
	/**
	 * Acts only if something is focused, the press passes isRePress and the tag is a list button;
	 * "cg-4" splits into "cg" and "4", so message code 4 goes to the Handler before the dialog is
	 * dismissed.
	 */
	public void ok() {

		if (cur != null && !isRePress()) {
			if (cur.startsWith(APP_TAG)) {
				
				int i = Integer.parseInt(cur.split("-")[1]);
				
				mHandler.sendEmptyMessage(i);
				
				back();
			}
			return;
		} else {
			return;
		}
	}

	/**
	 * cur is read without a null check; Screen.onKey sends arrow keys to the default focus instead
	 * of here while cur is null.
	 */
	public void down() {
		if (cur.startsWith(APP_TAG)) {
			if (grid != null) {
				grid.down();
			}
		}
	}

	public void up() {
		if (cur.startsWith(APP_TAG)) {
			if (grid != null) {
				grid.up();
			}
		}
	}

	public void right() {

	}

	public void left() {
	}

	public void menu() {
		super.menu();
	}

	public void back() {
		BaseDialog b = BaseDialog.getInstance();
		b.dismiss();
	}


	/**
	 * Accepts a press only if more than 150 ms have passed since the last accepted one; rejected
	 * presses keep the old time, so presses at 1000, 1100 and 1200 ms give accept, reject, accept.
	 */
	private boolean isRePress() {
		if (System.currentTimeMillis() - mPressDelay > 150) {
			mPressDelay = System.currentTimeMillis();
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Tag of the first button load creates, so focus starts on the first entry.
	 */
	@Override
	public String getDefaultFocus() {
		return APP_TAG + 0;
	}
	  
}
