/*
 * Drives a three-column picker: years on the left, that year's months in the middle and the
 * program list on the right, with one overlay view framing the column that has focus. bindEpgData
 * builds the year, month and program adapters from the data and the phases grouping from
 * VarietyUtils. The three lists report moves through notifyPositionChanged, which keeps them in
 * step: a year change rebuilds the months and moves the programs, a month change moves the
 * programs, and a program change moves year and month to that item's creation date. Left and right
 * keys change the focused column, up and down go to that column's list, and enter on the program
 * column reports all three positions to the listener. onLayoutChange measures each list to size
 * the overlay, and the first draw places it.
 */
package com.ixraren.ottplayer.widget.videoselect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.ixraren.ottplayer.R;
import com.ixraren.ottplayer.app.AppConfig;
import com.ixraren.ottplayer.data.bean.ListVideoBean;
import com.ixraren.ottplayer.data.bean.VarietyPhasesBean;
import com.ixraren.ottplayer.ui.list.adapter.VideoImageTitleAdapter;
import com.ixraren.ottplayer.ui.list.adapter.VideoSelectBaseAdapter;
import com.ixraren.ottplayer.ui.list.adapter.WordIndexAdapter;
import com.ixraren.ottplayer.ui.list.viewobj.MonthListItem;
import com.ixraren.ottplayer.ui.list.viewobj.VarityImageTitleItem;
import com.ixraren.ottplayer.ui.list.viewobj.YearListItem;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.ottplayer.util.RUtil;
import com.ixraren.ottplayer.util.SizeUtil;
import com.ixraren.ottplayer.util.VarietyUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TriSelectView extends BaseVideoSelectView implements View.OnLayoutChangeListener,CustomListView.OnPositionChangeListener{
	private static final String TAG = TriSelectView.class.getSimpleName();
	
	private CustomListView lv_first;
	private CustomListView lv_second;
	CustomListView lv_third;
	/**
	 * These fields are set by bindEpgData, and adapter2 is replaced whenever the month list is
	 * rebuilt; moveFocus and initFocus cast them to WordIndexAdapter and VideoImageTitleAdapter,
	 * so bindEpgData must run before focus moves.
	 */
	VideoSelectBaseAdapter adapter1;
	VideoSelectBaseAdapter adapter2;
	VideoSelectBaseAdapter adapter3;
	private VarietyPhasesBean phases;
	
	/**聚焦view
	 */
	View mFv;
	/**
	 * Frame sizes per column in pixels, filled in by onLayoutChange; they stay zero until that
	 * list has been laid out, so the frame has no size before then.
	 */
	int leftFocusWidth;
	int leftFocusHeight;
	int middleFocusWidth;
	int middleFocusHeight;
	int rightFocusWidth;
	int rightFocusHeight;
	
	/**当前所在列
	 * 0 左侧  1中间   2右侧
	 */
	int mHoriPos = 2;
	
	/**
	 * Cleared after the first onDraw so the frame is placed once; later moves go through
	 * moveFocus.
	 */
	private boolean initFocus = true;
	/**
	 * Translation of the focus frame per column, computed in onLayoutChange.
	 */
	int[] leftFocusPos = new int[2];//xy
	int[] middleFocusPos = new int[2]; 
	int[] rightFocusPos = new int[2]; 
	
	private  boolean firstkey = true;
	
	public TriSelectView(Context context) {
		this(context, null);
	}
	public TriSelectView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public TriSelectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs,defStyle);
	}
	
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// With useReflectResource, IDs and dimensions are looked up by name through RUtil,
		// otherwise through the R constants; the ID checks in notifyPositionChanged and
		// onLayoutChange follow the same switch. Divider heights are scaled by
		// SizeUtil.screenWidthScale, and the program list uses the smaller divider.
		if (AppConfig.config.useReflectResource) {
			lv_first = (CustomListView) findViewById(RUtil.getId("lv_trial_first"));
			lv_second = (CustomListView) findViewById(RUtil.getId("lv_trial_second"));
			lv_third = (CustomListView) findViewById(RUtil.getId("lv_trial_third"));
			lv_first.setDividerHeight((int) (getContext().getResources().getDimension(
					RUtil.getDimenId("list_divider_36px_height")) * SizeUtil.screenWidthScale));
			lv_second.setDividerHeight((int) (getContext().getResources().getDimension(
					RUtil.getDimenId("list_divider_36px_height")) * SizeUtil.screenWidthScale));
			lv_third.setDividerHeight((int) (getContext().getResources().getDimension(
					RUtil.getDimenId("list_divider_30px_height")) * SizeUtil.screenWidthScale));
			mFv = findViewById(RUtil.getId("focusview"));
		} else {
			lv_first = (CustomListView) findViewById(R.id.lv_trial_first);
			lv_second = (CustomListView) findViewById(R.id.lv_trial_second);
			lv_third = (CustomListView) findViewById(R.id.lv_trial_third);
			lv_first.setDividerHeight((int) (getContext().getResources().getDimension(
					R.dimen.list_divider_36px_height) * SizeUtil.screenWidthScale));
			lv_second.setDividerHeight((int) (getContext().getResources().getDimension(
					R.dimen.list_divider_36px_height) * SizeUtil.screenWidthScale));
			lv_third.setDividerHeight((int) (getContext().getResources().getDimension(
					R.dimen.list_divider_30px_height) * SizeUtil.screenWidthScale));
			mFv = findViewById(R.id.focusview);
		}
		// This view listens to all three lists, so both callbacks below tell the sender apart by
		// its ID.
		lv_first.setOnPositionChangeListener(this);
		lv_second.setOnPositionChangeListener(this);
		lv_third.setOnPositionChangeListener(this);
		lv_first.addOnLayoutChangeListener(this);
		lv_second.addOnLayoutChangeListener(this);
		lv_third.addOnLayoutChangeListener(this);
	}
	@Override
	public void bindAdaptersOnUi(VideoSelectBaseAdapter... adapter) {
		if(adapter[0]!=null)
			lv_first.setAdapter(adapter[0]);
		if(adapter[1]!=null)
			lv_second.setAdapter(adapter[1]);
		if(adapter[2]!=null)
			lv_third.setAdapter(adapter[2]);
	}
	@Override
	public void bindEpgData(ListVideoBean data) {
		super.bindEpgData(data);
		// The month list starts on the first year, so phases.years needs at least one entry; the
		// program list gets every item of data, not only that year's.
		phases = VarietyUtils.calPhase(data);
		WordIndexAdapter adapter1 = new WordIndexAdapter(getContext(), phases.years,new YearListItem(phases.years));
		WordIndexAdapter adapter2 = new WordIndexAdapter(getContext(), phases.years_months.get(phases.years.get(0)),new MonthListItem(phases.years_months.get(phases.years.get(0))));
		VideoImageTitleAdapter adapter3 = new VideoImageTitleAdapter(getContext(),data,new VarityImageTitleItem(data));
		
		lv_first.setAdapter(adapter1);
		lv_second.setAdapter(adapter2);
		lv_third.setAdapter(adapter3);
		this.adapter1 = adapter1;
		this.adapter2 = adapter2;
		this.adapter3 = adapter3;
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only keys the base class leaves unhandled reach the column logic.
		boolean handle = super.dispatchKeyEvent(event);
		if(!handle){
			LogUtils.d(TAG, "[dispatchKeyEvent]");
			switch (event.getAction()) {
			case KeyEvent.ACTION_DOWN:
				switch (event.getKeyCode()) {
				case KeyEvent.KEYCODE_DPAD_LEFT:
					LogUtils.d(TAG,"keycode left");
					// Left from column 0 gives -1, which is clamped back to 0 and breaks before
					// moveFocus, so the frame stays put; right past column 2 is handled the same
					// way.
					mHoriPos--;
					if(mHoriPos<0 ){
						mHoriPos = 0;
						break;
					}
					moveFocus();
					break;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					LogUtils.d(TAG,"keycode right");
					mHoriPos++;
					if(mHoriPos>2 ){
						mHoriPos = 2;
						break;
					}
					moveFocus();
					break;
				case KeyEvent.KEYCODE_DPAD_UP:
					LogUtils.d(TAG,"keycode up");
					// Any mHoriPos other than 0 or 1 sends the key to the program list.
					if(mHoriPos==0){
						lv_first.dispatchKeyEvent(event);
					}else if(mHoriPos==1){
						lv_second.dispatchKeyEvent(event);
					}else{
						lv_third.dispatchKeyEvent(event);
					}
					break;
				case KeyEvent.KEYCODE_DPAD_DOWN:
					LogUtils.d(TAG,"keycode down");
					if(mHoriPos==0){
						lv_first.dispatchKeyEvent(event);
					}else if(mHoriPos==1){
						lv_second.dispatchKeyEvent(event);
					}else{
						lv_third.dispatchKeyEvent(event);
					}
					break;
				case KeyEvent.KEYCODE_DPAD_CENTER:
				case KeyEvent.KEYCODE_ENTER:
					// Only the program column reacts, reporting the selected rows of all three
					// lists in left-to-right order.
					if(mHoriPos == 2 && mListener!=null){
						mListener.onItemSelected(mHoriPos,new int[]{lv_first.getSelectedItemPosition(),lv_second.getSelectedItemPosition(),lv_third.getSelectedItemPosition()});
					}
					break;
				default:
					// Unlisted keys go to the base dispatch a second time and its answer is
					// returned.
					return super.dispatchKeyEvent(event);
				}
				break;

			default:
				break;
			}
			// Key releases and every handled key down end here, so they count as consumed.
			return true;
		}
		return handle;
	}
	
	/**
	 * Reads the cached frame of the current column, then sets highlight flags on every column up
	 * to and including the focused one: column 0 marks only the year list, column 2 marks all
	 * three.
	 */
	private void moveFocus() {
		int x=0,y=0,w=0,h=0;
		if(mHoriPos==0){
			x = leftFocusPos[0];
			y = leftFocusPos[1];
			w = leftFocusWidth;
			h = leftFocusHeight;
			
			((VideoImageTitleAdapter) adapter3).setSelected(false);
			((WordIndexAdapter) adapter2).setSelected(false);
			((WordIndexAdapter) adapter1).setSelected(true);
		}
		if(1 ==mHoriPos){
			x = middleFocusPos[0];
			y = middleFocusPos[1];
			w = middleFocusWidth;
			h = middleFocusHeight;
			((VideoImageTitleAdapter) adapter3).setSelected(false);
			((WordIndexAdapter) adapter1).setSelected(true);
			((WordIndexAdapter) adapter2).setSelected(true);
		}
		if(2 ==mHoriPos){
			x = rightFocusPos[0];
			y = rightFocusPos[1];
			w = rightFocusWidth;
			h = rightFocusHeight;
			((VideoImageTitleAdapter) adapter3).setSelected(true);
			((WordIndexAdapter) adapter1).setSelected(true);
			((WordIndexAdapter) adapter2).setSelected(true);
		}

		// The size is written into the existing layout params, and setLayoutParams is called so
		// the new size is laid out.
		mFv.setTranslationX(x);
		mFv.setTranslationY(y);
		mFv.getLayoutParams().width = w;
		mFv.getLayoutParams().height = h;
		mFv.setLayoutParams(mFv.getLayoutParams());
	}

	@Override
	public void notifyPositionChanged(View v, int pos) {
		// Events that arrive before bindEpgData has set the adapters are logged and dropped.
		if (lv_first != null && lv_second != null && lv_third != null && adapter1 != null && adapter2 != null && adapter3 != null) {
			boolean listView1 = false;
			boolean listView2 = false;
			boolean listView3 = false;
			int oldId = v.getId();
			if (AppConfig.config.useReflectResource) {
				listView1 = oldId == RUtil.getId("lv_trial_first");
				listView2 = oldId == RUtil.getId("lv_trial_second");
				listView3 = oldId == RUtil.getId("lv_trial_third");
			} else {
				listView1 = oldId == R.id.lv_trial_first;
				listView2 = oldId == R.id.lv_trial_second;
				listView3 = oldId == R.id.lv_trial_third;
			}
			if (listView1) {
				LogUtils.d(TAG, "[notifyPositionChanged] Lv first:" + pos);
				adapter1.setSelectPosition(lv_first.getSelectedItemPosition());
				updateSecLv();
			}
			if (listView2) {
				LogUtils.d(TAG, "[notifyPositionChanged] Lv second:" + pos);
				adapter2.setSelectPosition(lv_second.getSelectedItemPosition());
				updateThirdLv();
			}
			if (listView3) {
				LogUtils.d(TAG, "[notifyPositionChanged] Lv third:" + pos);
				adapter3.setSelectPosition(lv_third.getSelectedItemPosition());
				// pos is the row reported by the program list and is used directly as an index
				// into the bean's list.
				updateFisrtWithSec(pos);
			}
		} else {
			LogUtils.w(TAG, "[notifyPositionChanged] lv or adapter is null");
		}
	}

	/**
	 * Parses createTime of the program at pos, takes year and month from Date.getYear and getMonth
	 * as strings and matches them against the strings in phases, so both must use the same form. A
	 * different year rebuilds the month adapter for that year and moves both lists; a different
	 * month only moves the month list. A date that fails to parse leaves both lists unchanged.
	 */
	@SuppressLint("SimpleDateFormat") 
	final void updateFisrtWithSec(int pos){
		SimpleDateFormat sFormat = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
		String date = this.mBean.list.get(pos).createTime;
		try {
			Date d = (sFormat.parse(date));
			@SuppressWarnings("deprecation")
			int year = d.getYear();
			@SuppressWarnings("deprecation")
			int month = d.getMonth();
			// selY and month2 come from the lists' current rows, so both lists need a valid
			// selection here.
			String selY = (phases.years.get(lv_first.getSelectedItemPosition()));
			List<String> selM = (phases.years_months.get(selY));
			String month2 = selM.get(lv_second.getSelectedItemPosition());
			if (!selY.endsWith(String.valueOf(year))) {
				String year2 = String.valueOf(year);
				List<String> months = phases.years_months.get(String.valueOf(year));
				
				WordIndexAdapter sAdapter = new WordIndexAdapter(getContext(), months,new MonthListItem(months));
				lv_second.setAdapter(sAdapter);
				this.adapter2 = sAdapter;
				((WordIndexAdapter)adapter2).setSelected(true);
				lv_first.setPosWithoutNotify(phases.years.indexOf(year2));
				adapter1.setSelectPosition(phases.years.indexOf(year2));

				// indexOf yields -1 when the year or month is absent from phases, and that -1 is
				// passed on as the position.
				lv_second.setPosWithoutNotify(phases.years_months.get(year2).indexOf(String.valueOf(month)));
				adapter2.setSelectPosition(phases.years_months.get(year2).indexOf(String.valueOf(month)));
			}else if (!month2.equals(String.valueOf(month))){
				adapter2.setSelectPosition(selM.indexOf(String.valueOf(month)));
				lv_second.setPosWithoutNotify(selM.indexOf(String.valueOf(month)));
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Rebuilds the month list for the selected year, then moves the program list to the index
	 * programIndex holds for the selected year and month.
	 */
	private void updateSecLv() {
		String year = phases.years.get(lv_first.getSelectedItemPosition());
		List<String> months = phases.years_months.get(year);
		WordIndexAdapter sAdapter = new WordIndexAdapter(getContext(), months,new MonthListItem(months));
		lv_second.setAdapter(sAdapter);
		this.adapter2 = sAdapter;
		updateThirdLv();
	}
	
	private void updateThirdLv() {
		
		String year = phases.years.get(lv_first.getSelectedItemPosition());
		String month = phases.years_months.get(year).get(lv_second.getSelectedItemPosition());
		
		// The key is the year and month strings joined with no separator.
		int pos = phases.programIndex.get(year+month);
		adapter3.setSelectPosition(pos);
		lv_third.setPosWithoutNotify(pos);
	}
	
	@Override
	public void scrollToPosition(Integer[] pos) {
		
	}
	@Override
	public void movieFocus(int index) {
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Runs on the first draw only, which comes after layout has filled in the frame sizes.
		if(initFocus){
			initFocus();
			 initFocus = false;
		}
	}
	private void initFocus() {
		// Posted so it runs after the current draw pass; it repeats moveFocus's placement and
		// highlights, then makes the frame visible.
		mFv.post(new Runnable() {
			
			@Override
			public void run() {
				if(mHoriPos==0){
					mFv.setTranslationX(leftFocusPos[0]);
					mFv.setTranslationY(leftFocusPos[1]);
					mFv.getLayoutParams().width = leftFocusWidth;
					mFv.getLayoutParams().height = leftFocusHeight;
					((VideoImageTitleAdapter) adapter3).setSelected(false);
					((WordIndexAdapter) adapter2).setSelected(false);
					((WordIndexAdapter) adapter1).setSelected(true);
				}else if(mHoriPos ==1){
					mFv.setTranslationX(middleFocusPos[0]);
					mFv.setTranslationY(middleFocusPos[1]);
					mFv.getLayoutParams().width = middleFocusWidth;
					mFv.getLayoutParams().height = middleFocusHeight;
					((VideoImageTitleAdapter) adapter3).setSelected(false);
					((WordIndexAdapter) adapter2).setSelected(true);
					((WordIndexAdapter) adapter1).setSelected(true);
				}else{
					mFv.setTranslationX(rightFocusPos[0]);
					mFv.setTranslationY(rightFocusPos[1]);
					mFv.getLayoutParams().width = rightFocusWidth;
					mFv.getLayoutParams().height = rightFocusHeight;
					((VideoImageTitleAdapter) adapter3).setSelected(true);
					((WordIndexAdapter) adapter2).setSelected(true);
					((WordIndexAdapter) adapter1).setSelected(true);
				}
				mFv.setLayoutParams(mFv.getLayoutParams());
				mFv.setVisibility(View.VISIBLE);
			}
		});
	}
	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		boolean listView1 = false;
		boolean listView2 = false;
		boolean listView3 = false;
		int oldId = v.getId();
		if (AppConfig.config.useReflectResource) {
			listView1 = oldId == RUtil.getId("lv_trial_first");
			listView2 = oldId == RUtil.getId("lv_trial_second");
			listView3 = oldId == RUtil.getId("lv_trial_third");
		} else {
			listView1 = oldId == R.id.lv_trial_first;
			listView2 = oldId == R.id.lv_trial_second;
			listView3 = oldId == R.id.lv_trial_third;
		}
		
		// A list's frame is recomputed on its first layout, detected by the left frame still being
		// zero-sized, or when that list's left or bottom edge moves. x is the list's own x, y adds
		// its parent's y, each offset by padding; height is half the top padding less one divider,
		// e.g. top padding 120 and divider 18 give 60 - 18 = 42.
		if (listView1
				&& ((leftFocusWidth == 0 && leftFocusHeight == 0)
				|| (left != oldLeft)
				|| (bottom != oldBottom))) {
			int[] location = new int[2];
			View v1  = (View) lv_first.getParent();
			location[0] = (int) lv_first.getX();
			float y = lv_first.getY();
			location[1] = (int) (v1.getY()+y);
			leftFocusPos[0] = location[0] + lv_first.getPaddingLeft();
			leftFocusPos[1] = location[1] + lv_first.getPaddingTop();
			leftFocusWidth = lv_first.getWidth()
					- lv_first.getPaddingLeft() - lv_first.getPaddingRight();
			leftFocusHeight = lv_first.getPaddingTop() / 2 - lv_first.getDividerHeight();
			
			LogUtils.d(TAG, "[onLayoutChange] left focus pos x:" + leftFocusPos[0]
					+ "  y:" + leftFocusPos[1] + "  width:" + leftFocusWidth + "  height:" + leftFocusHeight);
		}
		if (listView2
				&& ((leftFocusWidth == 0 && leftFocusHeight == 0)
						|| (left != oldLeft) || (bottom != oldBottom))) {
			int[] location = new int[2];
			View v1  = (View) lv_second.getParent();
			location[0] = (int) lv_second.getX();
			float y = lv_second.getY();
			location[1] = (int) (v1.getY()+y);
			middleFocusPos[0] = location[0] + lv_second.getPaddingLeft();
			middleFocusPos[1] = location[1] + lv_second.getPaddingTop();
			middleFocusWidth = lv_second.getWidth()
					- lv_second.getPaddingLeft() - lv_second.getPaddingRight();
			middleFocusHeight = lv_second.getPaddingTop() / 2 - lv_second.getDividerHeight();
			LogUtils.d(TAG, "[onLayoutChange] middle focus pos x:" + middleFocusPos[0]
					+ "  y:" + middleFocusPos[1] + "  width:" + middleFocusWidth + "  height:" + middleFocusHeight);
		}
		if (listView3 && ((leftFocusWidth == 0 && leftFocusHeight == 0) 
				|| (left != oldLeft) || (bottom != oldBottom))) {
			int[] location = new int[2];
			View v1  = (View) lv_third.getParent();
			location[0] = (int) lv_third.getX();
			float y = lv_third.getY();
			location[1] = (int) (v1.getY()+y);
			// The program frame grows by focusViewBorderWidth on every side and uses the whole top
			// padding less one divider: with padding 100, divider 15 and border 4 it sits 4px up
			// and left, and its height is 100 - 15 + 8 = 93.
			rightFocusPos[0] = (int) (location[0] + lv_third.getPaddingLeft() - focusViewBorderWidth);
			rightFocusPos[1] = (int) (location[1] + lv_third.getPaddingTop() - focusViewBorderWidth);
			rightFocusWidth = (int) (lv_third.getWidth()
					- lv_third.getPaddingLeft() - lv_third.getPaddingRight() + focusViewBorderWidth*2);
			rightFocusHeight = (int) (lv_third.getPaddingTop() - lv_third.getDividerHeight() + focusViewBorderWidth*2);
			LogUtils.d(TAG, "[onLayoutChange] right focus pos x:" + rightFocusPos[0]
					+ "  y:" + rightFocusPos[1] + "  width:" + rightFocusWidth + "  height:" + rightFocusHeight);
		}
	}
	/**
	 * Posted to run later on the UI thread: moves the program list to position, marks that row as
	 * both playing and selected, syncs the year and month lists to its date, then shows this view.
	 */
	@Override
	public void initViewPos(final int position) {
		post(new Runnable() {
            @Override
            public void run() {
                lv_third.setPosWithoutNotify(position);
                adapter3.setCurrPlayIndex(position);
                adapter3.setSelectPosition(position);
                updateFisrtWithSec(position);
                TriSelectView.this.setVisibility(VISIBLE);
            }
        });
	}
}
