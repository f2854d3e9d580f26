/*
 * Shows a single image card for a home push entry and navigates when it is clicked or selected
 * with DPAD center or Enter. initViews inflates the layout, requests focus on the one focusable
 * image, and sends that image's click and key events to performClick. setPushData supplies the
 * picture and the jumpConfig that performClick navigates with. performClick then notifies the
 * listener twice, first with the view and then without it.
 */
package com.tv.wellavex.ui.main.view;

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

import app.util.ToastUtils;
import app.autosize.ScreenScaler;
import app.util.image.ImageLoader;
import app.router.JumpHelper;

/**
 * @Description : 首页卡片推送View
 */

public class MainPushPictureView extends RelativeLayout implements View.OnClickListener,View.OnKeyListener {

    public RouterInfo jumpConfig;
    public ImageView picImage;
    public PictureClickListener mainPushPictureOnclickListener;

    public MainPushPictureView(Context context) {
        super(context);
        // Every constructor calls initViews, so each new card requests focus for its image as soon
        // as it is built.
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

    public final void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_main_push_picture_info,this);
        // inflate returned this card, so these are the card's own layout params.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        ScreenScaler.scaleViewTree(view);
        picImage = findViewById(R.id.recommend_item_version4_card_imv);
        ImageView firstFocusImg = findViewById(R.id.recommend_item_version4_card_focus_iv);
        firstFocusImg.setFocusable(true);
        // Focus is requested during construction, before any data is set.
        firstFocusImg.requestFocus();
        firstFocusImg.setOnClickListener(this);
        firstFocusImg.setOnKeyListener(this);
    }

    @Override
    public void onClick(View view) {
        performClick(view);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            // Uses the keyCode parameter; only the key-down of center or Enter acts.
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    performClick(view);
                    // Consuming the key-down keeps the view's own click handling from firing a
                    // second click.
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    public void setMainPushPictureOnclickListener(PictureClickListener mainPushPictureOnclickListener) {
        this.mainPushPictureOnclickListener = mainPushPictureOnclickListener;
    }

    public void setPushData(MainPushEntity pushData) {
        jumpConfig = pushData.getJumpConfig();
        ImageLoader.display(pushData.getPic(),picImage, R.drawable.default_home_horizontal_cover);
    }

    public final void performClick(View view){
        // Navigation runs first, with whatever jumpConfig setPushData last stored, including null
        // if it has not been called yet.
        JumpHelper.jump(getContext(),jumpConfig);
        // Without a listener, only a toast follows the jump. With one, onPictureClick runs before
        // onPictureAction.
        if(mainPushPictureOnclickListener == null){
            ToastUtils.showToast("MainPushPictureView class mainPushPictureOnclickListener is null");
        }else{
            mainPushPictureOnclickListener.onPictureClick(view);
        }
        if(mainPushPictureOnclickListener != null){
            mainPushPictureOnclickListener.onPictureAction();
        }
    }

    public interface PictureClickListener{

        void onPictureAction();

        void onPictureClick(View view);

    }

}
