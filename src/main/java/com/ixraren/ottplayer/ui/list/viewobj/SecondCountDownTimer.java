/*
 * Countdown that, on finishing, commits a remembered channel row of a CarsoulSelectView: that row
 * becomes the current channel, its play position is reset, its current program title is shown, and
 * the view's listener is notified. Ticks do nothing.
 */
package com.ixraren.ottplayer.ui.list.viewobj;

import android.os.CountDownTimer;

import com.ixraren.protocols.utils.LogUtils;

class SecondCountDownTimer extends CountDownTimer
{
	private int index = -1;
	final CarsoulSelectView carsoulView;
	public SecondCountDownTimer(final CarsoulSelectView carsoulView, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.carsoulView = carsoulView;
	}
	/**
	 * The index is accepted only once adapter1 exists and only when it is below that adapter's
	 * count; otherwise the previous value, initially -1, stays.
	 */
	public void setIndex(int selection) {
		if (carsoulView.adapter1!=null && selection<carsoulView.adapter1.getCount())
		this.index = selection;
	}
	@Override
	public void onTick(long millisUntilFinished) {
		
	}
	@Override
	public void onFinish() {
		// Does nothing while no index has been set or no listener is registered.
		if (-1 != index && carsoulView.mListener!=null)
		{
			LogUtils.d(CarsoulSelectView.TAG, "[SecondCountDownTimer][onFinish] add index:" + index);
			carsoulView.mBean.getCarsouProgramListBean().setCurrentChannelPos(index);
			carsoulView.mBean.getCarsouProgramListBean().getCurrentChannel().resetCurrPlayPos();
			carsoulView.mChannelSelectView.setCurrVideoTitle(null, carsoulView.mBean.getCarsouProgramListBean().getCurrentChannel().getCurrentProgram().getTitle(), null, null);
			carsoulView.mListener.onOneSecondFocused(index);
		}
	}
}
