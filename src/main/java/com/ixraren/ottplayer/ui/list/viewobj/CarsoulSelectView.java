/*
 * Drives a two-column channel picker: the first column lists the carousel's channels and the
 * second lists the programs of the station in focus. createView must run first, because every
 * other method goes through the inflated ChannelSelectView. bindChannelAndEpgData then builds each
 * column's adapter once from the VideoBean's program list. The picker reports scroll and selection
 * events back through MenuStateChangedListener. When the channel column settles on a row, the
 * program column is reloaded on a worker thread and then on the UI thread, the current channel
 * position and subtitle are updated, and the OnChooseListener is notified.
 */
package com.ixraren.ottplayer.ui.list.viewobj;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixraren.ottplayer.R;
import com.ixraren.ottplayer.app.AppConfig;
import com.ixraren.ottplayer.data.bean.CarsoulProgramListBean.DataBean;
import com.ixraren.ottplayer.data.bean.VideoBean;
import com.ixraren.ottplayer.ui.list.adapter.TitleVideoStatusAdapter;
import com.ixraren.ottplayer.ui.list.adapter.VideoSelectBaseAdapter;
import com.ixraren.ottplayer.ui.list.adapter.WordIndexAdapter;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.ottplayer.util.RUtil;
import com.ixraren.ottplayer.util.SizeUtil;
import com.ixraren.ottplayer.util.ThreadPoolUtils;
import com.ixraren.ottplayer.widget.videoselect.BaseVideoSelectView.MenuStateChangedListener;
import com.ixraren.ottplayer.widget.videoselect.ChannelSelectView;

public class CarsoulSelectView implements MenuStateChangedListener {
	final static String TAG = CarsoulSelectView.class.getSimpleName();
	ChannelSelectView mChannelSelectView;
	VideoBean mBean;
	OnChooseListener mListener;
	/**
	 * adapter1 feeds the channel column and adapter2 the program column; each is created lazily
	 * once and kept, so later binds reuse it.
	 */
	VideoSelectBaseAdapter adapter1, adapter2;
	
	public void setOnChooseListener(OnChooseListener listener)
	{
		mListener = listener;
	}
	public CarsoulSelectView()
	{
	}
	public View createView(Context context, ViewGroup viewGroup) {
		// useReflectResource switches between compiled R ids and ids looked up by name through
		// RUtil; the same switch recurs in the row classes.
		if (!AppConfig.config.useReflectResource)
			mChannelSelectView = (ChannelSelectView) LayoutInflater.from(context).inflate(R.layout.ottplayer_channle_select_view, null); 
		else
			mChannelSelectView = (ChannelSelectView) LayoutInflater.from(context).inflate(RUtil.getLayoutId("ottplayer_channle_select_view"), null);
		// Width 810 before scaling, height -1 (MATCH_PARENT); resetViewWithScale below then scales
		// the view by the screen width factor.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(810, -1);
		mChannelSelectView.requestFocus();
		mChannelSelectView.setLayoutParams(params);
		viewGroup.addView(mChannelSelectView);
		SizeUtil.resetViewWithScale(mChannelSelectView, SizeUtil.screenWidthScale);
		// Copied into a final local so the anonymous Runnable can use it; the posted call repeats
		// the focus request after the view has been added to the group.
		final ChannelSelectView mChannelSelectView2 = this.mChannelSelectView;
		viewGroup.post(new Runnable(){
			@Override
			public void run()
			{
				mChannelSelectView2.requestFocus();
			}
		});
		// Registers this object so the picker's scroll and selection callbacks arrive in the
		// methods below.
		mChannelSelectView.setMenuStatedChangedListener(this);
		return mChannelSelectView;
	}
	
	public View getView() {
		return mChannelSelectView;
	}

	/**
	 * Returns early, leaving both columns unbound, when the bean has no carousel list. Returns
	 * after binding only the channel column when the current station has no channel bean. On the
	 * first successful build of the program adapter it also resets that station's play position,
	 * scrolls both columns to the current channel and program, and highlights the program row.
	 */
	public void bindChannelAndEpgData(VideoBean bean, Context context)
	{
		mBean = bean;
		if (mBean.getCarsouProgramListBean()==null)
		{
			LogUtils.w(TAG, "[bindChannelAndEpgData] carsoul info error");
			return;
		}
		
		if (adapter1==null){
			adapter1 = new WordIndexAdapter(context,
					null, new ChannelListItem(mBean.getCarsouProgramListBean()));
			mChannelSelectView.bindAdaptersOnUi(adapter1, null);
		}
		// The current channel's station id is the key used to look up its program list.
		int stationId = mBean.getCarsouProgramListBean().getCurrentChannel().getStation_id();
		if (mBean.getCarsouProgramListBean().getChannelBeanWithId(stationId)==null)
		{
			return;
		}
		if (adapter2==null){
			adapter2 = new TitleVideoStatusAdapter(context,
					mBean.getCarsouProgramListBean().getChannelBeanWithId(stationId), new ChannelEpgListItem());
			mChannelSelectView.bindAdaptersOnUi(null, adapter2);
			mBean.getCarsouProgramListBean().getChannelBeanWithId(stationId).resetCurrPlayPos();
			this.mChannelSelectView.initViewPos(mBean.getCarsouProgramListBean().getCurrentChannelPos(), mBean.getCarsouProgramListBean().getChannelBeanWithId(stationId).getCurrentProgramPosition());
			adapter2.setSelectPosition(mBean.getCarsouProgramListBean().getChannelBeanWithId(stationId).getCurrentProgramPosition());
		}
	}
	
