/*
 * Two stacked 234 by 211 tiles for the home page's top-left corner: search, then hot showing.
 * While attached it subscribes to MainHotFilmNewEvent on the main thread and passes each event's
 * ConfigEntity to the hot-showing tile, which decides whether to show its "new" badge. It
 * unregisters on detach. Each tile sets its icon and title from its CommonType, records a click
 * event, and the up key on hot showing moves focus to search.
 */
package com.tv.wellavex.ui.main.home.view.top;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.bll.interactor.event.MainHotFilmNewEvent;
import com.wellavex.provider.dal.net.http.entity.ConfigEntity;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;

import com.tv.wellavex.utils.StringUtil;
import unnamed.RxSchedulerUtil;
import unnamed.RxEventObserver;
import app.event.RxBus;
import unnamed.FocusAnimator;
import app.util.image.ImageLoader;
import unnamed.ImageViewUtil;
import unnamed.FocusUtil;
import unnamed.AutoLayoutHelper;
import unnamed.LayoutParamsFactory;
import unnamed.StatisticsManager;
import unnamed.RxObservable;

/**
 * 首页左上搜索、院线热映 view
 */

public class SearchNearbyView extends RelativeLayout {

    private NearbyItemView searchView, hotShowingView;

    /**
     * Set in onAttachedToWindow and used to unregister in onDetachedFromWindow, so each attach
     * pairs with one detach.
     */
    private RxObservable<MainHotFilmNewEvent> hotFilmEvent;

