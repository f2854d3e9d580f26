/*
 * Builds a list tile from an inflated layout that holds a rounded image and a title, sized with
 * Axis scaling. The image is loaded by path through CacheMannager. The title is prefixed with a
 * position number whose characters are coloured #e96506. Touching the tile moves the shared focus
 * to its tag and runs the current screen's ok action, while focusChanged only records the flag and
 * redraws.
 */
package com.tv.wellavex.screen.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.www.cache.CacheMannager;
import com.tv.wellavex.R;
import com.tv.wellavex.widget.ScrollRelativeLayout.Axis;
import com.tv.wellavex.widget.ScrollRelativeLayout.Base;
import com.tv.wellavex.widget.ScrollRelativeLayout.Focus;

import java.util.ArrayList;
import java.util.List;

public class HotListItem extends RelativeLayout implements Focus {
	private TextView tv_title;
	private View contentView;
	protected boolean focuzed;
	private RoundAngleImageView image_hot;

	public HotListItem(Context context) {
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
				R.layout.dalsaria_tv_hot_list_item, null);
		super.addView(contentView);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		
		image_hot = (RoundAngleImageView) contentView
				.findViewById(R.id.image_hot);
		// The layout's own params for the image are replaced with a fixed scaled 260x342 box,
		// offset 64 down and 12 right. FIT_XY then stretches the picture to fill that box
		// regardless of its aspect ratio.
		android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.height = Axis.scaleY(342);
		params.width = Axis.scaleX(260);
		params.topMargin=Axis.scaleY(64);
		params.leftMargin=Axis.scaleX(12);
		image_hot.setLayoutParams(params);
		image_hot.setScaleType(ImageView.ScaleType.FIT_XY);
		
		tv_title=(TextView) contentView.findViewById(R.id.tv_title);
		// setTextSize(float) takes scaled pixels, so dividing the scaled pixel size by
		// scaledDensity makes the text render at Axis.scale(36) pixels.
		tv_title.setTextSize(Axis.scale(36) / dm.scaledDensity);
		tv_title.setTextColor(Color.WHITE);
		tv_title.setPadding(Axis.scaleX(20),0, Axis.scaleX(20),0);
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

	
	public void setImageHot(String path){
		CacheMannager.getInstance().loadImage(path, image_hot);
	}
	
	public void setTitle(int position, String title){
		tv_title.setText(setTextColor(position+"", title));
	}

	@Override
	public boolean isFocuzed() {
		return focuzed;
	}
	
	/**
	 * Concatenates str and title, then colours each character of str with its own one-character
	 * span. For str "12" and title "News", the text is "12News" with spans on 0-1 and 1-2, leaving
	 * "News" in the view's white.
	 */
	public SpannableStringBuilder setTextColor(  String str,String title) {  
	    List<Integer> po=new ArrayList<Integer>();
	    for(int i=0;i<str.length();i++){
	    	po.add(i);
	    }
	    //初始化
        SpannableStringBuilder style=new SpannableStringBuilder(str+title);

        //循环批量设置需要高亮的字
        for(int i=0;i<po.size();i++){
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#e96506")), po.get(i), po.get(i)+1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return style;

	}
}
