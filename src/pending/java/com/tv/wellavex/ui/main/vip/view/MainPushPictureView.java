/*
 * Shows a single promotional picture with a focusable details image over it. Pressing the details
 * image by click or by center/Enter key-down routes to the jump config from setPushData. It then
 * notifies an optional listener twice, first with the view and then without it.
 */
package com.tv.wellavex.ui.main.vip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellavex.provider.dal.net.http.entity.mainpush.MainPushEntity;
import com.wellavex.provider.support.router.RouterInfo;
import com.tv.wellavex.R;

import unnamed.ImageLoadUtil;
import unnamed.LayoutScaleUtil;
import unnamed.LogUtil;
import unnamed.RouterUtil;

public class MainPushPictureView extends RelativeLayout implements View.OnClickListener, View.OnKeyListener {

    private ImageView picture;
    private RouterInfo jumpConfig;

    public MainPushPictureView(Context context) {
        super(context);
        initViews();
    }

    public MainPushPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MainPushPictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        // Inflating into this returns this view, so the layout params set next apply to this view
        // itself.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_main_push_picture, this);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutScaleUtil.scale(itemView);
        picture = (ImageView) findViewById(R.id.iv_main_push_picture);
        ImageView details = (ImageView) findViewById(R.id.iv_main_push_details);
        details.setFocusable(true);
        // Each constructor ends here, asking focus for the details image before any data is set.
        details.requestFocus();
        details.setOnClickListener(this);
        details.setOnKeyListener(this);
    }

    /**
     * 设置PushView要显示的数据
     */
    public void setPushData(MainPushEntity pushEntity) {
        // Stores the route that later presses use; a new call replaces it.
        jumpConfig = pushEntity.getJumpConfig();
        ImageLoadUtil.loadImage(pushEntity.getPic(), picture, R.drawable.img_main_push_picture_default);
    }


    @Override
    public void onClick(View v) {
        handleClick(v);
    }

    /**
     * Routing always comes before the listener calls. With no listener, the press is only logged
     * after routing.
     */
    private void handleClick(View v) {
        RouterUtil.route(getContext(), jumpConfig);
        if (clickListener == null) {
            LogUtil.log("MainPushPictureView class mainPushPictureOnclickListener is null");
        } else {
            clickListener.onPictureClick(v);
        }
        if (clickListener != null) {
            clickListener.onPictureClicked();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down of Enter or center acts, and it is consumed so the key is not handled
        // again.
        if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
            handleClick(v);
            return true;
        }

        return false;
    }

    private PictureClickListener clickListener;

    /**
     * 图片点击事件的监听
     */
    public interface PictureClickListener {
        /**
         * Called first on each press, with the details view.
         */
        void onPictureClick(View v);

        /**
         * Called right after onPictureClick on the same press, with no arguments.
         */
        void onPictureClicked();

    }

    public void setMainPushPictureOnclickListener(PictureClickListener listener) {
        this.clickListener = listener;
    }


}
