/*
 * Renders one classify tile on a TV focus grid: initView inflates and scales the layout and shows
 * a default picture, setData stores the entity and loads its picture, and the focus callbacks
 * scale the tile up by 1.08 and back. On OK, the appMode flag chosen at construction picks the
 * path: open VideosActivity with the entity's ids and the title given by setTitle, then report a
 * click, or launch the entity's app list. setData must run before onOkKey, since both branches
 * read the stored entity.
 */
package com.tv.wellavex.ui.main.film.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.wellavex.provider.dal.net.http.entity.movies.MoviesClassifyEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.ui.video.classify.VideosActivity;

import unnamed.ActivityLauncher;
import app.net.LoggingCallback;
import unnamed.DrawableUtil;
import unnamed.FocusEdgeUtil;
import unnamed.ScaleAnimUtil;
import app.util.image.ImageLoader;
import app.autosize.ScreenScaler;
import app.net.StatisticsApi;
import unnamed.StatisticsManager;

public class FilmClassifyItemView extends KSFocusBaseView implements KSBaseView.FocusCallback {
    private MoviesClassifyEntity classifyEntity;
    private ImageView picView;
    private String title;
    /**
     * Fixed for the life of the view; the two AttributeSet constructors leave it false, so views
     * inflated from XML always take the VideosActivity path.
     */
    private boolean appMode;

    public FilmClassifyItemView(Context context, boolean appMode) {
        super(context);
        this.appMode = appMode;
        initView();
    }

    public FilmClassifyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FilmClassifyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        ScreenScaler.scaleViewTree(View.inflate(getContext(), R.layout.adapter_film_catory_item_view, this));
        // 332 by 158 are design units handed to ScreenScaler; the row view's item height of 158
        // matches.
        ScreenScaler.setSize(this, 332, 158);
        picView = (ImageView) findViewById(R.id.adapter_film_classify_item_iv_img_pic);
        DrawableUtil.setDrawable(picView, R.drawable.icon_default_classify);
        // Registers this view as its own focus callback so the base view calls onFocusGained and
        // onFocusLost below.
        setKsBaseFocusInterface(this);
    }

    @Override
    public void onFocusGained() {
        ScaleAnimUtil.scaleUp(this, 1.08f);
    }

    @Override
    public void onFocusLost() {
        ScaleAnimUtil.scaleDown(this, 1.08f);
    }

    public void setData(MoviesClassifyEntity classifyEntity) {
        this.classifyEntity = classifyEntity;
        loadPic();
    }

    private void loadPic() {
        String pic = classifyEntity.getPic();
        // The default classify drawable serves as the placeholder while the remote picture loads.
        ImageLoader.getInstance().loadImage(pic, picView, R.drawable.icon_default_classify);
    }

    @Override
    public boolean onOkKey() {
        String vodid = classifyEntity.getId();
        if (!appMode) {
            Intent intent = new Intent(getContext(), VideosActivity.class);
            intent.putExtra("topId", classifyEntity.getTopid());
            // Title is whatever setTitle last stored, so the extra is null if it was never called.
            intent.putExtra("catName", title);
            // An id of "-1" is sent as an empty string; any other id, including null, passes
            // through unchanged.
            intent.putExtra("vodid", "-1".equals(vodid) ? "" : vodid);
            intent.putExtra("isAutoLocationLeftnav", true);
            intent.putExtra("homeclassify", true);
            intent.putExtra("playerPayType", "not_vip");
            getContext().startActivity(intent);
            //上报点击次数
            reportStatistics();
        } else {
            MoviesClassifyEntity.ViewBean viewBean = classifyEntity.getView();
            if (viewBean != null) {
                // With no view bean, or an empty app list, nothing is launched, but OK is still
                // consumed.
                if (viewBean.getApp() != null && viewBean.getApp().size() > 0) {
                    ActivityLauncher.launch(getContext(), viewBean.getApp(), "", "");
                }
            }
        }
        // Returning true consumes the OK key in both modes.
        return true;
    }

    @Override
    public boolean onRightKey() {
        // Each direction key returns FocusEdgeUtil's answer, so whether a key is consumed at an
        // edge depends on that helper.
        return FocusEdgeUtil.isRightEdge(this);
    }

    @Override
    public boolean onLeftKey() {
        return FocusEdgeUtil.isLeftEdge(this, 1);
    }

    @Override
    public boolean onDownKey() {
        return FocusEdgeUtil.isBottomEdge(this, 1);
    }

    //上报统计点击次数
    private void reportStatistics() {
        StatisticsManager.getInstance().onEvent(classifyEntity.getParam());
        // One click gives two reports: the entity's param goes to StatisticsManager and its ixid
        // to StatisticsApi under "common_item_statistics".
        StatisticsApi.reportItemStatistics("", classifyEntity.getIxid(), "common_item_statistics", new LoggingCallback<>());
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
