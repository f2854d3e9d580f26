/*
 * A focusable tile that, when OK is pressed, sends statistics for its entity and then notifies its
 * OnDataChangeListener. The ChangeViewType given at construction picks a fallback icon and the
 * typeCode sent with the statistics. setData then either shows the entity's picture in place of
 * that icon and hides the gradient background, or, when there is no picture, restores the icon and
 * shows the background. The gradient is built only in setStatisticsData, from the page id, so the
 * background has no colors until that call. Focus changes zoom the tile, and arrow keys pass focus
 * on through FocusNavUtil.
 */
package com.tv.wellavex.ui.main.home.view.extra.change.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;

import app.net.StatisticsApi;
import app.util.DrawableFactory;
import app.util.FocusNavUtil;
import app.util.ResourceUtil;
import app.util.image.ImageLoader;
import app.autosize.ScreenScaler;
import app.focus.ViewAnimations;

public class HomeDataChangeButtonView extends KSFocusBaseView implements KSBaseView.FocusCallback {

    public ImageView iconView, bgView;
    public TextView titleView;
    /**
     * Null until setData runs; onOkKey sends statistics only while it is set.
     */
    public HomeItemEntity entity = null;
    /**
     * Set only by updateIconByType: "7" for HORIZONTAL and "11" for VERTICAL. It stays null when
     * viewType is null.
     */
    public String typeCode;
    public ChangeViewType viewType = null;
    public OnDataChangeListener listener;
    //下面两个用来保存背景渐变的颜色
    public int startColor, endColor;

    public HomeDataChangeButtonView(Context context, ChangeViewType viewType) {
        super(context);
        // viewType must be set before initView, because updateIconByType sets the icon and
        // typeCode from it.
        this.viewType = viewType;
        initView();
    }

    /**
     * The inflation constructors leave viewType null, so initView sets no type icon and typeCode
     * stays null.
     */
    public HomeDataChangeButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeDataChangeButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Registers this view with the base class; this view implements the FocusCallback methods
        // below.
        setKsBaseFocusInterface(this);
        View rootView = inflateLayout(2131427576);
        ScreenScaler.scaleViewTree(rootView);
        iconView = findViewById(2131231803);
        bgView = findViewById(2131231802);
        titleView = findViewById(2131231804);
        // Runs after iconView has been found, so the type icon is in place before any entity
        // arrives.
        updateIconByType();
        Drawable drawable = ResourceUtil.getDrawableSafe(2131165631);
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
            // here; the 42 by 42 design size is scaled to the screen.
            drawable.setBounds(0, 0, ScreenScaler.scaleWidth(42), ScreenScaler.scaleHeight(42));
            titleView.setCompoundDrawablePadding(ScreenScaler.scaleWidth(5));
            titleView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    public final void updateIconByType() {
        if (viewType == null) {
            return;
        }
        switch (viewType) {
            case HORIZONTAL:
                typeCode = "7";
                iconView.setBackground(ResourceUtil.getDrawableSafe(2131165630));
                break;
            case VERTICAL:
                typeCode = "11";
                iconView.setBackground(ResourceUtil.getDrawableSafe(2131165632));
                break;
        }
    }

    public final void loadImage(HomeItemEntity entity) {
        // A non-empty picture URL takes precedence: it is shown in iconView and the background is
        // hidden. A null entity or an empty URL brings back the type icon and shows the
        // background.
        if (entity != null && !TextUtils.isEmpty(entity.getPic())) {
            ImageLoader.display(entity.getPic(), iconView);
            bgView.setVisibility(GONE);
        } else {
            updateIconByType();
            bgView.setVisibility(VISIBLE);
        }
    }

    public void setData(HomeItemEntity entity) {
        this.entity = entity;
        loadImage(entity);
    }

    public void setOnHomeDataChangeButtonViewListener(OnDataChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setStatisticsData(String statisticsPage, String statisticsItem, String statisticsBlock, String statisticsArea, String statisticsPosition, String statisticsId) {
        super.setStatisticsData(statisticsPage, statisticsItem, statisticsBlock, statisticsArea, statisticsPosition, statisticsId);
        // The focus color and the background gradient both follow the page id, so a new page needs
        // a new call here.
        setFocusViewColor(statisticsPage);
        setBgByNavId(statisticsPage);
    }

    private void setBgByNavId(String navId) {
        GradientDrawable gradientDrawable;
        // A null id skips the switch and reuses the colors from the previous call; before any call
        // both colors are 0.
        if (null != navId) {
            switch (navId) {
                case "25":
                    startColor = 0xE60D1633;
                    endColor = 0xE6494F65;
                    break;
                case "125":
                    startColor = 0xE60D84A2;
                    endColor = 0xE620B8D2;
                    break;
                default:
                    startColor = 0xE63A1E13;
                    endColor = 0xE668483C;
                    break;
            }
        }
        // Zero corner radius, with the start color at the bottom and the end color at the top.
        gradientDrawable = (GradientDrawable) DrawableFactory.createGradientDrawable(0f, GradientDrawable.Orientation.BOTTOM_TOP,
                startColor, endColor);
        bgView.setBackground(gradientDrawable);
    }

    @Override
    public void onFocusGained() {
        ViewAnimations.zoomIn(this, 1.08f);
    }

    @Override
    public void onFocusLost() {
        ViewAnimations.zoomOut(this, 1.08f);
    }

    @Override
    public boolean onLeftKey() {
        return FocusNavUtil.moveBackwardAtStart(this);
    }

    @Override
    public boolean onRightKey() {
        return FocusNavUtil.moveForwardOnLast(this,1);
    }

    @Override
    public boolean onDownKey() {
        return FocusNavUtil.focusOuterLast(this,1);
    }

    @Override
    public boolean onOkKey() {
        // Any exception from the statistics calls or the listener is caught, and the key is still
        // reported as handled.
        try {
            if (entity != null) {
                // statisticsPage and statisticsItem are inherited fields. typeCode is passed twice
                // and is null when no ChangeViewType was given.
                StatisticsApi.sendEvent(entity.getIxId(),statisticsPage);
                StatisticsApi.sendRecHit(statisticsPage,statisticsItem,typeCode,entity.getIxId(),typeCode);
            }
            // The listener runs whether or not an entity is set.
            if (listener != null) {
                listener.onDataChange();
            }
        } catch (Exception e) {

        }
        return true;
    }

    public interface OnDataChangeListener {
        void onDataChange();
    }

    public enum ChangeViewType {
        HORIZONTAL("horizontal"), VERTICAL("vertical");
        public String type;

        ChangeViewType(String type) {
            this.type = type;
        }
    }
}
