/*
 * Card in the player row showing a player app's poster, icon and title. setData stores the view
 * model and binds it. Focus zooms the card by 1.08. OK posts a PremierePlayerItemClickEvent
 * holding the view model and this card, so a listener elsewhere handles the action. The layout is
 * attached directly to this view, and the card is then sized to 422 by 319 scaled units.
 */
package com.tv.wellavex.ui.hotshowing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.hotshowing.HotShowingPlayerEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.ui.hotshowing.event.PremierePlayerItemClickEvent;
import com.tv.wellavex.ui.hotshowing.vm.HotShowingPlayerVM;

import app.util.ToastUtil;
import unnamed.ScaleAnimUtil;
import app.autosize.ScreenScaler;
import app.event.EventDispatcher;
import app.util.image.ImageLoader;

public class HotShowingPlayerItemView extends KSFocusBaseView implements KSBaseView.FocusCallback {
    public ImageView posterView, iconView;
    public TextView titleView;
    public HotShowingPlayerVM playerVM;

    public HotShowingPlayerItemView(Context context) {
        super(context);
        initView();
    }

    public HotShowingPlayerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HotShowingPlayerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {

        // Inflating with this view as root attaches the layout here, so the findViewById calls
        // below search this view.
        View view = View.inflate(getContext(), R.layout.view_hot_showing_player_item, this);
        ScreenScaler.scaleViewTree(view);
        // Fixed card size of 422 by 319, scaled for the screen.
        ScreenScaler.setLayoutSize(this, 422, 319);
        posterView = (ImageView) findViewById(R.id.iv_player);
        iconView = (ImageView) findViewById(R.id.iv_player_icon);
        titleView = (TextView) findViewById(R.id.tv_player);

        this.setKsBaseFocusInterface(this);
    }

    public final void bindData() {
        // Any exception during binding, such as one from a null view model, is printed and shown
        // as a toast instead of escaping to the list.
        try {
            HotShowingPlayerEntity entity = playerVM.getModel();
            ImageLoader.loadWithPlaceholder(entity.getPic(), posterView, R.drawable.item_player_default);
            ImageLoader.load(entity.getIcon(), iconView);
            titleView.setText(entity.getApptitle("下载播放器"));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(HotShowingPlayerRowView.class.getSimpleName() + ":93:" + e.getMessage());

        }
    }

    public void setData(HotShowingPlayerVM vm) {
        this.playerVM = vm;
        bindData();
    }

    @Override
    public void onFocusGained() {
        ScaleAnimUtil.scaleUp(this, 1.08f);
    }

    @Override
    public void onFocusLost() {
        ScaleAnimUtil.scaleDown(this, 1.08f);
    }

    @Override
    public boolean onOkKey() {
        // A new event is created for each press; returning true marks the OK key as handled.
        EventDispatcher.getInstance().post(new PremierePlayerItemClickEvent().create(playerVM, this));
        return true;
    }
}
