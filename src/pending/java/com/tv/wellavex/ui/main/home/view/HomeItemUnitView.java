/*
 * Renders one home-screen recommendation tile and turns a remote-control OK press on it into
 * navigation. The constructor picks one of three layouts from the RecommendType, looks up its
 * views and scales them to fixed design sizes. bindData fills the tile from the item at the data's
 * level index: title, description, a DRM label with highlighted digits, cover images and a corner
 * tag. onFocusGained and onFocusLost switch the tile between its focused and idle looks: scaling,
 * the caption panel, the background and the marquee listeners. handleClick reports the click and
 * then opens a screen or app based on the item's type string. The views share layoutWidth, rowKey,
 * position and the inherited data, so setRowKey and handleKeyCode should run before a click.
 */
package com.tv.wellavex.ui.main.home.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.ApiCallback;
import com.tv.wellavex.api.ApiClient2;
import com.tv.wellavex.dialog.ItemOptionDialog;
import com.tv.wellavex.customView.leanback.common.FocusScaleAnimator;
import com.tv.wellavex.customView.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.ui.album.AlbumActivity;
import com.tv.wellavex.ui.detail.DetailActivity;
import com.tv.wellavex.ui.main.home.model.HomeRecommendData;
import com.tv.wellavex.ui.main.home.model.PlayViewDataBean;
import com.tv.wellavex.ui.pay.PayLogicActivity;
import com.tv.wellavex.ui.series.SeriesActivity;
import com.tv.wellavex.ui.shopping.ShoppingActivity;
import app.util.AppLauncher;
import com.tv.wellavex.utils.ImageUtil.ImageLoadHelper;
import unnamed.AppInstallChecker;
import com.tv.wellavex.utils.stats.ClickEventReporter;
import com.tv.wellavex.view.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐item view
 */
public class HomeItemUnitView extends LeanbackRelativeLayout<HomeRecommendData.ItemData> {
	/**
	 * Chooses the layout the constructor inflates and the branch taken in every focus and bind
	 * switch; it is set once in the constructor.
	 */
	private RecommendType recommendType = null;//推荐位置类型
	/**
	 * Read only by requestFirstFocus, and only for HOME_TOP_COMMON tiles.
	 */
	private View firstFocusView;
	/**
	 * Stays -1 until handleKeyCode sets it; it is passed on to the shopping screen, channel
	 * opening and the option dialog, and gates the direct-launch call in handleClick.
	 */
	private int position = -1;//item的位置
	/**
	 * When it equals "0", a non-VIP click also logs a "click_" + position event.
	 */
	private String rowKey = "";
	/**
	 * 0 makes updateLayout a no-op; only HOME_TOP_COMMON sets it, to 782 or 306, in the
	 * constructor and again in bindData from pic_type.
	 */
	private int layoutWidth = 0; // 区分横竖屏
	/**
	 * Refreshed on click only when the level index is inside the list; otherwise the previously
	 * clicked item is kept.
	 */
	private HomeRecommendData.ItemUnitData currentItem = null;
	/**
	 * Notified after a series screen opens for types "8" and "10", and only when non-null.
	 */
	private ItemCallback callback;
	
    /**
     * Exists only in the top layout, so every use is null-checked.
     */
    private ImageView pic2View;
	ImageView pic3View;
	MarqueeTextView mainTitleView;
	MarqueeTextView descView;//推荐描述
	/**
	 * Found only in the horizontal, short-video and vertical layouts; it stays null for top tiles.
	 */
	private ImageView tagView;//tag
	private ImageView gifView;
	/**
	 * Found only in the vertical layout.
	 */
	private TextView drmInfoView;
	
	/**
	 * sizedLayout and extraLayout are looked up only for top tiles; in other types they stay null,
	 * which the relayout in bindData and updateLayout check for.
	 */
	private RelativeLayout sizedLayout;
	/**
	 * Caption panel holding title and description; it is shown on focus, hidden on focus loss, and
	 * its height depends on whether a description exists.
	 */
	private RelativeLayout focusLayout;
	private RelativeLayout extraLayout;
	
	private TextView titleView;
	private ImageView bgView;
	
