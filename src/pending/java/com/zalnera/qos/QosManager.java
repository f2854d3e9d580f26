/*
 * Turns player lifecycle callbacks into periodic quality reports through one shared QosManager.
 * init must run first: it stores the application context, the DragWatcher that tracks start times
 * and drags, and an optional config parsed from an XML URL. The first onPlayStart starts a Timer
 * that runs an OnlineTask at once and then every five minutes; later play and seek events only
 * refresh the QosInfo it sends. onPlayStop cancels the timer and, if the task holds earlier
 * parameters, fills in final drag figures and runs it once more on TaskExecutor.
 */
package com.zalnera.qos;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zalnera.qos.parser.ChannelXmlParser;
import com.zalnera.qos.parser.PlayInfo2;
import com.zalnera.qos.utils.LogUtil2;
import com.zalnera.qos.utils.NetworkUtil2;
import com.zalnera.qos.utils.NumberParser;
import com.zalnera.qos.utils.TaskExecutor;

import java.util.Timer;

public class QosManager {
	
	public static QosManager instance;
	/**
	 * Lazily creates the single instance; the method itself is synchronized, so concurrent first
	 * calls still get one object.
	 */
	public static synchronized QosManager getInstance() {
		if (instance == null) 
			synchronized (QosManager.class) {
				if (instance == null) instance = new QosManager();
			}
		return instance;
	}

	/**
	 * Static and shared by every caller; each callback overwrites it with its event code before
	 * that code is copied into QosInfo.
	 */
	public static int mLastEvent;
	public Context context;
	public void init(Context context, DragWatcher playStats, String apiUrl, String configQosUrl){
		LogUtil2.log("init: version=1.0.20170810.0");
		this.context = context.getApplicationContext();
		this.playStats = playStats;
		// Md5Util.host is static, so this setting affects every user of that class, not just this
		// manager.
		Md5Util.host = apiUrl;
		// A null or empty configQosUrl leaves config null, and every later event then attaches a
		// null innerInfo.
		if (!TextUtils.isEmpty(configQosUrl)){
			config = createConfig(context, configQosUrl);
		} else {
			config = null;
		}
	}


	public OnlineTask reportTask;
	public long startTime;
	public boolean playing = false;
	public DragWatcher playStats;
	public PlayInfo2 config;
	/**
	 * 5*60*1000 = 300000 ms, used as the period between timed reports.
	 */
	public static int reportIntervalMs = 5*60*1000;
	public Timer timer;
	
	public void onStartWatcher(int event) {
		LogUtil2.log("startWathcher");
		startTime = System.currentTimeMillis();
		playStats.start();
		updateState(event);
	}

	public void onLaunch(int event) {
		LogUtil2.log("launchTimeWathcher");
		playStats.firstPlayStart = SystemClock.elapsedRealtime();
		updateState(event);
	}
	
	public void onPrepared(int event) {
		LogUtil2.log("preparedTimeWathcher");
		playing = true;
		playStats.firstPlayEnd = SystemClock.elapsedRealtime();
		updateState(event);
	}

	private void updateState(int event) {
		mLastEvent = event;
		if (reportTask != null) {
			reportTask.setPlayState(event);
		}
	}

	public void onPlayStartSeek(QosInfo qosInfo, int event) {
		LogUtil2.log("===playStartSeek===");
		updateState(event);
		qosInfo.setPlayState(mLastEvent);
		int ft = NumberParser.parseInt(qosInfo.getFt());
		QosInnerInfo qosInnerInfo = null;
		if (config != null) {
			qosInnerInfo = new QosInnerInfo();
			qosInnerInfo.setCdnIp(config.getDataItem(ft).name);
			qosInnerInfo.setBwt(config.getDataItem(ft).duration);
			if (config.channel != null) {
				qosInnerInfo.setCname(config.channel.name);
				qosInnerInfo.setCid(config.channel.channelId);
				qosInnerInfo.setExtra(config.channel.videoType);
			}
		}
		qosInfo.setInnerInfo(qosInnerInfo);

		if (reportTask != null) {
			reportTask.setQosInfo(qosInfo);
			if (config != null)
				reportTask.setQosListener(config);
		}
	}

