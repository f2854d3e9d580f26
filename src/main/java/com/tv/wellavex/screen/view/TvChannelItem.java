/*
 * Builds a channel tile from an inflated layout with a logo image and a channel name. The logo is
 * sized inside a posted Runnable: wide images get a fixed scaled width, all others a fixed scaled
 * height, and the logo is centred horizontally. Touching the tile moves the shared focus to its
 * tag and runs the current screen's ok action.
 */
package com.tv.wellavex.screen.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.widget.ScrollRelativeLayout.Axis;
import com.tv.wellavex.widget.ScrollRelativeLayout.Base;
import com.tv.wellavex.widget.ScrollRelativeLayout.Focus;

public class TvChannelItem extends RelativeLayout implements Focus{
	private TextView tv_channel;
	private View contentView;
	protected boolean focuzed;
	private ImageView img_logo;

	public TvChannelItem(Context context) {
		super(context);
		super.setOnTouchListener(new OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Base.getInstance().setFocus((String) getTag());
					Base.getInstance().getCurScr().ok();
				}
				return true;
			}
		});
		contentView = new View(context);
		contentView = LayoutInflater.from(context).inflate(
				R.layout.dalsaria_tv_channel_list_item, null);
		super.addView(contentView);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		tv_channel=(TextView) contentView.findViewById(R.id.tv_channel);
		// Sets a bottom padding of scaleY(30). The text size is the scaled pixel size divided by
		// scaledDensity, because setTextSize(float) expects scaled pixels.
		tv_channel.setPadding(0, 0, 0, Axis.scaleY(30));
		tv_channel.setTextSize(Axis.scale(36) / dm.scaledDensity);
		img_logo=(ImageView) contentView.findViewById(R.id.img_logo);
		RelativeLayout rl=new RelativeLayout(context);
		rl=(RelativeLayout) contentView.findViewById(R.id.rl_logo);
		// The logo container gets MATCH_PARENT params with scaled margins of 68 at the top and 136
		// at the bottom, replacing the params from the layout file.
		android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.topMargin=Axis.scaleY(68);
		params.bottomMargin=Axis.scaleY(136);
		rl.setLayoutParams(params);
	}
	

	/**
	 * @see android.view.View#draw(android.graphics.Canvas)
	 */
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		
	}


	@Override
	public void focusChanged(boolean focus) {
		focuzed = focus;
		super.invalidate();
	}
	
	public void setChannelName(String name){
		tv_channel.setText(name);		
	}
	
	public void setChannelImage(Bitmap image){
		// A null bitmap is ignored and leaves the previous logo in place. Otherwise the layout and
		// image change is posted through Base's runOnUiThread.
		if(image!=null){
			Base.getInstance().runOnUiThread(new Runnable() {
	            public void run() {

	            	// 宽图按固定宽度缩放，其余按固定高度缩放
	            	if(image.getWidth()/(image.getHeight()*1.0)>2){
	            		double be=image.getWidth()/(Axis.scaleX(280)*1.0);
	            		int sh=(int) (Axis.scaleX(280)/be);
	            		RelativeLayout.LayoutParams pa=new RelativeLayout.LayoutParams(Axis.scaleX(280),sh);
	            		pa.addRule(RelativeLayout.CENTER_HORIZONTAL);
	            		img_logo.setLayoutParams(pa);	     
	            		img_logo.setImageBitmap(image);
					}else{
						// Fixed-height case: a 200x100 image with scaleY(135) = 135 gives be =
						// 100/135 and sw = 200/(100/135) = 270, so the logo box is 270x135.
						double be=image.getHeight()/(Axis.scaleY(135)*1.0);
						int sw=(int) (image.getWidth()/be);
	            		RelativeLayout.LayoutParams pa=new RelativeLayout.LayoutParams(sw,Axis.scaleY(135));
	            		pa.addRule(RelativeLayout.CENTER_HORIZONTAL);
	            		img_logo.setLayoutParams(pa);	            		
	            		img_logo.setImageBitmap(image);
					}  				
	            }
			});
		}
	}

	@Override
	public boolean isFocuzed() {
		return focuzed;
	}
}
