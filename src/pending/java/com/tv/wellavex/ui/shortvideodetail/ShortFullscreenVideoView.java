/*
 * Fullscreen player view that binds and scales its layout's controls and shows or hides them in
 * each state override. c(int) keeps a seek bar, a duration label and a next-video tip for the last
 * five seconds in step with a.i() and a.h(). fastForward and rewind move only the seek bar, by
 * 15000 per press. o() and onStopTrackingTouch then pass that progress to a.a(long), or reload
 * through a.a() when it is 0. Messages 12289 and 12290 reach the listener as onLoading, and 28672
 * as onPlayCompleted.
 */
package com.tv.wellavex.ui.shortvideodetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalsaria.hqplayer.c_2;
import com.tv.wellavex.R;
import com.dalsaria.update.util.AppUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ShortFullscreenVideoView extends com.dalsaria.hqplayer.a.a_2 implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener
{
	//Listener
	private OnVideoStateListener listener;
	//View
	private RelativeLayout rootLayout;
	private TextView titleText;
	private ImageView playButton;
	private TextView statusText;
	private SeekBar seekBar;
	private TextView durationText;
	private RelativeLayout seekInfoLayout;
	private TextView seekTimeText;
	private LinearLayout tipLayout;
	private TextView countdownText;
	private TextView nextTitleText;
	//Data
	private String title;
	/**
	 * A null or empty value hides the countdown tip in c(int); the activity sets null once no next
	 * item exists.
	 */
	private String nextTitle;
	/**
	 * Created lazily by c(int) or onProgressChanged, whichever runs first, and then reused.
	 */
	private SimpleDateFormat timeFormat;
	private Date currentDate;
	//Other
	private base.view.LoadingIndicator autoHider;

	public ShortFullscreenVideoView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override public final int a()
	{
		return R.layout.layout_short_video_player;
	}

	/**
	 * Each control is bound after super.b(); the 1680 passed for the seek bar is the same figure
	 * onProgressChanged scales progress by.
	 */
	@Override public final void b()
	{
		super.b();
		setOnTouchListener(this);
		rootLayout = (RelativeLayout) findViewById(R.id.root);
		titleText = (TextView) findViewById(R.id.title);
		android.support.percent.a_2.a(titleText, -2, -2, 20, 20);
		android.support.percent.a_2.a(titleText, 44.0F);
		playButton = (ImageView) findViewById(R.id.play);
		android.support.percent.a_2.a(playButton, 188, 188, 0, 400);
		playButton.setOnClickListener(this);
		statusText = (TextView) findViewById(R.id.status);
		android.support.percent.a_2.a(statusText, -2, -2, 0, 30);
		android.support.percent.a_2.a(statusText, 28.0F);
		seekBar = (SeekBar) findViewById(R.id.progress);
		android.support.percent.a_2.a(seekBar, 1680, 56, 67, 68, 0, 48);
		seekBar.setPadding(0, android.support.percent.a_2.b(20), 0, android.support.percent.a_2.b(20));
		seekBar.setOnSeekBarChangeListener(this);
		durationText = (TextView) findViewById(R.id.duration);
		android.support.percent.a_2.a(durationText, -2, -2, 50, 0);
		android.support.percent.a_2.a(durationText, 30.0F);
		seekInfoLayout = (RelativeLayout) findViewById(R.id.seek_info_layout);
		seekTimeText = (TextView) findViewById(R.id.seek_time);
		seekTimeText.setPadding(android.support.percent.a_2.a(5), 0, android.support.percent.a_2.a(5), 0);
		android.support.percent.a_2.a(seekTimeText, 28.0F);
		tipLayout = (LinearLayout) findViewById(R.id.tip_layout);
		android.support.percent.a_2.a(tipLayout, -2, 60, 0, 20);
		countdownText = (TextView) findViewById(R.id.tip_count_time);
		countdownText.setCompoundDrawablePadding(android.support.percent.a_2.a(20));
		countdownText.setPadding(android.support.percent.a_2.a(20), 0, 0, 0);
		android.support.percent.a_2.a(countdownText, 28.0F);
		nextTitleText = (TextView) findViewById(R.id.tip_next);
		nextTitleText.setPadding(android.support.percent.a_2.a(20), 0, android.support.percent.a_2.b(48), 0);
		android.support.percent.a_2.a(nextTitleText, 28.0F);
		autoHider = new base.view.LoadingIndicator(getContext());
	}

	/**
	 * f, h and i hide the play button, status, seek bar, seek label and duration; h and i differ
	 * from f only by showing autoHider, resized to 200, 200, 440 on each show.
	 */
	@Override protected final void f()
	{
		playButton.setVisibility(View.GONE);
		statusText.setVisibility(View.GONE);
		seekBar.setVisibility(View.GONE);
		seekInfoLayout.setVisibility(View.GONE);
		durationText.setVisibility(View.GONE);
		autoHider.hide(this);
	}

	/**
	 * Shows every control with the loading drawable in the play button.
	 */
	@Override protected final void g()
	{
		playButton.setImageResource(R.drawable.new_loading_toast);
		playButton.setVisibility(View.VISIBLE);
		statusText.setVisibility(View.VISIBLE);
		seekBar.setVisibility(View.VISIBLE);
		seekInfoLayout.setVisibility(View.VISIBLE);
		durationText.setVisibility(View.VISIBLE);
		autoHider.hide(this);
	}

	@Override protected final void h()
	{
		playButton.setVisibility(View.GONE);
		statusText.setVisibility(View.GONE);
		seekBar.setVisibility(View.GONE);
		seekInfoLayout.setVisibility(View.GONE);
		durationText.setVisibility(View.GONE);
		autoHider.show(this);
		autoHider.setGeometry(200, 200, 440);
	}

	@Override protected final void i()
	{
		playButton.setVisibility(View.GONE);
		statusText.setVisibility(View.GONE);
		seekBar.setVisibility(View.GONE);
		seekInfoLayout.setVisibility(View.GONE);
		durationText.setVisibility(View.GONE);
		autoHider.show(this);
		autoHider.setGeometry(200, 200, 440);
	}

	/**
	 * Keeps the seek controls without the status text; fastForward and rewind use it when a.k()
	 * returns 20482.
	 */
	@Override protected final void j()
	{
		playButton.setVisibility(View.GONE);
		statusText.setVisibility(View.GONE);
		seekBar.setVisibility(View.VISIBLE);
		seekInfoLayout.setVisibility(View.VISIBLE);
		durationText.setVisibility(View.VISIBLE);
		autoHider.show(this);
		autoHider.setGeometry(200, 200, 440);
	}

	/**
	 * The only state that writes the title into statusText, shown with the play icon.
	 */
	@Override protected final void k()
	{
		playButton.setImageResource(R.drawable.new_player_play_none);
		playButton.setVisibility(View.VISIBLE);
		statusText.setText(title);
		statusText.setVisibility(View.VISIBLE);
		seekBar.setVisibility(View.VISIBLE);
		seekInfoLayout.setVisibility(View.VISIBLE);
		durationText.setVisibility(View.VISIBLE);
		autoHider.hide(this);
	}

	/**
	 * step becomes the key increment. Times print as mm:ss in UTC, so 185000 gives 03:05 without a
	 * zone offset, and an hour or more wraps the minutes.
	 */
	@Override protected final void c(int step)
	{
		seekBar.setMax((int) a.i());
		seekBar.setProgress((int) a.h());
		seekBar.setKeyProgressIncrement(step);
		if (timeFormat == null) {
			timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
			timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		}
		if (currentDate == null) currentDate = new Date();
		currentDate.setTime(a.i());
		durationText.setText(timeFormat.format(currentDate));
		// Example: a.i() 60000 and a.h() 57400 give 2600, so the tip shows 2600 / 1000 = 2; a
		// value of 0 or a blank nextTitle hides it.
		long left = a.i() - a.h();
		// show the "next video" tip during the last five seconds
		if (left <= 5 * 1000 && left > 0 && !AppUtil.isEmpty((CharSequence) nextTitle))
		{
			if (tipLayout.getVisibility() != View.VISIBLE) tipLayout.setVisibility(View.VISIBLE);
			nextTitleText.setText(nextTitle);
			countdownText.setText(getResources().getString(R.string.tip_count_time, left / 1000));
		} else
			tipLayout.setVisibility(View.GONE);
	}

	@Override public final void a(int mMsg)
	{
		// super.a runs first, before the listener hears of the message.
		super.a(mMsg);
		switch (mMsg)
		{
			case 12289:
			case 12290:
				if (listener != null)
					listener.onLoading();
				break;
			case 16384:
				if (listener != null)
					;
				break;
			case 28672:
				if (listener != null)
					listener.onPlayCompleted();
				break;
		}
	}

	public final void fastForward()
	{
		// Without a, nothing moves.
		if (a == null) return;
		q();
		if (a.k() == 20482)
		{
			j();
		} else
		{
			playButton.setImageResource(R.drawable.new_player_play_ff);
			playButton.setVisibility(View.VISIBLE);
			statusText.setText("快进");
			statusText.setVisibility(View.VISIBLE);
			seekBar.setVisibility(View.VISIBLE);
			seekInfoLayout.setVisibility(View.VISIBLE);
			durationText.setVisibility(View.VISIBLE);
			autoHider.hide(this);
		}
		// Only the seek bar moves here, and SeekBar clamps the result: progress 30000 becomes
		// 45000, but not beyond the max.
		seekBar.setProgress(seekBar.getProgress() + 15000);
	}

	public final void rewind()
	{
		if (a == null) return;
		q();
		if (a.k() == 20482)
		{
			j();
		} else
		{
			playButton.setImageResource(R.drawable.new_player_play_fr);
			playButton.setVisibility(View.VISIBLE);
			statusText.setText("快退");
			statusText.setVisibility(View.VISIBLE);
			seekBar.setVisibility(View.VISIBLE);
			seekInfoLayout.setVisibility(View.VISIBLE);
			durationText.setVisibility(View.VISIBLE);
			autoHider.hide(this);
		}
		// Example: progress 10000 clamps to 0, which o() then treats as a reload and restart.
		seekBar.setProgress(seekBar.getProgress() - 15000);
	}

	@Override public final void o()
	{
		if (a == null) return;
		int position = seekBar.getProgress();
		// Progress 0 reloads the current url and restarts instead of seeking to 0. An IOException
		// is printed, and the restart is then abandoned.
		if (position == 0)
		{
			a.j();
			try
			{
				String url = a.a();
				a.a(url);
			} catch (IOException e)
			{
				e.printStackTrace();
				return;
			}
			a.a(c());
			a.b();
		} else
		{
			// A progress equal to p() is pulled back 5000, so 60000 becomes 55000.
			position = position == p() ? position - 5000 : position;
			a.a((long) position);
		}
	}

	@Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// A max of 0 is replaced by 1 to avoid dividing by zero.
		int max = seekBar.getMax() != 0 ? seekBar.getMax() : 1;
		// The 1680L makes the product long, so progress above about 1.27 million does not overflow
		// int; progress 30000 of max 60000 gives 840, and the label goes at 847.
		int left = (int) (1680L * progress / max);
		android.support.percent.a_2.a(seekInfoLayout, 120, 68, 7 + left, 0, 0, 84);
		if (currentDate == null) currentDate = new Date();
		if (timeFormat == null) {
			timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
			timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		}
		currentDate.setTime(progress);
		seekTimeText.setText(timeFormat.format(currentDate));
	}

	/**
	 * Stops every ancestor from intercepting the drag and drops any pending message 364 from c
	 * while the user drags.
	 */
	@Override public void onStartTrackingTouch(SeekBar seekBar)
	{
		ViewParent parent = getParent();
		while (parent != null)
		{
			parent.requestDisallowInterceptTouchEvent(true);
			parent = parent.getParent();
		}
		if (c != null) c.removeMessages(364);
	}

	/**
	 * Commits a drag by the same rules as o(): 0 reloads and restarts, and the p() value is pulled
	 * back 5000.
	 */
	@Override public void onStopTrackingTouch(SeekBar seekBar)
	{
		int pos = seekBar.getProgress();
		if (pos == 0)
		{
			a.j();
			try
			{
				a.a(a.a());
			} catch (IOException e)
			{
				e.printStackTrace();
				return;
			}
			a.a(c());
			a.b();
		} else
		{
			pos = pos == p() ? pos - 5000 : pos;
			a.a((long) pos);
		}
	}

	public final void setTitle(String title)
	{
		this.title = title;
		titleText.setText(title);
	}

	/**
	 * The activity calls this on BACK, before finishing, when no ad is involved.
	 */
	public final void savePlayerState()
	{
		c_2.a().a(b, a);
	}

	public final void setNextTitle(String nextTitle)
	{
		// Only stored; the tip reads it on the next c(int) call.
		this.nextTitle = nextTitle;
	}

	/**
	 * Consumes every touch, and only ACTION_UP calls e().
	 */
	@Override public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_UP:
				e();
				break;
		}
		return true;
	}

	@Override public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.play:
				// Same toggle as the activity's ENTER and CENTER handling.
				if (b(12288))
					m();
				else if (b(16384))
					n();
				break;
		}
	}

	public final RelativeLayout getRootLayout()
	{
		return rootLayout;
	}

	/**
	 * playWithAd calls this so that a tip from the previous video does not stay up until the next
	 * c(int).
	 */
	public final void hideTipLayout()
	{
		tipLayout.setVisibility(View.GONE);
	}

	public final void setListener(OnVideoStateListener listener)
	{
		this.listener = listener;
	}

	public final void hideTitleText()
	{
		titleText.setVisibility(View.GONE);
	}
}
