/*
 * A player settings overlay with a two-column menu, where the left column lists setting categories
 * and the right column lists the values of the current category. Callers set the play type, format
 * list and scale list, then call showActive(true), which rebuilds the left adapter, binds both
 * adapters and opens the first category. StandardPlaysettingMenuListener calls changeLeftSetting
 * and rightSelected as the user moves, and choices go out through the SettingSelectListener. A
 * DismissHandler hides the view after 10 idle seconds, and Back or Escape hides it on key-up; both
 * paths notify the dismiss listener.
 */
package com.ixraren.ottplayer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixraren.ottplayer.R;
import com.ixraren.ottplayer.app.AppConfig;
import com.ixraren.ottplayer.app.Constants;
import com.ixraren.ottplayer.external.IViewDissmissedListener;
import com.ixraren.ottplayer.ui.Interface.SettingSelectListener;
import com.ixraren.ottplayer.ui.list.adapter.PlaysettingAdapter;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.ottplayer.util.RUtil;
import com.ixraren.ottplayer.util.SettingPreferenceUtils;
import com.ixraren.ottplayer.widget.videoselect.ChannelSelectView;
import com.ixraren.playerservice.iplayer.IPlayer;

import java.util.List;

@Deprecated
public class StandardPlaysettingView extends RelativeLayout {

    private ChannelSelectView channelSelectView = null;
    /**
     * Package-visible so StandardPlaysettingMenuListener can move the highlighted row after a
     * scroll; rightAdapter stays null until updateRightAdapter first runs.
     */
    PlaysettingAdapter leftAdapter = null;
    PlaysettingAdapter rightAdapter = null;
    private SettingSelectListener listener = null;
    private List<String> pictureData = null;
    private List<String> scaleData = null;
    /**
     * rightSelected and changeLeftSetting match entries of these lists against the literal strings
     * "开启", "关闭", "单集循环" and "列表循环", so the lists must hold exactly those texts.
     */
    private List<String> headtailData = Constants.headtailList;
    private List<String> orderData = Constants.orderList;
    private List<Integer> ftIns = null;
    private List<Integer> scaleIns = null;

    /**
     * These are compared with indexOf against ftIns and scaleIns; a value missing from its list
     * gives row -1.
     */
    private int currentFt = 0;
    private int currentScale = 1;
    private int playType = 0;
    private List<String> leftlist = null;
    /**
     * Index of the current left category, from 0 to 3. It picks which list the right column shows
     * and how rightSelected reads a right row. The menu listener also writes it.
     */
    int leftPosition = 0;
    private IViewDissmissedListener dismissListener;
    /**
     * Must equal the 10003 that DismissHandler checks, or the auto-hide message is ignored.
     */
    private static final int MSG_DISSMISS_Active = 10003;
    private DismissHandler handler = new DismissHandler(this);

