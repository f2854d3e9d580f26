/*
 * Builds a home-screen movie card whose two focusable text views respond to the remote control.
 * The constructor inflates and scales the layout, then wires focus, key and click listeners to
 * jumpRl and firstFocusText. Both a click and a DPAD center or Enter key-down end in
 * setClickOperation. setClickOperation reads the jumpConfig that setPushData stores, so
 * setPushData should run before the user can select jumpRl; until then a toast is shown instead of
 * navigating. Focus changes swap the text and background colors of those same two views.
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
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.mainpush.ExtraPushEntity;
import com.wellavex.provider.dal.net.http.entity.mainpush.MainPushEntity;
import com.wellavex.provider.support.router.RouterInfo;
import com.tv.wellavex.R;

import app.util.ToastUtils;
import app.autosize.ScreenScaler;
import app.util.image.ImageLoader;
import app.router.JumpHelper;

/**
 * @Description : 首页电影卡片推送View
 */

public class MainPushMovieView extends RelativeLayout implements View.OnFocusChangeListener,View.OnKeyListener,View.OnClickListener {

    public RouterInfo jumpConfig;
    public ImageView picImage;
    public TextView titleText;
    public TextView scoreText;
    public TextView countText;
    public TextView firstFocusText;
    public TextView commentText;
    public TextView jumpRl;
    public MainPushMovieView.ClickListener mainPushMovieOnclickListener;

    public MainPushMovieView(Context context) {
        // Passes null attributes so both constructors share one setup path.
        this(context,null);
    }

    public MainPushMovieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initViews must come before bindListeners, because bindListeners calls methods on jumpRl
        // and firstFocusText, which only initViews assigns; reversed, it would throw a
        // NullPointerException.
        initViews();
        bindListeners();
    }

    public final void initViews() {
        // With a non-null root, inflate attaches the layout's children to this card and returns
        // the root, so view is this card itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_main_push_movie_info,this);
        ScreenScaler.scaleViewTree(view);
        // Because view is this card, these are the card's own layout params, set to fill its
        // parent.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        picImage = view.findViewById(R.id.recommend_item_version4_card_imv);
        titleText = view.findViewById(R.id.last_watched_item_card_rtv);
        scoreText = view.findViewById(R.id.main_last_watched_history_tv2);
        countText = view.findViewById(R.id.main_last_watched_history_tv3);
        // Looked up on this rather than view; both search the same tree, since view is this.
        jumpRl = findViewById(R.id.main_last_watched_history_fl);
        firstFocusText = findViewById(R.id.item_recommend_version4_card_imv);
        commentText = findViewById(R.id.item_recommend_version4_card_comment_tv);
        // These two text views are the only children given focus and listeners here, so they are
        // the only targets the remote can act on.
        firstFocusText.setFocusable(true);
        jumpRl.setFocusable(true);
    }

    public final void bindListeners() {
        jumpRl.setOnFocusChangeListener(this);
        firstFocusText.setOnFocusChangeListener(this);
        jumpRl.setOnKeyListener(this);
        firstFocusText.setOnKeyListener(this);
        jumpRl.setOnClickListener(this);
        firstFocusText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        setClickOperation(view);
    }

    @Override
    public void onFocusChange(View view, boolean isFocused) {
        // Both registered views are TextViews, so this check passes for every callback this class
        // registers.
        if(view instanceof TextView){
            int textColorResId,bgColorResId;
            // Focused uses c666666 text on cfefefe; unfocused uses cFF9E00 text on cF9F9F9.
            if(isFocused) {
                textColorResId = R.color.c666666;
                bgColorResId = R.color.cfefefe;
            }else{
                textColorResId = R.color.cFF9E00;
                bgColorResId = R.color.cF9F9F9;
            }
            ((TextView) view).setTextColor(getResources().getColor(textColorResId));
            view.setBackgroundColor(getResources().getColor(bgColorResId));
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            // Reads the code from the event rather than the keyCode parameter; for one event the
            // two carry the same value.
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    setClickOperation(view);
                    // The key is consumed, so the default handling does not click the view again.
                    return true;
                default:
                    break;
            }
        }
        // Key-up events and all other keys return false, so focus movement and other default
        // handling still work.
        return false;
    }

    /**
     * Only the jump view navigates, but every view reports to the listener.
     * mainPushMovieOnclickListener is optional; when it is not set, nothing is reported.
     */
    public void setClickOperation(View view){
        // Only the view with id main_last_watched_history_fl, which is jumpRl, navigates.
        if (view.getId() == R.id.main_last_watched_history_fl) {
            if(jumpConfig == null){
                ToastUtils.showToast("jumpConfig is null MainPushMovieView");
            }else{
                JumpHelper.jump(getContext(),jumpConfig);
            }
        }
        if (mainPushMovieOnclickListener != null) {
            mainPushMovieOnclickListener.onViewClick(view);
        }
    }

    public void setMainPushMovieOnclickListener(MainPushMovieView.ClickListener mainPushMovieOnclickListener) {
        this.mainPushMovieOnclickListener = mainPushMovieOnclickListener;
    }

    /**
     * pushData must not be null, since its getters are called without a check.
     */
    public void setPushData(MainPushEntity pushData) {
        ImageLoader.display(pushData.getPic(),picImage, R.drawable.default_home_cover);
        // Stored here and read later by setClickOperation; it may still be null if the entity has
        // no jump config.
        jumpConfig = pushData.getJumpConfig();
        titleText.setText(pushData.getTitle());
        scoreText.setText(pushData.getScore());
        countText.setText(pushData.getAllnum());
        ExtraPushEntity extraPushEntity = pushData.getExtra();
        // When extra is null, commentText keeps whatever text it already had, so a card filled
        // again can still show an earlier comment.
        if(extraPushEntity != null){
            String comment = extraPushEntity.getComment();
            commentText.setText(comment);
        }
    }

    /**
     * The listener is notified after any navigation for the same selection has already started.
     */
    public interface ClickListener{
        void onViewClick(View view);
    }
}
