/*
 * A dialog that holds a Screen and moves focus the same way Base does. The screen is the dialog's
 * content and gets key presses first, and focus moves between its tagged Focus views. waitFocus
 * queues tag and delay pairs that one background thread drains in order. That thread posts each
 * check through the Base activity, so a Base instance must exist while requests are pending. The
 * static instance is set when the dialog is created or started and cleared by dismiss.
 */
package com.tv.wellavex.widget.ScrollRelativeLayout;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.tv.wellavex.R;
import com.tv.wellavex.screen.Screen;

import java.util.ArrayList;

public class BaseDialog extends AlertDialog{
	private static BaseDialog instance = null;
	private Screen curDialogScr;
	private volatile boolean running = true;
	private ArrayList<Integer> delays;
	private ArrayList<String> tags;
	private Thread focusThread;
	public Context context;
	
	protected BaseDialog(Context context) {
		// Applies the chooseDialog theme from the app's resources.
		super(context,R.style.chooseDialog);
		this.context = context;
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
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
		running = false;
	}
	
	public static BaseDialog getInstance(){
		return instance;
	}
	
	public void setDialogScr(Screen curDialogScr){
		this.curDialogScr = curDialogScr;
		super.setContentView(curDialogScr);
	}
	
	public Screen getDialogScr(){
		return curDialogScr;
	}
	
	public void waitFocus(String tag){
		waitFocus(tag, 10);
	}
	
	// Queues a tag; a background thread focuses it once its view is shown
	public void waitFocus(String tag, int delayTime){
		synchronized(this){
			if(tags==null){
				tags = new ArrayList<String>();
				delays = new ArrayList<Integer>();
			}
			tags.add(tag);
			delays.add(delayTime);
		}
		if(focusThread==null){
			focusThread = new Thread(new Runnable(){
				volatile boolean remove;
				private  String tag;
				private int delay;
				@Override
				public void run() {

					try{
					
					while(running){
						boolean pending;
						// The size check and the head read share one lock, so no other thread can
						// change the lists between them.
						synchronized(BaseDialog.this){
							pending = tags.size()>0;
							if(pending){
								delay = delays.get(0);
								tag = tags.get(0);
							}
						}
						if(pending){
							// The UI runnable reads this final copy, so a later change to the tag
							// field can't change which view it looks up.
							final String t = tag;
							Thread.sleep(delay);
							// Dialog has no runOnUiThread, so the check is posted through the Base
							// activity, and Base.getInstance() must not return null here.
							Base.getInstance().runOnUiThread(new Runnable(){

								@Override
								public void run() {			
									
									if(curDialogScr != null){
										View v = curDialogScr.findViewWithTag(t);
										if( v != null && v.isShown() ){
											BaseDialog.this.setFocus(t);
											remove = true;
										}
									}		 
								}
								
							});	
							if( remove ){				
								remove=false;
								synchronized(BaseDialog.this){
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
	 * Follows the same rules as Base.setFocus, applied to the dialog's screen. It returns true
	 * when the view is now current or already was, and false otherwise.
	 */
	public boolean setFocus(String tag){
		synchronized(this) {
			boolean result= false;
			try {
				synchronized(this) {
					if( tag!=null ){
						View v = curDialogScr.findViewWithTag(tag);
						if( v!=null && v instanceof Focus ){
							String curTag = curDialogScr.getCur();
							View curView = curDialogScr.findViewWithTag(curTag);
							if( curTag!=null && curView!=null ){
								if( v.equals(curView)){
									return true;
								}
								((Focus)curView).focusChanged(false);
							}
							((Focus)v).focusChanged(true);
							curDialogScr.setCur(tag);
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
    	if( curDialogScr!=null && curDialogScr.onKey(keyCode, event) ){
    		return true;
    	}
        return super.onKeyDown(keyCode, event);
    }

	@Override
	public void dismiss() {
		super.dismiss();
		// After dismissal, getInstance returns null until the dialog is created or started again.
		instance = null;
	}
}
