/*
 * Builds a remote-driven settings overlay for a live room. It has a main panel with room and
 * anchor details and follow, quality, player and barrage items, plus a barrage sub-panel with
 * on/off, position and two seek bars. setData copies a RoomSettingVM into the views and must run
 * before any click, because the click handlers and updateBarrageViews read viewModel without a
 * null check. Clicks and seek bar moves write the choice into the view model and report it through
 * RoomSettingListener. Panels slide on translationY via animateTranslationY, and dispatchKeyEvent
 * maps menu, back and D-pad keys onto hiding the overlay and moving focus.
 */
package com.tv.wellavex.ui.main.e_sports.room.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.ixraren.ottplayer.R;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSSeekBar;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;
import com.tv.wellavex.ui.main.e_sports.room.vm.RoomSettingVM;

import app.util.ToastUtils;
import app.util.DrawableFactory;
import app.util.image.ImageLoader;
import app.util.view.BackgroundUtil;
import app.autosize.ScreenScaler;
import app.util.ResourceUtil;

public class RoomSettingView extends KSRelativeLayout implements View.OnFocusChangeListener, View.OnClickListener {

    /**
     * Source of the room data and store of the chosen settings; it is null until setData. The seek
     * bar callbacks check it for null, the other handlers do not.
     */
    public RoomSettingVM viewModel;
    public KSRelativeLayout settingPanel;
    public KSImageView anchorAvatar;
    public KSTextViewRemovePadding roomNameView, anchorNameView, roomIdView, subscriberCountView, watchNumView;
    public KSRelativeLayout subscribeItem, qualityItem, playerItem, barrageItem;
    public KSTextViewRemovePadding followButton;
    public KSImageView followIcon;
    public KSTextViewRemovePadding qualityView;
    /**
     * Position of the current definition inside viewModel.getDefinitions(). setData sets it,
     * quality clicks advance it with wraparound, resetQualityView forces it to 0 and
     * setQualityView(String) forces it to 1.
     */
    public int qualityIndex = 0;
    public KSTextViewRemovePadding playerView;
    /**
     * Position of the current player inside viewModel.getPlayers(). setData sets it and
     * player-item clicks advance it with wraparound.
     */
    public int playerIndex = 0;
    public KSRelativeLayout barragePanel;
    /**
     * selectedSwitchView and selectedLocationView point at the currently chosen on/off and
     * position options. onFocusChange uses them to restore the selection colour when focus leaves,
     * and onClick ignores clicks on them.
     */
    public KSTextViewRemovePadding barrageOnView, barrageOffView, barrageLocationTopView, barrageLocationMiddleView, barrageLocationBottomView, selectedSwitchView, selectedLocationView;
    public KSSeekBar textSizeSeekBar, textTransSeekBar;
    /**
     * Receives every settings change. Each call site checks it for null, so the view still works
     * when no listener is set.
     */
    public RoomSettingListener listener;

    public RoomSettingView(@NonNull Context context) {
        super(context);
        initView();
    }