    /**
     * The layout must be inflated before initView, because initView looks up the inflated select
     * view and attaches the menu listener to it.
     */
    public StandardPlaysettingView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        onCreateView();
        initView();
    }

    public StandardPlaysettingView(final Context context) {
        this(context, null);
    }

    public StandardPlaysettingView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setSelectListener(final SettingSelectListener ls) {
        listener = ls;
    }

    private void onCreateView() {
        if(AppConfig.config.useReflectResource){
            LayoutInflater.from(getContext()).inflate(RUtil.getLayoutId("ottplayer_setting_view"), this);
        }else{
            LayoutInflater.from(getContext()).inflate(R.layout.ottplayer_setting_view, this);
        }
    }

    /**
     * True only when this view and its inner select view are both visible.
     */
    public boolean isPlaySettingShow() {
        return (getVisibility() == VISIBLE && channelSelectView != null && channelSelectView.getVisibility() == VISIBLE);
    }

    private void initView() {
        if(AppConfig.config.useReflectResource){
            channelSelectView = (ChannelSelectView) findViewById(RUtil.getId("duaselect_view"));
        }else{
            channelSelectView = (ChannelSelectView) findViewById(R.id.duaselect_view);
        }
        setPlaySetting();
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        // Every key event cancels the pending auto-hide, so the 10-second countdown restarts from
        // the latest key.
        if (null != handler) {
            handler.removeMessages(MSG_DISSMISS_Active);
        }

        // Back and Escape do not re-arm the timer, because they close the view themselves.
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK
                && event.getKeyCode() != KeyEvent.KEYCODE_ESCAPE
                && null != handler) {
            handler.sendEmptyMessageDelayed(MSG_DISSMISS_Active, 10000);
        }

        LogUtils.d("DEBUGS--", "dispatch setting");
        boolean result = true;
        // Back and Escape are consumed on both down and up, with result left true, but only key-up
        // hides the view, so one press hides it once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                || event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                showActive(false);
            }

        } else {
            result = super.dispatchKeyEvent(event);
        }

        return result;
    }

    /**
     * @param active 是否显示
     */
    public void showActive(final boolean active) {
        // setPlayType must have run first so that leftlist is set, and setFtList must have run
        // first because changeLeftSetting(0) reads ftIns. requestFocus lets later keys reach
        // dispatchKeyEvent.
        if (active) {
            setLeftList(leftlist);
            channelSelectView.bindAdaptersOnUi(leftAdapter, rightAdapter);
            channelSelectView.movieFocus(0);
            changeLeftSetting(0);
            channelSelectView.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
            requestFocus();
        } else {
            // Going INVISIBLE fires onVisibilityChanged, which cancels the pending auto-hide
            // message.
            setVisibility(INVISIBLE);
            if (dismissListener != null) {
                dismissListener.onViewDissmissed();
            }
        }
        LogUtils.d("VIEW", "PlaySettingView" + this.getLayoutParams().width + "px");
    }

    public void setLeftList(final List<String> list) {
        leftAdapter = new PlaysettingAdapter(getContext(), list, 13);
    }

    /**
     * @param type 0 为点播，1、2 为直播
     */
    public void setPlayType(final int type) {
        // Type 0 selects vodSettingList and types 1 and 2 select liveSettingList; any other value
        // keeps the previous leftlist.
        playType = type;
        initLeftListWithType();
    }

    /**
     * 设置视频的格式：
     * 设置当前视频格式
     */
    public void setFtList(final List<Integer> ftIns, final int currentFt) {
        this.ftIns = ftIns;
        this.pictureData = SettingPreferenceUtils.getFtStringList(this.ftIns);
        this.currentFt = currentFt;

        // The right column is refreshed only while the format category, row 0, is open; otherwise
        // the new data shows the next time that category is opened.
        if (leftPosition == 0) {
            updateRightAdapter(pictureData);
        }
    }

    /**
     * 设置视频的播放的缩放类型：
     * 设置当前视频的缩放类型
     */
    public void setScaleList(final int scale, final List<Integer> scaleIns) {
        currentScale = scale;
        this.scaleIns = scaleIns;
        scaleData = SettingPreferenceUtils.getScaleList(this.scaleIns);

        // Same rule for the scale category, row 1.
        if (leftPosition == 1) {
            updateRightAdapter(scaleData);
        }
    }

    private void setPlaySetting() {
        channelSelectView.setMenuStatedChangedListener(new StandardPlaysettingMenuListener(this));
    }

    private void updateRightAdapter(final List<String> list) {
        // The first call creates the right adapter and binds both adapters; later calls only swap
        // data into the existing adapter.
        if (rightAdapter == null) {
            rightAdapter = new PlaysettingAdapter(getContext(), list, 12);
            channelSelectView.bindAdaptersOnUi(leftAdapter, rightAdapter);
        } else {
            rightAdapter.setData(list, 12);
        }
    }

    private void initLeftListWithType() {
        switch (playType) {
            case 0: {// 点播设置项
                leftlist = Constants.vodSettingList;
                break;
            }
            case 1:
            case 2: {// 直播设置项
                leftlist = Constants.liveSettingList;
                break;
            }
        }
        setLeftList(leftlist);
    }

    /**
     * Does nothing without a listener. Row 0 reports the format and closes the menu. Rows 1 to 3
     * keep it open, mark the chosen row as checked and push the same list again to refresh it.
     */
    final void rightSelected(final int rightPosition) {
        if (null == listener) {
            return;
        }
        switch (leftPosition) {
            case 0:
                listener.onFtSelected(ftIns.get(rightPosition));
                showActive(false);
                break;
            case 1:
                IPlayer.Scale screen = IPlayer.Scale.SCALE_SCREEN;
                // The stored int is matched against enum ordinals: it becomes FULL_SCREEN if it
                // equals FULL_SCREEN.ordinal(), and any unmatched value falls back to
                // SCALE_SCREEN.
                screen = ((scaleIns.get(rightPosition) == IPlayer.Scale.FULL_SCREEN.ordinal()) ? IPlayer.Scale.FULL_SCREEN
                        : screen);
                screen = ((scaleIns.get(rightPosition) == IPlayer.Scale.SCALE_SCREEN.ordinal()) ? IPlayer.Scale.SCALE_SCREEN
                        : screen);
                listener.onScaleSelected(screen);
                currentScale = scaleIns.get(rightPosition);
                rightAdapter.setCheckPosition(rightPosition);
                updateRightAdapter(scaleData);
                break;
            case 2:

                // The head/tail and order choices are not stored here; changeLeftSetting later
                // takes the checked row from SettingPreferenceUtils.
                listener.isAutoSkip(headtailData.get(rightPosition).equals("开启"));
                rightAdapter.setCheckPosition(rightPosition);
                updateRightAdapter(headtailData);
                break;
            case 3:
                // "单集循环" is reported as order code 2 and any other entry as 1, matching the
                // getOrderReference() == 2 test in changeLeftSetting.
                listener.onOrderSelected(orderData.get(rightPosition)
                        .equals("单集循环") ? 2
                        : 1);
                rightAdapter.setCheckPosition(rightPosition);
                updateRightAdapter(orderData);
                break;
        }
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    public void addDismisslistener(IViewDissmissedListener viewDissmisslistener){
        this.dismissListener = viewDissmisslistener;
    }

    /**
     * Builds [category, row of the current value] and refreshes the right list. For example, with
     * ftIns [2, 4, 8] and currentFt 4, opening category 0 gives [0, 1].
     */
    final void changeLeftSetting(final int leftPosition) {
        this.leftPosition = leftPosition;
        Integer[] positionArray = new Integer[2];
        positionArray[0] = this.leftPosition;
        switch (leftPosition) {
            case 0:
                positionArray[1] = (ftIns.indexOf(currentFt));
                updateRightAdapter(pictureData);
                break;
            case 1:
                positionArray[1] = (scaleIns.indexOf(currentScale));
                updateRightAdapter(scaleData);
                break;
            case 2:
                positionArray[1] = headtailData.indexOf(SettingPreferenceUtils.getSkipReference() ? "开启" : "关闭");
                updateRightAdapter(headtailData);
                break;
            case 3:
                positionArray[1] = orderData.indexOf(SettingPreferenceUtils.getOrderReference() == 2 ? "单集循环" : "列表循环");
                updateRightAdapter(orderData);
                break;
            default:
        }
        // Scrolls without notifying, so the menu listener does not call back into this method; the
        // highlight and check are then set on the adapters directly.
        channelSelectView.ScrollToPositionWithoutNotify(positionArray);
        if (null != leftAdapter) {
            leftAdapter.setSelectPosition(positionArray[0]);
        }
        if (null != rightAdapter) {
            rightAdapter.setSelectPosition(positionArray[1]);
            rightAdapter.setCheckPosition(positionArray[1]);
        }
    }

    @Override
    protected void onVisibilityChanged(final View changedView, final int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (null != handler) {
            // Becoming visible starts the 10-second auto-hide and any other visibility cancels it;
            // together with dispatchKeyEvent this gives an idle timeout.
            if (visibility == View.VISIBLE) {
                handler.sendEmptyMessageDelayed(MSG_DISSMISS_Active, 10000);
            } else {
                handler.removeMessages(MSG_DISSMISS_Active);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != handler) {
            // Only this view's own dismiss message is cleared; the window's handler is shared.
            handler.removeMessages(MSG_DISSMISS_Active);
        }
    }
}
