/*
 * Base ad type that holds the hosting activity, optional parent view, listener, view config and
 * display state for subclasses. generateAd picks the picture, video or GIF view from the type, and
 * from mModel and config, so setmModel and setConfig must run before initView. Messages posted to
 * mHandler reach handleCmd through a weakly held MyHandler. The data, open, clear and key hooks
 * here do nothing and return false, leaving behaviour to subclasses.
 */
package com.db.android.api.type;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import com.db.android.api.AdInitializer;
import com.db.android.api.factory.AdViewFactory;
import com.db.android.api.inter.AdController;
import com.db.android.api.listener.AdListener;
import com.db.android.api.retry.RetryManager;
import com.db.android.api.ui.factory.ViewConfig;
import com.db.android.api.view.BaseAdView;
import com.db.android.api.view.GifAdView;
import com.db.android.api.view.PictureAdView;
import com.db.android.api.view.VideoAdView;

public class BaseAd implements AdViewFactory, AdController {
	
	public static final int  AD_EXIT = -2;
	public static final int  NO_AD_MESSAGE = -1;
	public static final int AD_END = 0;
	public static final int FORBIDDEN_TIME = 1000;
	 
	

	protected Activity mContext;
	protected Handler mHandler;
	protected AdListener mListener;
	protected ViewConfig config;
	protected BaseAdView mAdView;
	protected int mModel;
	protected int mAdType;			//广告类型：1 图片、2 视频、3 GIF
	protected ViewGroup mViewParent;
	protected String mAdmediaurl;
	protected long openTime;//记录界面显示的开始时间
	protected String adId;
	protected boolean isAutoRemove;//是否自动移除
	protected boolean isShowing;
	public BaseAd(){
		// Handler's no-argument constructor binds to the current thread's Looper, so every
		// constructor must run on a thread that has one. This constructor leaves mContext null.
		mHandler = new MyHandler( this );
	}
	
	public BaseAd( Activity context ){
		// Both activity constructors initialise RetryManager with the activity.
		RetryManager.init( context );
		mHandler = new MyHandler( this );
		this.mContext = context;
	}
	
	public BaseAd( Activity context, ViewGroup viewParent  ){
		RetryManager.init( context );
		// Only this constructor also binds AdInitializer to the activity.
		AdInitializer.getInstance(context).bindContext(context);
		mHandler = new MyHandler( this );
		this.mViewParent = viewParent;
		this.mContext = context;
	}
	
	@Override
	public void handleCmd(Message msg) {
	}
	
	@Override
	public void initView(int type) {
		this.mAdType = type;
		// mAdView ends up null for any type other than 1, 2 or 3.
		this.mAdView = generateAd(type);
	}
	
	@Override
	public BaseAdView generateAd(int type) {
		BaseAdView ad = null;
		// type：1 图片、2 视频、3 GIF
		if( mModel == 2 ){
			switch (type) {
			case 1:
				ad = new PictureAdView( mContext, mModel );
				break;
			case 2:
				ad =  new VideoAdView( mContext, mModel );
				break;
			case 3:
				ad = new GifAdView( mContext, mModel );
			}
		}
		else{
			if( config != null ){
				switch (type) {
				
				case 1:
					ad = new PictureAdView( mContext, config );
					break;
				case 2:
					ad = new VideoAdView( mContext, config );
					break;
				case 3:
					ad = new GifAdView( mContext,  config );
				}
			}
			else{
				switch (type) {
				
				case 1:
					ad = new PictureAdView( mContext );
					break;
				case 2:
					ad = new VideoAdView( mContext );
					break;
				case 3:
					ad = new GifAdView( mContext );
				}
			}
		}	
		return ad;
	}
	
	public void setmModel(int model ){
		this.mModel = model;
	}
	
	public void setmListener(AdListener listener ){
		mListener = listener;
	}
	
	
	@Override
	public void loadData() {
		
	}
	
	@Override
	public void postDataToNet() {

	}
	@Override
	public void getDataFromNet() {

	}
	@Override
	public void getFromLoc() {

	}
	
	@Override
	public void open() {
		// The no-argument open passes true for isMobileNetOpen.
		open(true );
	}
	
	@Override
	public void open(boolean isMobileNetOpen) {

	}
	
	@Override
	public void onClear() {

	}
	

	@Override
	public boolean onKeyBackDown(View v, int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyMenuDown(View v, int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyOkDown(View v, int keyCode, KeyEvent event) {
		return false;
	}
	
	public void setConfig(ViewConfig config) {
		this.config = config;
	}
	
	/**
	 * A static nested class holds no implicit reference to BaseAd. The weak reference lets the ad
	 * be collected while messages are still queued.
	 */
	static class MyHandler extends Handler {
		private WeakReference<BaseAd> mActivity;
		
		public MyHandler( BaseAd ad ){
			mActivity = new WeakReference<BaseAd>( ad );
		}
		
		@Override
		public void handleMessage(Message msg) {
			BaseAd ad = mActivity.get();
			// Messages that arrive after the ad is collected are dropped.
			if( ad != null ){
				ad.handleCmd(msg);
			}
		};
	}
}