	/**
	 * Each type branch inflates its layout and sizes its own views before the shared lookups.
	 * desc_text and title_text are used without null checks, so every inflated layout must contain
	 * them.
	 */
	public HomeItemUnitView(Context context, RecommendType type, View firstFocusView,boolean isHorizontal) {
		super(context);
		this.recommendType = type;
		this.firstFocusView = firstFocusView;
		switch (type) {
		case HOME_TOP_COMMON://首页顶部推荐
			addChildLayout(R.layout.home_item_top_common);
			com.alibaba.fastjson.b.a.a(getChildAt(0));
			
            pic2View = (ImageView) findViewById(R.id.cover_back);
			
			focusLayout = (RelativeLayout) findViewById(R.id.item_focus_layout);
			// Worked example: horizontal gives 782, so the caption panel is 782 - 36 - 6 = 740
			// wide; vertical gives 306, so the panel is 264 wide.
			layoutWidth = isHorizontal ? 782 : 306;
			app.autosize.ScaleFacade.scaleWidth(focusLayout, layoutWidth - 36 - 6, 59, 0, 0, 0, 31);
			
            sizedLayout = (RelativeLayout) findViewById(R.id.item_size_layout);
			extraLayout = (RelativeLayout) findViewById(R.id.extra_info_layout);
			
			break;
		case HORIZONTAL_COMMON://首页精选推荐横屏
		case HOME_SHORT_RE://短视频
			addChildLayout(R.layout.home_item_horizontal_common);
			com.alibaba.fastjson.b.a.a(getChildAt(0));
			
            // Horizontal and short-video tiles have a fixed 456 by 338 frame and never go through
            // updateLayout's sizing.
            app.autosize.ScaleFacade.scaleWidth((RelativeLayout) findViewById(R.id.horizontal_size_layout), 456, 338);
            
            focusLayout = (RelativeLayout) findViewById(R.id.item_focus_layout);
			app.autosize.ScaleFacade.scaleWidth(focusLayout, 420, 60, 0, 0, 0, 28);
			
			tagView = (ImageView) findViewById(R.id.top_tag_view);
			break;
		case VERTICAL_MOVIE_TV://首页精选推荐竖屏
			addChildLayout(R.layout.home_item_vertical_movie_tv);
			com.alibaba.fastjson.b.a.a(getChildAt(0));
			
            focusLayout = (RelativeLayout) findViewById(R.id.item_focus_layout);
			app.autosize.ScaleFacade.scaleWidth(focusLayout, 266, 62, 0, 0, 0, 28);
			
			app.autosize.ScaleFacade.scaleWidth((RelativeLayout) findViewById(R.id.vertical_size_layout), 302, 454);
			
			drmInfoView = (TextView) findViewById(R.id.drm_info_tex);
			// Sets the DRM label's text size first and its padding (16 and 8 per side) on the next
			// line.
			app.autosize.ScaleFacade.scaleWidth(drmInfoView, 24.0f);
			app.autosize.ScaleFacade.scaleWidth(drmInfoView, 16, 8, 16, 8);
			
			tagView = (ImageView) findViewById(R.id.top_tag_view);
			break;
		default:
			break;
		}
		
		titleView = (TextView) findViewById(R.id.item_title_text);
		descView = (MarqueeTextView) findViewById(R.id.desc_text);
		// The listener is driven by onFocusGained and onFocusLost rather than by the view's own
		// focus.
		descView.setOnChildFocusListener(new MarqueeStateListener(this));
		bgView = (ImageView) findViewById(R.id.item_bg_view);
		// This full-parent size is final for non-top tiles; for top tiles updateLayout overwrites
		// it straight away.
		app.autosize.ScaleFacade.scaleWidth(bgView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		pic3View = (ImageView) findViewById(R.id.cover_front);
		mainTitleView = (MarqueeTextView) findViewById(R.id.title_text);
		mainTitleView.setOnChildFocusListener(new TitleStateListener(this));
		
		gifView = (ImageView) findViewById(R.id.cover_gif);
		
        // Only has an effect for top tiles, since layoutWidth is still 0 for every other type.
        updateLayout();
        
        //设置焦点类型和缩放
        setFocusParams(LeanbackRelativeLayout.FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null ,true );
	}
	
	public final void setRowKey(String key){
		rowKey = key;
	}
	
	/**
	 * Despite its name, this only stores the tile's position for later click handling.
	 */
	public final void handleKeyCode(int position){
		this.position = position;
	}
	
	/**
     * 根据当前数据和基准长宽更新View布局
     */
    private void updateLayout() {
    	// Sizes are derived from layoutWidth, so nothing is resized until a top tile has picked a
    	// width.
    	if(layoutWidth!=0){
    		// 782 and 306 are the only widths assigned; each picks a matching background and a
    		// placeholder for the front cover and the gif view.
    		if (layoutWidth == 782) {// 横屏大图
                bgView.setImageDrawable(com.alibaba.fastjson.b.a.h(R.drawable.fr_home_item_bg_hor));
    			com.alibaba.fastjson.b.a.a((View) pic3View, R.drawable.holder_firstitem_hor);
                com.alibaba.fastjson.b.a.a((View) gifView, R.drawable.holder_firstitem_hor);
            } else if (layoutWidth == 306) {// 竖屏普通大图
                bgView.setImageDrawable(com.alibaba.fastjson.b.a.h(R.drawable.fr_home_item_bg_ver));
    			com.alibaba.fastjson.b.a.a((View) pic3View, R.drawable.holder_firstitem_ver);
                com.alibaba.fastjson.b.a.a((View) gifView, R.drawable.holder_firstitem_ver);
            }
            // Inner content width is layoutWidth - 36, e.g. 746 for 782 or 270 for 306; desc,
            // covers and title all use it.
            app.autosize.ScaleFacade.scaleHeight(descView, layoutWidth - 36, 46, 0, -10);
    		app.autosize.ScaleFacade.scaleWidth(bgView, layoutWidth, 462, 0, 20, 0, -20);
    		
            app.autosize.ScaleFacade.scaleWidth(sizedLayout, layoutWidth, 502);
    		
    		// The three cover views get the same box so they overlap exactly; bindData then
    		// decides which ones are visible.
    		app.autosize.ScaleFacade.scaleHeight(pic2View, layoutWidth - 36, 358, 18, 34);
    		app.autosize.ScaleFacade.scaleHeight(pic3View, layoutWidth - 36, 358, 18, 34);
    		app.autosize.ScaleFacade.scaleHeight(gifView, layoutWidth - 36, 358, 18, 34);
    		
    		app.autosize.ScaleFacade.scaleHeight(mainTitleView, layoutWidth - 36, 62, 0, 0);
    		
    		// Only the top layout provides extraLayout.
    		if(extraLayout !=null){
    			app.autosize.ScaleFacade.scaleHeight(extraLayout, layoutWidth - 36, 62, 0, 0);
    		}
    	}
    }
    
    @Override
	public final void bindData() {
		if (hasItems()) {
			// 加载资源图
            bindData(data.getData().get(data.getLevelIndex()),data.getLevelIndex());
        }
	}
    
    @Override
	protected final void onFocusGained() {
    	if(titleView != null){
			FocusScaleAnimator.animateAlpha(titleView, 1.0f, 0.0f, 300);
    	}
    	// A hidden DRM label is not animated.
    	if(drmInfoView != null && drmInfoView.getVisibility() == VISIBLE ){
    		FocusScaleAnimator.animateTranslation(drmInfoView, 49, 0, 300);
    	}
    	
    	FocusScaleAnimator.scaleUp(this, 1.1f);
    	if(pic2View != null){
    		// Wide top tiles shift the back cover by 33 while scaling it; narrow ones shift it by
    		// 12.
    		if(layoutWidth == 782){
    			FocusScaleAnimator.scaleUpWithOffset(pic2View, 1.09f, 33, -16);
    		}else{
    			FocusScaleAnimator.scaleUpWithOffset(pic2View, 1.09f, 12, -16);
    		}
    	}
		if(mainTitleView.getOnChildFocusListener()!= null){
			mainTitleView.getOnChildFocusListener().onFocusChanged(true);
		}
		// The description marquee starts only when the level index is inside the list, the current
		// item has a title, and both marquee listeners exist.
		if(data != null && data.getData()!=null && data.getData().size() > currentPosition() && descView != null && descView.getOnChildFocusListener() != null && !TextUtils.isEmpty(data.getData().get(data.getLevelIndex()).getTitle())){
			if(mainTitleView.getOnChildFocusListener() != null){
				descView.getOnChildFocusListener().onFocusChanged(true);
			}
    	}
		
		//设置大小、背景等
		switch (recommendType) {
		case HOME_TOP_COMMON://首页顶部推荐
				if(focusLayout != null){ //标题动画
					FocusScaleAnimator.animateTranslation(mainTitleView, 98, 0, 300);
		    		FocusScaleAnimator.animateTranslation(descView, 98, 0, 300);
		    	}
				focusLayout.setVisibility(VISIBLE);
            	// The description shows on focus only when the current item has one; otherwise its
            	// space is kept but it stays blank.
            	if(data!= null && hasItems() && !TextUtils.isEmpty(data.getData().get(data.getLevelIndex()).getDesc())){
            		descView.setVisibility(VISIBLE);
            	}else{
            		descView.setVisibility(INVISIBLE);
            	}
				// 306 picks the vertical focused background; the else branch covers 782.
				if (layoutWidth == 306) {
					bgView.setImageDrawable(com.alibaba.fastjson.b.a.h(R.drawable.fr_home_item_bg_ver_foc));
				} else {
					bgView.setImageDrawable(com.alibaba.fastjson.b.a.h(R.drawable.fr_home_item_bg_hor_foc));
				}
			break;
		case HOME_SHORT_RE://短视频
		case HORIZONTAL_COMMON://首页精选推荐横屏
				if(focusLayout != null){ //标题动画
					FocusScaleAnimator.animateTranslation(mainTitleView, 102, 0, 300);
		    		FocusScaleAnimator.animateTranslation(descView, 102, 0, 300);
				}
				focusLayout.setVisibility(VISIBLE);
				if(data != null && hasItems() && !TextUtils.isEmpty(data.getData().get(currentPosition()).getDesc())){
					descView.setVisibility(VISIBLE);
				}else{
					// Without a description the panel is set back to the 60-high caption-only size
					// that bindData also uses.
					app.autosize.ScaleFacade.scaleWidth(focusLayout, 420, 60, 0, 0, 0, 28);
					descView.setVisibility(INVISIBLE);
				}
				bgView.setImageDrawable(com.alibaba.fastjson.b.a.h(R.drawable.fr_home_item_bg_other_foc));
			break;
		case VERTICAL_MOVIE_TV://首页精选推荐竖屏
				if(focusLayout != null){ //标题动画
					FocusScaleAnimator.animateTranslation(mainTitleView, 98, 0, 300);
					FocusScaleAnimator.animateTranslation(descView, 98, 0, 300);
				}
				focusLayout.setVisibility(VISIBLE);
				if(data != null && hasItems() && !TextUtils.isEmpty(data.getData().get(currentPosition()).getDesc())){
					descView.setVisibility(VISIBLE);
					// The DRM label's last scaling argument is 282 with a description and 314
					// without, a difference of 32.
					app.autosize.ScaleFacade.scaleHeight(drmInfoView, -2, 40, 18, 282);
				}else{
					app.autosize.ScaleFacade.scaleHeight(drmInfoView, -2, 40, 18, 314);
					descView.setVisibility(INVISIBLE);
				}
				bgView.setImageDrawable(com.alibaba.fastjson.b.a.h(R.drawable.fr_home_item_bg_vertical_foc));
			break;
		default:
			break;
		}
	}
	
	@Override
	protected final void onFocusLost() {
    	FocusScaleAnimator.scaleDown(this, 1.1f);
    	if(pic2View != null){
    		if(layoutWidth==782){
    			FocusScaleAnimator.scaleDownWithOffset(pic2View, 1.09f, 33, -16);
    		}else{
    			FocusScaleAnimator.scaleDownWithOffset(pic2View, 1.09f, 12, -16);
    		}
    	}
		if(mainTitleView.getOnChildFocusListener() != null){
			mainTitleView.getOnChildFocusListener().onFocusChanged(false);
		}
		
    	// Uses the same guard as in onFocusGained, so the description marquee is stopped only in
    	// the cases where it could have been started.
    	if(data!= null && data.getData()!=null && data.getData().size() > currentPosition() && descView != null && descView.getOnChildFocusListener() != null && !TextUtils.isEmpty(data.getData().get(currentPosition()).getTitle())){
    		if(mainTitleView.getOnChildFocusListener() != null){
    			descView.getOnChildFocusListener().onFocusChanged(false);
    		}
    	}
    	switch (recommendType) {
    	case HOME_TOP_COMMON://首页顶部推荐
    		focusLayout.setVisibility(INVISIBLE);
    		if (layoutWidth == 306) {
    			bgView.setImageDrawable(com.alibaba.fastjson.b.a.h(R.drawable.fr_home_item_bg_ver));
    		} else {
    			bgView.setImageDrawable(com.alibaba.fastjson.b.a.h(R.drawable.fr_home_item_bg_hor));
    		}
    		break;
    	case HOME_SHORT_RE://短视频
    	case HORIZONTAL_COMMON://首页精选推荐横屏
    		focusLayout.setVisibility(INVISIBLE);
    		bgView.setImageDrawable(com.alibaba.fastjson.b.a.h(R.drawable.fr_home_item_bg_other));
    		break;
    	case VERTICAL_MOVIE_TV://首页精选推荐竖屏
    		focusLayout.setVisibility(INVISIBLE);
    		if(drmInfoView != null){
    			// Returns the DRM label to the wrap size and 314 value that bindData applies.
    			app.autosize.ScaleFacade.scaleHeight(drmInfoView, -2, -2, 18, 314);
    		}
    		bgView.setImageDrawable(com.alibaba.fastjson.b.a.h(R.drawable.fr_home_item_bg_vertical));
    		break;
    	default:
    		break;
    	}
	}
	
	/**
	 * None of the five lifecycle hooks from the base class does anything for this tile.
	 */
	@Override
	public final void onShow() {
	}

	@Override
	public final void onHide() {
	}

	@Override
	public final void onPrepare() {
	}
	
	@Override
	public final void onRelease() {
	}

	@Override
	public final void onReset() {
	}
	
	@Override
	public final void handleClick(boolean isMobile) {
		try {
			String rowKey = this.rowKey;
			int position = this.position;
			List<HomeRecommendData.ItemUnitData> items = data.getData();
			
			// currentItem is replaced only when the level index is a valid list index.
			if (items != null && !items.isEmpty() && data.getLevelIndex() < items.size()) {
				this.currentItem = items.get(data.getLevelIndex());
			}
			if (this.currentItem != null) {
				//延时1秒执行
				postDelayed(new DelayedFocusTask(this), 1000L);
				HomeRecommendData.ItemUnitData itemData = this.currentItem;
	    		
				if(hasItems()){
					// VIP data reports through the VIP call and other data through the normal one.
					// Both send the current item's id and the simple class name
					// "HomeItemUnitView".
					if(data.isVip()){
						com.tv.wellavex.api.ApiClient2.reportVipClick(data.getData().get(currentPosition()).getIxId(), getClass().getSimpleName(), new ApiCallback<>());
					}else{
						com.tv.wellavex.api.ApiClient2.reportClick(data.getData().get(currentPosition()).getIxId(), getClass().getSimpleName(), new ApiCallback());
					}
				}
				// Statistics events are sent only for non-VIP data; e.g. rowKey "0" and position 3
				// log "click_3" and then the item's param1.
				if(!data.isVip()){
					if("0".equals(rowKey)){
						ClickEventReporter.getInstance();
						ClickEventReporter.onEvent("click_" + this.position);
					}
					
					//推荐统计
					ClickEventReporter.getInstance();
					ClickEventReporter.onEvent(itemData.getParam1());
				}
	    		//跳转内容
				String type = itemData.getType();
		        PlayViewDataBean view = itemData.getView();
		        // With no view payload nothing is opened, though the click reports above have
		        // already been sent.
		        if(view != null){
		            // Switching on a null type string throws a NullPointerException, which the
		            // outer catch logs.
		            switch (type) {
		            case "1":
	            		// Type "1" with mv "1" hands the uuid, aid and title to an external app;
	            		// any other mv value opens the detail screen.
	            		if("1".equals(view.getMv())){
	        				AppLauncher.launchMvApp(
	                                getContext(),
	                                "com.yusi.app.mv4tv",
	                                view.getUuid(),
	                                view.getAid(),
	                                currentItem.getTitle()
	                        );
	            		}else{
	            			DetailActivity.start(
			                        getContext(),
			                        view.getAid(),
			                        itemData.getPlayerPayType()
			                );
	            		}
		                break;
		            case "3"://专辑
		            	AlbumActivity.start(getContext(), view.getTopicId(), view.getTopId());
		            	break;
		            case "4":
		            case "9":
		            	AppLauncher.launchApp(getContext(), view.getApp(), view.getCatid(),view.getName());
		            	break;
		            // Type "5" logs two events. A non-empty play URL goes through the payment
		            // screen with a PayCallback; otherwise it opens the detail screen, as type "1"
		            // does.
		            case "5"://外部调用(彩虹)
						ClickEventReporter.getInstance();
		    			ClickEventReporter.onEvent("APP_caihong");
	
						ClickEventReporter.getInstance();
		    			ClickEventReporter.onEvent("APP_waibudiaoyong");
		    			
		    			if (!TextUtils.isEmpty(view.getPlayUrl())) {
		    				PayLogicActivity.start(getContext(), view.getGoods(), "", itemData.getPic(), new PayCallback(this));
		    			}else{
		    				DetailActivity.start(
			                        getContext(),
			                        view.getAid(),
			                        itemData.getPlayerPayType()
			                );
		    			}
		                break;
		            case "6"://购物网页
		            	// Extra keys must match those the shopping screen reads, including the
		            	// "isMoble" spelling.
		            	Intent webIntent = new Intent(getContext(),
			                    ShoppingActivity.class);
		            	webIntent.putExtra("catid", view.getCatid());
		            	webIntent.putExtra("isMoble", isMobile);
		            	webIntent.putExtra("position", position);
		            	webIntent.putExtra("row", rowKey);
		            	webIntent.putExtra("channId", view.getId());
		            	webIntent.putExtra("url", view.getUrl());
		            	getContext().startActivity(webIntent);
		            	break;
		            case "7":
		            	AppLauncher.openChannel(getContext(), view.getId(), position, rowKey);
		            	break;
		            case "8":
		            	// Types "8" and "10" both open the series screen; "8" passes the view's id
		            	// and "10" its vid.
		            	SeriesActivity.start(
			                    getContext(),
			                    view.getId(),
			                    view.getSid()
			            );
		            	if (callback != null) {
			        		callback.onSeriesOpened();
			        	}
		            	break;
		            case "10":
		            	SeriesActivity.start(getContext(), view.getVid(), view.getSid());
		            	if (callback != null) {
		        			callback.onSeriesOpened();
		        		}
		            	break;
		            default:
		                // Any other type string ends up here. The checker decides between an
		                // options dialog and launching the package directly.
		                if (AppInstallChecker.shouldShowOptions(getContext(), view.getPackname())) {
		                	// The cast requires the tile's context to be an Activity.
		                	ItemOptionDialog dialog = new ItemOptionDialog((Activity) getContext(), R.style.MyDialogStyle, itemData);
		        			dialog.setCancelable(false);
		        			dialog.setItemView(this);
		        			dialog.setPosition(position);
		        			dialog.setRowKey(rowKey);
		        			dialog.show();
		        			// The window size is set after show(): 640 by 720 design units, scaled
		        			// and centered.
		        			WindowManager.LayoutParams dialogParams = dialog.getWindow().getAttributes();
		        			dialogParams.width = app.autosize.ScaleFacade.scaleWidth(640);
		        			dialogParams.height = app.autosize.ScaleFacade.scaleHeight(720);
		        			dialogParams.gravity = Gravity.CENTER;
		        			dialog.getWindow().setAttributes(dialogParams);
		        			dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_appoption_bg);
		                } else {
		                	// Skipped when handleKeyCode was never called and position is still
		                	// -1.
		                	if (position >= 0) {
		        				com.alibaba.fastjson.b.a.a(rowKey, this.position);
		        			}
		        			
		                    // getLaunchIntentForPackage returns null for a package that has no
		                    // launch activity.
		                    Intent start = getContext().getPackageManager()
		                            .getLaunchIntentForPackage(view.getPackname());
		                    getContext().startActivity(start);
		                }
		                break;
		            }
		        }
	    	}
		} catch (Exception e) {
			Log.e(HomeItemUnitView.class.getSimpleName(), "key_ok", e);
		}
	}
	