	public void onPlayStart(QosInfo qosInfo, int event, boolean seekReqeust) {
		LogUtil2.log("===playStart===");
		// firstPlayEnd is stamped here only when onPrepared has not run since the previous play
		// start and this is not a seek; onPrepared sets playing true, and this method clears it at
		// the end.
		if (!playing){
			if (!seekReqeust) {
				playStats.firstPlayEnd = SystemClock.elapsedRealtime();
			}
		}
		updateState(event);
		qosInfo.setPlayState(mLastEvent);
		int ft = NumberParser.parseInt(qosInfo.getFt());
		QosInnerInfo qosInnerInfo = null;
		try {
			if (config != null) {
				qosInnerInfo = new QosInnerInfo();
				qosInnerInfo.setCdnIp(config.getDataItem(ft).name);
				qosInnerInfo.setBwt(config.getDataItem(ft).duration);
				if (config.channel != null) {
					qosInnerInfo.setCname(config.channel.name);
					qosInnerInfo.setCid(config.channel.channelId);
					qosInnerInfo.setExtra(config.channel.videoType);
				}
			}
		} catch (Exception ex) {
			LogUtil2.log("Exception-playStart null == mOLTimer");
			ex.printStackTrace();
		}
		qosInfo.setInnerInfo(qosInnerInfo);

		// A null timer means no report cycle is running, as before the first start and after every
		// stop; a delay of 0 sends the first report immediately.
		if (timer == null) {
			LogUtil2.log("playStart null == mOLTimer");
			timer = new Timer();
			reportTask = new OnlineTask(context, playStats);
			reportTask.resendLast = true;
			reportTask.setQosInfo(qosInfo);
			if (config != null)
				reportTask.setQosListener(config);
			timer.schedule(reportTask, 0, reportIntervalMs);
		} else {
			reportTask.setQosInfo(qosInfo);
		}
		playing = false;
	}

	public void onPlayStop(QosInfo qosInfo, int event) {
		LogUtil2.log("===playStop===");
		playing = false;
		if (timer != null) {
			LogUtil2.log("play status stop send end");
			updateState(event);
			qosInfo.setPlayState(mLastEvent);
			int ft = NumberParser.parseInt(qosInfo.getFt());
			QosInnerInfo qosInnerInfo = null;
			if (config != null) {
				qosInnerInfo = new QosInnerInfo();
				qosInnerInfo.setCdnIp(config.getDataItem(ft).name);
				qosInnerInfo.setBwt(config.getDataItem(ft).duration);
				if (config.channel != null) {
					qosInnerInfo.setCname(config.channel.name);
					qosInnerInfo.setCid(config.channel.channelId);
					qosInnerInfo.setExtra(config.channel.videoType);
				}
			}
			qosInfo.setInnerInfo(qosInnerInfo);
			// Cancelling and nulling the timer lets the next onPlayStart build a fresh Timer and
			// OnlineTask, since a cancelled Timer cannot schedule again.
			timer.cancel();
			timer.purge();
			timer = null;

			// send-end-report
			if (reportTask != null && reportTask.lastParams != null) {
				reportTask.finalReport = true;
				reportTask.lastParams.pageParam = "5";
				reportTask.lastParams.nt = NetworkUtil2.getNetworkName(context);
				int c = playStats.lastDragCount;
				long t = playStats.lastDragTime;
				LogUtil2.log("stop dc = "+c+" , dst = "+t);
				// Negative drag figures are clamped, e.g. a lastDragCount of -1 is sent as dc "0";
				// playStats is reset only after both values are read.
				if (c<0) c=0;
				if (t<0) t=0;
				reportTask.lastParams.dc = c+"";
				reportTask.lastParams.dst = t+"";
				playStats.reset();
				TaskExecutor.execute(reportTask);
				reportTask = null;
			}
		}
	}

	public void onPause(int event) {
		LogUtil2.log("pauseWathcher");
		// 有缓冲事件的暂停侦察到，视为缓冲停止捕捉
		if (event == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
			// The buffering span runs from startTime, set in onStartWatcher, to now; without a
			// report task the span is dropped.
			if (reportTask != null)
				reportTask.addBufferTime(startTime, System.currentTimeMillis());
		}
		
		playStats.stop();
		updateState(event);
	}

	private PlayInfo2 createConfig(Context context, String configQosUrl) {
		ChannelXmlParser parser = new ChannelXmlParser(context);
		PlayInfo2 config = parser.parse(configQosUrl);
		return config;
	}

}