	/**
	 * Rescrolls both columns to the current channel and its current program; mBean must already be
	 * stored by bindChannelAndEpgData and the station must have a channel bean.
	 */
	public void initViewPos()
	{
		int stationId = mBean.getCarsouProgramListBean().getCurrentChannel().getStation_id();
		this.mChannelSelectView.initViewPos(mBean.getCarsouProgramListBean().getCurrentChannelPos(), mBean.getCarsouProgramListBean().getChannelBeanWithId(stationId).getCurrentProgramPosition());
	}
	@Override
	public void onScrolledFinished(int[] positions) {
	}

	/**
	 * Counts down 500 ms with a 500 ms tick; its onFinish repeats the channel-commit steps that
	 * onFirstScrolledFinished performs.
	 */
	private SecondCountDownTimer timer = new SecondCountDownTimer(this, 500, 500);
	@Override
	public void onItemSelected(int selectIndex, int position[]) {
		if (mListener!=null)
		{
			if (selectIndex==0)
			{
				mListener.onChoose(selectIndex, position[0], position[1]);
			}
			if (selectIndex==1)
			{
				mListener.onChoose(selectIndex, position[0], position[1]);
			}
		}
	}
	public void removePostAction() {
		mChannelSelectView.removePostAction();
	}
	@Override
	public void onFirstScrolledFinished(int selection) {
			// Runs when the channel column settles on a row, and -1 means no row, which changes
			// nothing. For selection 3, the station id of data entry 3 is looked up, and the
			// program column is reloaded if that station has programs. If a listener is set, entry
			// 3 also becomes the current channel, its play position is reset, its current program
			// title is shown as the subtitle, and the listener hears onOneSecondFocused(3).
			LogUtils.d(TAG, "[onFirstScrolledFinished] index"+selection);
			int stationId = -1 != selection ? mBean.getCarsouProgramListBean().getData().get(selection).getStation_id() : -1;
			if (-1 != selection && mBean.getCarsouProgramListBean().getChannelBeanWithId(stationId)!=null)
			{
				setCurrentListData(stationId);
			}
			
			if (-1 != selection && mListener!=null)
			{
				LogUtils.d(TAG, "[SecondCountDownTimer][onFinish] add index:" + selection);
				mBean.getCarsouProgramListBean().setCurrentChannelPos(selection);
				mBean.getCarsouProgramListBean().getCurrentChannel().resetCurrPlayPos();
				mChannelSelectView.setCurrVideoTitle(null, mBean.getCarsouProgramListBean().getCurrentChannel().getCurrentProgram().getTitle(), null, null);
				mListener.onOneSecondFocused(selection);
			}
	}
	/**
	 * Resets the station's play position on the single worker thread, then posts to the program
	 * list's thread to swap adapter2's data, scroll the second column through
	 * ScrollToPositionWithoutNotify and highlight the current program. adapter2 must already be
	 * the TitleVideoStatusAdapter built in bindChannelAndEpgData, and the station's channel bean
	 * must exist.
	 */
	public void setCurrentListData(final int stationId)
	{
		ThreadPoolUtils.getInstance().runSingleThread(new Runnable(){
			@Override
			public void run() {
				mBean.getCarsouProgramListBean().getChannelBeanWithId(stationId).resetCurrPlayPos();
				mChannelSelectView.lv_second.post(new Runnable(){
					@Override
					public void run() {
						((TitleVideoStatusAdapter)CarsoulSelectView.this.adapter2).setData(mBean.getCarsouProgramListBean().getChannelBeanWithId(stationId));
						mChannelSelectView.ScrollToPositionWithoutNotify(new Integer[]{null, mBean.getCarsouProgramListBean().getChannelBeanWithId(stationId).getCurrentProgramPosition()});
						adapter2.setSelectPosition(mBean.getCarsouProgramListBean().getChannelBeanWithId(stationId).getCurrentProgramPosition());
					}
				});
			}
		});
	}
	@Override
	public void onSecondScrolledFinished(int itemPos) {
		
	}

	public void setCurrVideoTitle(String videoTitle, String subTitle, String carsoulTitle) {
		this.mChannelSelectView.setCurrVideoTitle(videoTitle, subTitle,carsoulTitle, null);
	}

	public int getVisibility() {
		return this.mChannelSelectView.getVisibility();
	}
	/**
	 * Shows or hides the picker, then posts a focus request so it runs after the visibility change
	 * has been applied.
	 */
	public void setVisibility(int visibility) {
		mChannelSelectView.setVisibility(visibility);
		mChannelSelectView.post(new Runnable(){
			@Override
			public void run() {
				mChannelSelectView.requestFocus();
			}
		});
	}
	public boolean requestFocus()
	{
		return this.mChannelSelectView.requestFocus();
	}

	/**
	 * onChoose reports a chosen row as the column index plus the row in each column;
	 * onOneSecondFocused reports the channel row that became current.
	 */
	public interface OnChooseListener {
		public void onChoose(int selection, int firstPosition, int secondPosition);
		public void onOneSecondFocused(int index);
	}

}