	@Override
	public final void requestFirstFocus() {
		if (RecommendType.HOME_TOP_COMMON == recommendType && firstFocusView != null) {
			firstFocusView.requestFocus();
		}
	}
	
    /**
     * 绑定资源数据
     */
    private void bindData(HomeRecommendData.ItemUnitData unitData,int i) {
    	if(unitData!=null){
    		if(sizedLayout != null && i != 0){
    			//更新布局
            	if(unitData.getPic_type().equals("0")){
            		layoutWidth = 782;
            	}else{
            		layoutWidth = 306;
            	}
                updateLayout();
            }
            
            // Hidden first; the branches below show it again only when there is a description.
            descView.setVisibility(INVISIBLE);
            if(drmInfoView != null){
				if(unitData.getView() != null){
					if(!TextUtils.isEmpty(unitData.getView().getDrm_info())){
						drmInfoView.setVisibility(VISIBLE);
						// Resets the DRM label to wrap size at the 314 value before its text is
						// set.
						app.autosize.ScaleFacade.scaleHeight(drmInfoView, -2, -2, 18, 314);
						String drmInfo = unitData.getView().getDrm_info();
						TextView drmTextView = drmInfoView;
						if(!TextUtils.isEmpty(drmInfo)&&drmTextView != null){
				            SpannableStringBuilder style = new SpannableStringBuilder(drmInfo);
				            List<Integer> startIndex = new ArrayList<>();
				            
				            if(!TextUtils.isEmpty(drmInfo)){
				            	// Each digit or '-' gets its own one-character #ffae00 span; e.g.
				            	// "HD-1080" colors indexes 2 to 6.
				            	for (int i1 = 0; i1 < drmInfo.length(); i1++){
				            		if(Character.isDigit(drmInfo.charAt(i1)) || "-".equals(String.valueOf(drmInfo.charAt(i1)))){
				            			startIndex.add(i1);
			            			}
				            	}
				            	for (int i2 = 0; i2 < startIndex.size(); i2++) {
				            		style.setSpan(new ForegroundColorSpan(Color.parseColor("#ffae00"))
			            			,startIndex.get(i2),startIndex.get(i2)+1
			                            , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				            	}
				            	drmTextView.setText(style);
				            }
				        }
					}else{
						drmInfoView.setVisibility(INVISIBLE);
					}
				}
			}
            // Caption heights depend on whether there is a description: top 95 against 59,
            // horizontal 102 against 60, vertical 98 against 62.
            if(descView != null && !TextUtils.isEmpty(unitData.getDesc())){
            	descView.setVisibility(VISIBLE);
            	descView.setText(unitData.getDesc());

        		switch (recommendType) {
        		case HOME_TOP_COMMON://首页顶部推荐
        			app.autosize.ScaleFacade.scaleWidth(focusLayout, layoutWidth - 36 - 6, 95, 0, 0, 0, 51);
        			// When the tile already has focus as new data arrives, onFocusGained will not
        			// run again, so the focused panel and background are reapplied here.
        			if(hasFocus()){
        				focusLayout.setVisibility(VISIBLE);
        				if (layoutWidth == 306) {
        					bgView.setImageDrawable(com.alibaba.fastjson.b.a.h(R.drawable.fr_home_item_bg_ver_foc));
        				} else {
        					bgView.setImageDrawable(com.alibaba.fastjson.b.a.h(R.drawable.fr_home_item_bg_hor_foc));
        				}
        			}
        			break;
        		case HOME_SHORT_RE://短视频
        		case HORIZONTAL_COMMON://首页精选推荐横屏
        			if(!TextUtils.isEmpty(unitData.getDesc())){
        				app.autosize.ScaleFacade.scaleWidth(focusLayout, 420, 102, 0, 0, 0, 28);
        				descView.setVisibility(VISIBLE);
    				}else{
    					app.autosize.ScaleFacade.scaleWidth(focusLayout, 420, 60, 0, 0, 0, 28);
    					descView.setVisibility(INVISIBLE);
    				}
        			if(hasFocus()){
        				focusLayout.setVisibility(VISIBLE);
        				bgView.setImageDrawable(com.alibaba.fastjson.b.a.h(R.drawable.fr_home_item_bg_other_foc));
        			}
        			break;
        		case VERTICAL_MOVIE_TV://首页精选推荐竖屏
        			if(!TextUtils.isEmpty(unitData.getDesc())){
        				app.autosize.ScaleFacade.scaleWidth(focusLayout, 266, 98, 0, 0, 0, 28);
        				descView.setVisibility(VISIBLE);
    				}else{
    					app.autosize.ScaleFacade.scaleWidth(focusLayout, 266, 62, 0, 0, 0, 28);
    					descView.setVisibility(INVISIBLE);
    				}
        			if(hasFocus()){
        				focusLayout.setVisibility(VISIBLE);
        				bgView.setImageDrawable(com.alibaba.fastjson.b.a.h(R.drawable.fr_home_item_bg_vertical_foc));
        			}
        			break;
        		default:
        			break;
        		}
        	}else if(descView != null && TextUtils.isEmpty(unitData.getDesc())){
        		// GONE rather than INVISIBLE, so the empty description takes up no space in the
        		// panel.
        		descView.setVisibility(GONE);
        		
        		switch (recommendType) {
        		case HOME_TOP_COMMON://首页顶部推荐
        			app.autosize.ScaleFacade.scaleWidth(focusLayout, layoutWidth - 36 - 6, 59, 0, 0, 0, 51);
        			if(hasFocus()){
        				focusLayout.setVisibility(VISIBLE);
        				if (layoutWidth == 306) {
        					bgView.setImageDrawable(com.alibaba.fastjson.b.a.h(R.drawable.fr_home_item_bg_ver_foc));
        				} else {
        					bgView.setImageDrawable(com.alibaba.fastjson.b.a.h(R.drawable.fr_home_item_bg_hor_foc));
        				}
        			}
        			break;
        		case HOME_SHORT_RE://短视频
        		case HORIZONTAL_COMMON://首页精选推荐横屏
        			app.autosize.ScaleFacade.scaleWidth(focusLayout, 420, 60, 0, 0, 0, 28);
        			if(hasFocus()){
        				focusLayout.setVisibility(VISIBLE);
        				bgView.setImageDrawable(com.alibaba.fastjson.b.a.h(R.drawable.fr_home_item_bg_other_foc));
        			}
        			break;
        		case VERTICAL_MOVIE_TV://首页精选推荐竖屏
        			app.autosize.ScaleFacade.scaleWidth(focusLayout, 266, 62, 0, 0, 0, 28);
        			if(hasFocus()){
        				focusLayout.setVisibility(VISIBLE);
        				bgView.setImageDrawable(com.alibaba.fastjson.b.a.h(R.drawable.fr_home_item_bg_vertical_foc));
        			}
        			break;
        		default:
        			break;
        		}
        	}
            // Both the marquee title and the small title get the same text.
            mainTitleView.setText(unitData.getTitle());
            if(titleView != null){
    			titleView.setText(unitData.getTitle());
    		}
            //图片加载
    		if(unitData.getIs_double().equals("1")){//双图
    			if(gifView != null){
    				gifView.setVisibility(INVISIBLE);
    			}
    			pic3View.setVisibility(VISIBLE);
    			ImageLoadHelper.getInstance();
    			com.alibaba.fastjson.b.a.a(unitData.getPic3(), pic3View, 0);
    			
    			if(pic2View != null){
    				pic2View.setVisibility(VISIBLE);
    				ImageLoadHelper.getInstance();
    				com.alibaba.fastjson.b.a.a(unitData.getPic2(), pic2View, 0);
    			}
    		}else if(unitData.getIs_gif().equals("1")){//gif图
    			pic3View.setVisibility(INVISIBLE);
    			if(pic2View != null){
    				pic2View.setVisibility(INVISIBLE);
    			}
    			
    			if(gifView != null){
    				gifView.setVisibility(VISIBLE);
    				com.alibaba.fastjson.b.a.a(unitData.getPic(), gifView);
    			}
    		}else{
    			if(gifView != null){
    				gifView.setVisibility(INVISIBLE);
    			}
    			pic3View.setVisibility(VISIBLE);
    			if(pic2View != null){
    				pic2View.setVisibility(INVISIBLE);
    			}
    			com.bumptech.glide.j.b(TV_application.getInstance()).a(unitData.getPic()).f().b().a(new PicLoadListener(this));
    		}
            
    		// Known tag strings map to badge drawables; an empty or unknown tag leaves imgResId at
    		// -1 and hides the badge.
    		if(tagView != null){
    			//添加角标
    			String tag = unitData.getTag();
		        int imgResId = -1;
		        if (!TextUtils.isEmpty(tag)) {
		            switch (tag) {
		                case "album"://专辑
		                    imgResId = R.drawable.ic_tip_album;
		                    break;
		                case "free"://免费
		                    imgResId = R.drawable.ic_tip_free;
		                    break;
		                case "pay"://付费
		                    imgResId = R.drawable.ic_tip_pay;
		                    break;
		                case "debut":
		                    imgResId = R.drawable.ic_tip_debut;
		                    break;
		                case "only"://独家
		                    imgResId = R.drawable.ic_tip_only;
		                    break;
		                case "live"://直播
		                    imgResId = R.drawable.ic_tip_live;
		                    break;
		                case "iqiyi"://iqiyi
		                    imgResId = R.drawable.ic_tip_iqiyi;
		                    break;
		                case "vip"://vip
		                    imgResId = R.drawable.ic_tip_vip;
		                    break;
		                case "prevue":
		                    imgResId = R.drawable.ic_tip_prevue;
		                    break;
		                case "star"://明星
		                    imgResId = R.drawable.ic_tip_star;
		                    break;
		                case "tencent"://tencent
		                    imgResId = R.drawable.ic_tip_tencent;
		                    break;
		                default:
		                    break;
		            }
		        }
		        
    			if (imgResId > 0) {
    				Resources res = getResources();
                    Bitmap bitmap = BitmapFactory.decodeResource(res, imgResId);
                    
                    int width = bitmap.getWidth();
	                int height = bitmap.getHeight();
	                // 设置想要的大小
		            // 计算缩放比例
		            float scaleWidth = 1.0f * com.alibaba.fastjson.b.b.e / 1920.0f;
		            Matrix matrix = new Matrix();
		            matrix.postScale(scaleWidth, scaleWidth);
		            // 得到新的图片
		            Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    				
		            tagView.setImageDrawable(new BitmapDrawable(res, bitmap2));
		            tagView.setVisibility(VISIBLE);
    			} else {
    				tagView.setVisibility(INVISIBLE);
    			}
    		}
    	}
    }
	
	/**
	 * Moves the tile to the next item in the list. With one item or an out-of-range index the show
	 * index is reset to the level index and nothing is rebound. At the last item the index is not
	 * advanced.
	 */
	public final void showNextItem(){
		List<HomeRecommendData.ItemUnitData> items = data.getData();
		if (items == null || items.isEmpty()) {
			return;
		}
		int itemCount = items.size();
		if (itemCount <= 1 || data.getLevelIndex() > itemCount - 1 || data.getLevelIndex() < 0) {
			//数量不足或下标越界时不轮播
			data.setShowIndex(data.getLevelIndex());
			return;
		}
		if (data.getLevelIndex() + 1 < itemCount) {
			data.setShowIndex(data.getLevelIndex() + 1);
		}
		// The item is read at currentPosition() after the setShowIndex call.
		HomeRecommendData.ItemUnitData itemUnitData = items.get(currentPosition());
		if (itemUnitData == null) return;
		if (hasItems()) {
			// Passes the position field as i, so the top tile's relayout runs unless position is
			// 0.
			bindData(itemUnitData,position);
        }
	}
	
	private boolean hasItems() {
    	// True only when data is set and its list has at least one entry.
    	if (data != null && data.getData() != null && data.getData().size() > 0) {
    		return true;
    	}
		return false;
	}
	
	/**
	 * Every "current item" lookup in this class goes through the data's level index.
	 */
	private int currentPosition() {
		return data.getLevelIndex();
	}

	/**
	 * 推荐位置类型
	 */
	public enum RecommendType {
		HOME_TOP_COMMON("home_top_common"),//首页顶部推荐
		HORIZONTAL_COMMON("horizontal_common"),//首页精选推荐横屏
		VERTICAL_MOVIE_TV("vertical_movie_tv"),//首页精选推荐竖屏
		HOME_SHORT_RE("home_short_re");//首页短视频推荐

		public String type;
		
		RecommendType(String type) {
			this.type = type;
		}
	}
}
