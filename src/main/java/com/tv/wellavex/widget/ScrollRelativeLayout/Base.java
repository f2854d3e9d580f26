/*
 * An activity that shows one Screen at a time, gives it key presses first, and moves focus between
 * tagged views that implement Focus. waitFocus queues tag and delay pairs that one background
 * thread drains in order. For each pair the thread sleeps, then asks the UI thread to focus the
 * tag once its view is shown. setFocus unfocuses the screen's current view and records the new
 * tag. onStop ends the thread.
 */
package com.tv.wellavex.widget.ScrollRelativeLayout;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.tv.wellavex.screen.Screen;

import java.util.ArrayList;

public class Base extends Activity{
	/**
	 * Set in onCreate and onStart, and read through getInstance to reach the live activity and its
	 * UI thread.
	 */
	private static Base instance = null;
	private Screen curScr;
	private volatile boolean running = true;
	/**
	 * Parallel to tags: each request adds one entry to both lists and drops one from both, under
	 * this object's lock.
	 */
	private ArrayList<Integer> delays;
	private ArrayList<String> tags;
	private volatile Thread focusThread;
	public Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		initData();
	}
	private void initData(){
		Axis.init(instance);
	}

	@Override
	protected void onStart() {
		super.onStart();
		instance = this;
		running = true;
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Clearing this ends the focus thread's loop at its next check. onStart sets it back
		// to true.
		running = false;
	}
	
	public static Base getInstance(){
		return instance;
	}
	
	private synchronized int queueSize(){
		return tags.size();
	}
	
	public void setCurScr(Screen curScr){
		this.curScr = curScr;
		super.setContentView(curScr);
	}
	
	public Screen getCurScr(){
		return curScr;
	}
	
	public void waitFocus(String tag){
		waitFocus(tag, 10);
	}
	
	// Queues a tag; a background thread focuses it once its view is shown
	public synchronized void waitFocus(String tag, int delayTime){
		if(tags==null){
			tags = new ArrayList<String>();
			delays = new ArrayList<Integer>();
		}
		tags.add(tag);
		delays.add(delayTime);
		if(focusThread==null){
			focusThread = new Thread(new Runnable(){
				volatile boolean remove;
				private  String tag;
				private int delay;
				@Override
				public void run() {

					try{
					
					while(running){
						if(queueSize()>0){
							synchronized(Base.this){
								delay = delays.get(0);
								tag = tags.get(0);
							}
							// The head request waits its delay (10 ms from the one-argument
							// waitFocus), plus 50 ms per loop pass.
							Thread.sleep(delay);
							getInstance().runOnUiThread(new Runnable(){

								@Override
								public void run() {			
									
									if(curScr != null){
										View v = curScr.findViewWithTag(tag);
										// A tag whose view is missing or hidden stays at the head
										// and is retried on each pass, holding back the tags
										// queued after it.
										if( v != null && v.isShown() ){
											Base.this.setFocus(tag);
											remove = true;
										}
									}		 
								}
								
							});	
							if( remove ){				
								remove=false;
								synchronized(Base.this){
									tags.remove(0);
									delays.remove(0);
								}
							}	
						}
						Thread.sleep(50);						
					}
					focusThread=null;					
					} catch (Exception e){
						e.printStackTrace();
					}
				}				
			});
			focusThread.start();
		}
	}
	
	/**
	 * Returns true when the tag's view implements Focus and is now current, or already was.
	 * Returns false for a null tag, a missing or non-Focus view, or a caught exception such as a
	 * null curScr.
	 */
	public boolean setFocus(String tag){
		synchronized(this) {
			boolean result= false;
			try {
				synchronized(this) {
					if( tag!=null ){
						View v = curScr.findViewWithTag(tag);
						if( v!=null && v instanceof Focus ){
							String curTag = curScr.getCur();
							View curView = curScr.findViewWithTag(curTag);
							if( curTag!=null && curView!=null ){
								if( v.equals(curView)){
									return true;
								}
								((Focus)curView).focusChanged(false);
							}
							((Focus)v).focusChanged(true);
							curScr.setCur(tag);
							result= true;
						}
					}
				}
		    }catch(Exception e){
		    	e.printStackTrace();
		    }		
			return result;
		}
	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Only keys the screen doesn't consume reach the default activity handling.
    	if( curScr!=null && curScr.onKey(keyCode, event) ){
    		return true;
    	}
        return super.onKeyDown(keyCode, event);
    }
    
    public void quit(){
    	finish();
    }
}