    public RoomSettingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RoomSettingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RoomSettingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Runs from every constructor. It inflates the layout into this view, looks up the children
     * and gives them rounded backgrounds. It then registers this object as the focus and click
     * listener for every item, so onFocusChange and onClick both dispatch on the child view ids.
     */
    public final void initView() {
        this.setBackgroundColor(ResourceUtil.getColorSafe(2131034364));
        inflate(getContext(), 2131427776, this);
        //设置面板
        settingPanel = (KSRelativeLayout) findViewById(2131232252);
        //房间/主播信息
        anchorAvatar = (KSImageView) findViewById(2131232246);
        roomNameView = (KSTextViewRemovePadding) findViewById(2131232258);
        anchorNameView = (KSTextViewRemovePadding) findViewById(2131232247);
        roomIdView = (KSTextViewRemovePadding) findViewById(2131232257);
        subscriberCountView = (KSTextViewRemovePadding) findViewById(2131232245);
        watchNumView = (KSTextViewRemovePadding) findViewById(2131232249);
        Drawable watchIcon = ResourceUtil.getDrawableSafe(2131165788);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set first,
        // scaled by ScreenScaler to the screen. Without them the icon would not appear at the
        // intended size.
        watchIcon.setBounds(1, 1, ScreenScaler.scaleWidth(20), ScreenScaler.scaleHeight(22));
        watchNumView.setCompoundDrawables(watchIcon, null, null, null);
        KSRelativeLayout watchBorderView = (KSRelativeLayout) findViewById(2131232248);
        watchBorderView.setBackgroundDrawable(DrawableFactory.createRoundDrawable(ResourceUtil.getColorSafe(2131034329)));
        //关注/清晰度/播放器/弹幕
        subscribeItem = (KSRelativeLayout) findViewById(2131232259);
        qualityItem = (KSRelativeLayout) findViewById(2131232255);
        playerItem = (KSRelativeLayout) findViewById(2131232253);
        barrageItem = (KSRelativeLayout) findViewById(2131232250);
        setViewBackgroundDrawable(subscribeItem, 2131034340);
        setViewBackgroundDrawable(qualityItem, 2131034340);
        setViewBackgroundDrawable(playerItem, 2131034340);
        setViewBackgroundDrawable(barrageItem, 2131034340);
        followButton = (KSTextViewRemovePadding) findViewById(2131232261);
        followIcon = (KSImageView) findViewById(2131232260);
        qualityView = (KSTextViewRemovePadding) findViewById(2131232256);
        playerView = (KSTextViewRemovePadding) findViewById(2131232254);
        setViewBackgroundDrawable(qualityView, R.color.white, 5);
        setViewBackgroundDrawable(playerView, R.color.white, 5);
        subscribeItem.setOnFocusChangeListener(this);
        qualityItem.setOnFocusChangeListener(this);
        playerItem.setOnFocusChangeListener(this);
        barrageItem.setOnFocusChangeListener(this);
        subscribeItem.setOnClickListener(this);
        qualityItem.setOnClickListener(this);
        playerItem.setOnClickListener(this);
        barrageItem.setOnClickListener(this);
        //弹幕面板
        barragePanel = (KSRelativeLayout) findViewById(2131232251);
        barrageOnView = (KSTextViewRemovePadding) findViewById(2131231139);
        barrageOffView = (KSTextViewRemovePadding) findViewById(2131231138);
        barrageLocationTopView = (KSTextViewRemovePadding) findViewById(2131231136);
        barrageLocationMiddleView = (KSTextViewRemovePadding) findViewById(2131231142);
        barrageLocationBottomView = (KSTextViewRemovePadding) findViewById(2131231137);
        textSizeSeekBar = (KSSeekBar) findViewById(2131231140);
        textTransSeekBar = (KSSeekBar) findViewById(2131231141);
        // The maxima 9 and 10 are repeated in the right-edge checks of dispatchKeyEvent, so
        // changing one requires changing the other.
        textSizeSeekBar.setMax(9);
        textTransSeekBar.setMax(10);
        textSizeSeekBar.setThumb(DrawableFactory.createDotDrawable());
        textTransSeekBar.setThumb(DrawableFactory.createDotDrawable());
        setViewBackgroundDrawable(barragePanel, 2131034340);
        setViewBackgroundDrawable(barrageOnView, 2131034185, 28);
        setViewBackgroundDrawable(barrageOffView, 2131034185, 28);
        setViewBackgroundDrawable(barrageLocationTopView, 2131034185, 28);
        setViewBackgroundDrawable(barrageLocationMiddleView, 2131034185, 28);
        setViewBackgroundDrawable(barrageLocationBottomView, 2131034185, 28);
        barrageOnView.setOnFocusChangeListener(this);
        barrageOffView.setOnFocusChangeListener(this);
        barrageLocationTopView.setOnFocusChangeListener(this);
        barrageLocationMiddleView.setOnFocusChangeListener(this);
        barrageLocationBottomView.setOnFocusChangeListener(this);
        textSizeSeekBar.setOnFocusChangeListener(this);
        textTransSeekBar.setOnFocusChangeListener(this);
        barrageOnView.setOnClickListener(this);
        barrageOffView.setOnClickListener(this);
        barrageLocationTopView.setOnClickListener(this);
        barrageLocationMiddleView.setOnClickListener(this);
        barrageLocationBottomView.setOnClickListener(this);
        textSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (viewModel != null)
                    viewModel.setBarrageTextSize(progress);
                if (listener != null)
                    listener.onBarrageSizeChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        textTransSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (viewModel != null)
                    viewModel.setBarrageTextTrans(progress);
                if (listener != null)
                    listener.onBarrageTransChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public void focusQualityItem() {
        qualityItem.requestFocus();
    }

    public void resetQualityView() {
        qualityView.setText("普清");
        qualityIndex = 0;
    }

    /**
     * Slides a view on Y over 200 ms. Moving up (from > to) makes it visible when the animation
     * starts, and moving down (from < to) sets it GONE when the animation ends. For settingPanel
     * the whole RoomSettingView is shown or hidden instead, so sliding the main panel down closes
     * the overlay. Example: showBarragePanel passes 620 to 0, so the barrage panel appears and
     * rises into place; hideBarragePanel passes 0 to 620 and hides it when the slide ends. Equal
     * values change no visibility.
     */
    public void animateTranslationY(final View view, int from, int to) {
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(view, "translationY", from, to);
        translationYAnimator.setDuration(200);
        translationYAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (from > to) {
                    if (view == settingPanel) {
                        RoomSettingView.this.setVisibility(VISIBLE);
                    } else {
                        view.setVisibility(VISIBLE);
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (from < to) {
                    if (view == settingPanel) {
                        RoomSettingView.this.setVisibility(GONE);
                    } else {
                        view.setVisibility(GONE);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        translationYAnimator.start();
    }

    public void showBarragePanel() {
        animateTranslationY(barragePanel, 620, 0);
        barrageOnView.requestFocus();
    }

    public final void hideBarragePanel() {
        animateTranslationY(barragePanel, 0, 620);
    }

    /**
     * An open barrage panel is hidden at once so the overlay reopens on the main panel. The view
     * is then shown, the main panel rises 210 px and the quality item takes focus.
     */
    public void showPanel() {
        if (barragePanel.getVisibility() == View.VISIBLE) {
            barragePanel.setVisibility(GONE);
        }
        this.setVisibility(VISIBLE);
        animateTranslationY(settingPanel, 210, 0);
        focusQualityItem();
    }

    /**
     * Hides the overlay. The main panel slides down 620 when the barrage panel is visible and 210
     * otherwise, and the animation's end callback sets the whole view GONE. The listener is told
     * right away, before the slide finishes.
     */
    public void toggleSettings() {
        if (barragePanel.getVisibility() == VISIBLE) {
            animateTranslationY(settingPanel, 0, 620);
        } else {
            animateTranslationY(settingPanel, 0, 210);
        }
        if (listener != null)
            listener.onSettingsHidden();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are examined here. Up events, and any down event not consumed
        // below, go to the default dispatch so normal focus movement still happens; returning true
        // consumes the key.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_MENU:
                    // Menu always calls toggleSettings, which closes the overlay; this key never
                    // opens it.
                    toggleSettings();
                    return true;
                case KeyEvent.KEYCODE_BACK:
                    // Back closes the overlay only while it is visible; otherwise the key falls
                    // through to the default handling.
                    if (this.getVisibility() == VISIBLE) {
                        toggleSettings();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // From the on/off row, down jumps straight to the barrage item instead of
                    // letting the default focus search choose a target.
                    if (this.getVisibility() == VISIBLE && (barrageOnView.isFocused() || barrageOffView.isFocused())) {
                        barrageItem.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // swallow the key at the left edge of each row
                    if (barrageOnView.isFocused() || barrageLocationTopView.isFocused()) {
                        return true;
                    }
                    // At progress 0 a left press would move focus off the seek bar instead of
                    // lowering it, so the key is consumed. Otherwise the listener hears
                    // onSettingsAdjusted and the key continues to the focused view.
                    if ((textSizeSeekBar.isFocused() && textSizeSeekBar.getProgress() == 0) || (textTransSeekBar.isFocused() && textTransSeekBar.getProgress() == 0)) {
                        return true;
                    }
                    if (listener != null) {
                        listener.onSettingsAdjusted();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // swallow the key at the right edge of each row
                    if (barrageOffView.isFocused() || barrageLocationBottomView.isFocused()) {
                        return true;
                    }
                    // The limits 9 and 10 match the setMax values in initView; at the maximum a
                    // right press is consumed so focus stays on the bar.
                    if ((textSizeSeekBar.isFocused() && textSizeSeekBar.getProgress() == 9) || (textTransSeekBar.isFocused() && textTransSeekBar.getProgress() == 10)) {
                        return true;
                    }
                    if (listener != null) {
                        listener.onSettingsAdjusted();
                    }
                    break;
                case KeyEvent.KEYCODE_ENTER:
                // Enter and centre only notify the listener here; the click itself still travels
                // through the default dispatch to onClick.
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    if (listener != null) {
                        listener.onSettingsAdjusted();
                    }
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Stores the view model and fills every view from it. The index loops keep the last match, so
     * with duplicate values the later position wins, and with no match the previous index stays.
     * Example: definitions {1, 2, 3} with current definition 2 give qualityIndex 1. getDefinitions
     * is checked for null; getPlayers is used without a check.
     */
    public void setData(RoomSettingVM viewModel) {
        this.viewModel = viewModel;
        ImageLoader.load(viewModel.getAnchorPic(), anchorAvatar, 2131165708);
        roomNameView.setText(viewModel.getRoomName());
        anchorNameView.setText(viewModel.getAnchorName());
        roomIdView.setText("房间号：" + viewModel.getRoomId());
        subscriberCountView.setText("粉丝: " + viewModel.getSubscriberCount());
        watchNumView.setText(viewModel.getWatchNum());
        setSubscribeView(viewModel.isSubscribe());
        setQualityView(viewModel.getCurrentDefinition());
        setPlayerView(viewModel.getCurrentPlayer());
        updateBarrageViews();
        int[] definitions = viewModel.getDefinitions();
        if (definitions != null) {
            for (int i = 0; i < definitions.length; i++) {
                if (viewModel.getCurrentDefinition() == definitions[i]) {
                    qualityIndex = i;
                }
            }
        }
        int[] players = viewModel.getPlayers();
        for (int i = 0; i < players.length; i++) {
            if (viewModel.getCurrentPlayer() == players[i]) {
                playerIndex = i;
            }
        }
    }

    /**
     * Gives the chosen on/off and position options the selection colour, turns the others white
     * and records the chosen ones in selectedSwitchView and selectedLocationView. Positions 1, 2
     * and 3 map to top, middle and bottom. Any other value leaves the position colours and
     * selectedLocationView unchanged.
     */
    public final void updateBarrageViews() {
        if (viewModel.isBarrageIsOpen()) {
            barrageOnView.setTextColor(ResourceUtil.getColorSafe(2131034330));
            barrageOffView.setTextColor(ResourceUtil.getColorSafe(R.color.white));
            selectedSwitchView = barrageOnView;
        } else {
            barrageOnView.setTextColor(ResourceUtil.getColorSafe(R.color.white));
            barrageOffView.setTextColor(ResourceUtil.getColorSafe(2131034330));
            selectedSwitchView = barrageOffView;
        }
        switch (viewModel.getBarrageLocation()) {
            case 1:
                barrageLocationTopView.setTextColor(ResourceUtil.getColorSafe(2131034330));
                barrageLocationMiddleView.setTextColor(ResourceUtil.getColorSafe(R.color.white));
                barrageLocationBottomView.setTextColor(ResourceUtil.getColorSafe(R.color.white));
                selectedLocationView = barrageLocationTopView;
                break;
            case 2:
                barrageLocationTopView.setTextColor(ResourceUtil.getColorSafe(R.color.white));
                barrageLocationMiddleView.setTextColor(ResourceUtil.getColorSafe(2131034330));
                barrageLocationBottomView.setTextColor(ResourceUtil.getColorSafe(R.color.white));
                selectedLocationView = barrageLocationMiddleView;
                break;
            case 3:
                barrageLocationTopView.setTextColor(ResourceUtil.getColorSafe(R.color.white));
                barrageLocationMiddleView.setTextColor(ResourceUtil.getColorSafe(R.color.white));
                barrageLocationBottomView.setTextColor(ResourceUtil.getColorSafe(2131034330));
                selectedLocationView = barrageLocationBottomView;
                break;
        }
        // When setProgress changes a seek bar's value it fires the seek bar listener. That writes
        // the value straight back into the view model and passes it to the listener.
        textSizeSeekBar.setProgress(viewModel.getBarrageTextSize());
        textTransSeekBar.setProgress(viewModel.getBarrageTextTrans());
    }

    public void setOnRoomSettingViewListener(RoomSettingListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            // barrage, subscribe, quality and player items
            case 2131232250:
            case 2131232259:
            case 2131232255:
            case 2131232253:
                if (hasFocus)
                    setViewBackgroundDrawable(v, 2131034330);
                else
                    setViewBackgroundDrawable(v, 2131034340);
                break;
            // barrage on / off
            case 2131231139:
            case 2131231138:
                if (hasFocus) {
                    ((KSTextViewRemovePadding) v).setTextColor(ResourceUtil.getColorSafe(R.color.white));
                    setViewBackgroundDrawable(v, 2131034330, 28);
                } else {
                    if (selectedSwitchView == v)
                        ((KSTextViewRemovePadding) v).setTextColor(ResourceUtil.getColorSafe(2131034330));
                    setViewBackgroundDrawable(v, 2131034185, 28);
                }
                break;
            // barrage location top / middle / bottom
            case 2131231136:
            case 2131231142:
            case 2131231137:
                if (hasFocus) {
                    ((KSTextViewRemovePadding) v).setTextColor(ResourceUtil.getColorSafe(R.color.white));
                    setViewBackgroundDrawable(v, 2131034330, 28);
                } else {
                    if (selectedLocationView == v)
                        ((KSTextViewRemovePadding) v).setTextColor(ResourceUtil.getColorSafe(2131034330));
                    setViewBackgroundDrawable(v, 2131034185, 28);
                }
                break;
            // text size / transparency seek bars
            case 2131231140:
            case 2131231141:
                if (hasFocus)
                    ((KSSeekBar) v).setThumb(ResourceUtil.getDrawableSafe(2131165789));
                else ((KSSeekBar) v).setThumb(DrawableFactory.createDotDrawable());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicking the on/off or position option that is already selected does nothing, so no
        // repeated change is reported.
        if (selectedSwitchView == v || selectedLocationView == v) {
            return;
        }
        switch (v.getId()) {
            // subscribe item
            case 2131232259:
                // The current follow state is read back from the button text set by
                // setSubscribeView and then inverted; the button text itself is not updated here.
                boolean isSubscribe = "已关注".equals(followButton.getText().toString().trim());
                viewModel.setSubscribe(!isSubscribe);
                if (listener != null)
                    listener.onSubscribeChanged(!isSubscribe);
                break;
            // barrage item
            case 2131232250:
                if (barragePanel.getVisibility() == VISIBLE) {
                    hideBarragePanel();
                } else {
                    showBarragePanel();
                }
                break;
            case 2131231139:
                setBarrageSwitch(v, true);
                break;
            case 2131231138:
                setBarrageSwitch(v, false);
                break;
            case 2131231136:
                setBarrageLocation(v, 1);
                break;
            case 2131231142:
                setBarrageLocation(v, 2);
                break;
            case 2131231137:
                setBarrageLocation(v, 3);
                break;
            // quality item
            case 2131232255:
                // Cycles through the view model's definitions. Example: with three definitions and
                // qualityIndex 2, the index becomes 3 and wraps to 0, so definitions[0] becomes
                // current. With a single definition the index stays 0, no quality change is
                // reported, and a toast appears instead, but only when a listener is set and the
                // context is an Activity that is not finishing.
                qualityIndex++;
                int defLength = viewModel.getDefinitions().length;
                if (qualityIndex >= defLength) {
                    qualityIndex = 0;
                }
                viewModel.setCurrentDefinition(viewModel.getDefinitions()[qualityIndex]);
                setQualityView(viewModel.getCurrentDefinition());
                if (listener != null) {
                    if (defLength > 1) {
                        listener.onQualityChanged(viewModel.getCurrentDefinition());
                    } else {
                        Context context = getContext();
                        if (context instanceof Activity && !((Activity) context).isFinishing()) {
                            ToastUtils.showToast("房间只有一个清晰度哦!");
                        }
                    }
                }
                break;
            // player item
            case 2131232253:
                // Uses the same wraparound for players: with players {1, 2, 3} and playerIndex 2,
                // the next click selects players[0].
                playerIndex++;
                if (playerIndex >= viewModel.getPlayers().length) {
                    playerIndex = 0;
                }
                viewModel.setCurrentPlayer(viewModel.getPlayers()[playerIndex]);
                setPlayerView(viewModel.getCurrentPlayer());
                if (listener != null)
                    listener.onPlayerChanged(viewModel.getCurrentPlayer());
                break;
        }
    }

    /**
     * Moves the position selection: the old option's text turns white and the clicked one becomes
     * selectedLocationView. The new option keeps white text while focused, and onFocusChange gives
     * it the selection colour once focus leaves. Only the listener receives the location; the view
     * model is not written here. selectedLocationView must already be set by updateBarrageViews.
     */
    public final void setBarrageLocation(View v, int location) {
        if (v == selectedLocationView) {
            return;
        }
        selectedLocationView.setTextColor(ResourceUtil.getColorSafe(R.color.white));
        selectedLocationView = (KSTextViewRemovePadding) v;
        if (listener != null)
            listener.onBarrageLocationChanged(location);
    }

    /**
     * Moves the on/off selection in the same way as setBarrageLocation and reports the new state
     * only to the listener.
     */
    public final void setBarrageSwitch(View v, boolean enable) {
        if (v == selectedSwitchView) {
            return;
        }
        selectedSwitchView.setTextColor(ResourceUtil.getColorSafe(R.color.white));
        selectedSwitchView = (KSTextViewRemovePadding) v;
        if (listener != null)
            listener.onBarrageSwitchChanged(enable);
    }

    /**
     * Maps definition codes 1 to 4 to their labels; any other code leaves the text unchanged.
     */
    private void setQualityView(int definition) {
        switch (definition) {
            case 3:
                qualityView.setText("超清");
                break;
            case 2:
                qualityView.setText("高清");
                break;
            case 1:
                qualityView.setText("普清");
                break;
            case 4:
                qualityView.setText("蓝光");
                break;
        }
    }

    /**
     * Shows the given label and sets qualityIndex to 1, so the next quality click moves to index
     * 2, or wraps to 0 when there are two or fewer definitions.
     */
    public void setQualityView(String definition) {
        qualityView.setText(definition);
        qualityIndex = 1;
    }

    /**
     * Maps player codes 1 to 3 to their labels; any other code leaves the text unchanged.
     */
    private void setPlayerView(int player) {
        switch (player) {
            case 3:
                playerView.setText("系统");
                break;
            case 1:
                playerView.setText("硬解");
                break;
            case 2:
                playerView.setText("软解");
                break;
        }
    }

    /**
     * onClick reads this label back to work out the current follow state, so the followed label
     * here must match the string compared there.
     */
    public void setSubscribeView(boolean isSubscribe) {
        if (isSubscribe) {
            followButton.setText("已关注");
            BackgroundUtil.setBackgroundResource(followIcon, 2131165791);
        } else {
            followButton.setText("关注");
            BackgroundUtil.setBackgroundResource(followIcon, 2131165790);
        }
    }

    public void setSubscriberCount(int size) {
        this.subscriberCountView.setText("粉丝: " + size);
    }

    /**
     * Parses the count by stripping the same prefix that setSubscriberCount and setData write, so
     * the text must hold exactly that prefix followed by a plain integer.
     */
    public Integer getSubscriberCount() {
        return Integer.valueOf(((String) subscriberCountView.getText()).replace("粉丝: ", ""));
    }

    /**
     * Implemented by the host to apply changes. onSettingsHidden fires as soon as the overlay
     * starts to close, and onSettingsAdjusted fires on left, right, enter and centre presses that
     * this view does not consume.
     */
    public interface RoomSettingListener {
        void onQualityChanged(int definition);

        void onPlayerChanged(int player);

        void onSubscribeChanged(boolean enable);

        void onSettingsHidden();

        void onSettingsAdjusted();

        void onBarrageSizeChanged(int size);

        void onBarrageTransChanged(int trans);

        void onBarrageSwitchChanged(boolean enable);

        void onBarrageLocationChanged(int location);
    }

    /**
     * Gives the view a rounded background in the given colour. The three-argument overload uses a
     * rounded rectangle with the given corner radius instead.
     */
    public void setViewBackgroundDrawable(View view, int color) {
        view.setBackgroundDrawable(DrawableFactory.createRoundDrawable(ResourceUtil.getColorSafe(color)));
    }

    public void setViewBackgroundDrawable(View view, int color, int radius) {
        view.setBackgroundDrawable(DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(color), (float) radius));
    }
}