    public SearchNearbyView(Context context)
    {
        super(context);
        setLayoutParams(LayoutParamsFactory.create(0, 0, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false));
        searchView = new NearbyItemView(getContext(), CommonType.SEARCH);
        super.addView(searchView, LayoutParamsFactory.create(0, 0, 234, 211, false));
        hotShowingView = new NearbyItemView(getContext(), CommonType.HOT_SHOWING);
        // The two tiles share size and differ only in the second position argument, 0 for search
        // and 233 for hot showing.
        super.addView(hotShowingView, LayoutParamsFactory.create(0, 233, 234, 211, false));
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Registration happens on every attach, so reattaching the view subscribes again after the
        // previous detach unregistered.
        hotFilmEvent = RxBus.getInstance().register(MainHotFilmNewEvent.class);
        hotFilmEvent.observeOn(RxSchedulerUtil.mainThread()).subscribe(new RxEventObserver<MainHotFilmNewEvent>() {
            @Override
            public void onEvent(MainHotFilmNewEvent event)
            {
                if(hotShowingView != null) {
                    // Only the hot-showing tile is updated; updateNewTag also checks the type
                    // itself.
                    hotShowingView.updateNewTag(event.getConfigEntity());
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        RxBus.getInstance().unregister(MainHotFilmNewEvent.class, hotFilmEvent);
    }

    /**
     * 顶部 "搜索" 和 "院线热映" item
     */
    class NearbyItemView extends KSFocusBaseView implements KSBaseView.KsBaseFocusInterface {

        private ImageView icon, newIcon;
        private TextView titleText;
        private CommonType type;

        /**
         * 构造方法
         *
         * @param context context
         * @param type    type
         */
        public NearbyItemView(Context context, CommonType type)
        {
            super(context);
            this.type = type;
            initView();
        }

        public void initView()
        {
            AutoLayoutHelper.autoScale(inflateLayout(R.layout.item_home_common_view));
            // Each tile is 234 by 211, matching the size the parent gives it.
            AutoLayoutHelper.setSizeWithOffset(this, 234, 211, 0, 7);
            newIcon = (ImageView)findViewById(R.id.v_new);
            titleText = (TextView)findViewById(R.id.tv_home_top_function_title);
            icon = (ImageView)findViewById(R.id.img_nearby);
            setKsBaseFocusInterface(this);
            // The type is assigned before initView runs, since setIcon and setTitle switch on it.
            setIcon(type);
            setTitle(type);
        }

        /**
         * 设置标题
         *
         * @param type type
         */
        private void setTitle(CommonType type)
        {
            switch(type) {
                case SEARCH:
                    titleText.setText("搜索");
                    break;
                case HOT_SHOWING:
                    titleText.setText("院线热映");
                    break;
            }
        }

        /**
         * 院线热映item update
         *
         * @param entity 配置，含热映 icon
         */
        public void updateNewTag(ConfigEntity entity)
        {
            // Only the hot-showing tile has a badge to update, and a layout without the badge view
            // is skipped.
            if(newIcon == null || type != CommonType.HOT_SHOWING) {
                return;
            }
            // 是否开启大转盘
            boolean isShowWheel = SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_IS_SHOW_WHEEL_SURF, false);
            // 大转盘Icon
            String drawIcon = SpUtil.getString(SpUtil.SpKey.SP_KEY_DRAW_ICON, "");
            //开启大转盘显示 "new"点，并且显示Icon
            if(isShowWheel && (!StringUtil.isEmpty(drawIcon))) {
                // Wheel settings take precedence over the event: with the wheel flag on and a
                // non-empty saved icon, that icon is shown and the entity is not read.
                newIcon.setVisibility(View.VISIBLE);
                ImageLoader.loadIcon(drawIcon, newIcon);
            } else {
                // Otherwise the badge appears only when the config icon differs from the saved
                // one, and the new value is saved, so a repeated event with the same icon does not
                // show it again. Nothing here hides the badge once shown.
                String savedHotFilmIcon = SpUtil.getString(SpUtil.SpKey.SP_KEY_MAIN_HOT_FILM_NEW, "");
                String hot_film_new_ico = entity.getHot_film_new_ico();
                if(!StringUtil.isEqual(savedHotFilmIcon, hot_film_new_ico)) {
                    newIcon.setVisibility(View.VISIBLE);
                    SpUtil.putString(SpUtil.SpKey.SP_KEY_MAIN_HOT_FILM_NEW, hot_film_new_ico);
                    ImageViewUtil.setImageRes(newIcon, R.drawable.icon_nearby_new);
                }
            }
        }

        @Override
        public void onItemFocused()
        {
            FocusAnimator.focusIn(this);
            // Focused titles use #FFF0C41C and unfocused ones #FFEEEEEE; the tile's scale
            // animation runs alongside.
            titleText.setTextColor(Color.parseColor("#FFF0C41C"));
        }

        @Override
        public void onItemUnfocused()
        {
            FocusAnimator.focusOut(this);
            titleText.setTextColor(Color.parseColor("#FFEEEEEE"));
        }

        @Override
        public boolean onItemClick()
        {
            // A click only records the type's event and is always reported as handled.
            switch(type) {
                case SEARCH:
                    StatisticsManager.getInstance().onEvent("click_search");
                    break;
                case HOT_SHOWING:
                    StatisticsManager.getInstance().onEvent("click_localmovie");
                    break;
                default:
                    break;
            }
            return true;
        }

        @Override
        public boolean onDownKey()
        {
            return FocusUtil.handleDown(this);
        }

        @Override
        public boolean onUpKey()
        {
            // Hot showing sits below search, so up moves focus to search; the search tile falls
            // back to the base up-key handling.
            if(type == CommonType.HOT_SHOWING && searchView != null) {
                searchView.requestFocus();
                return true;
            } else {
                return super.onUpKey();
            }
        }

        /**
         * 设置图标
         *
         * @param type type
         */
        public void setIcon(CommonType type)
        {
            // The icon comes from the type alone; updateNewTag changes only the badge, never this
            // icon.
            switch(type) {
                case SEARCH:
                    ImageViewUtil.setImageRes(icon, R.drawable.icon_search);
                    break;
                case HOT_SHOWING:
                    ImageViewUtil.setImageRes(icon, R.drawable.icon_hotshowing);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each constant carries a lowercase string name; the views in this file switch on the
     * constants themselves.
     */
    public enum CommonType {
        SEARCH("search"), HOT_SHOWING("hot_showing");
        public String type;

        CommonType(String type)
        {
            this.type = type;
        }
    }
}
