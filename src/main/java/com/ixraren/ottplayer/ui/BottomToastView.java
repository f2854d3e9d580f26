/*
 * Frame that shows one of four playback hints at a time: key help, buffering, quality switch and
 * last watched. Each hint view is inflated once at construction. showToast and removeToast then
 * swap it in and out as this frame's child, using the type constants 0 to 3. setKeyinfo,
 * setHistoryToastData and the switch setters fill in text and visibility. The is...Show methods
 * count a hint as shown only while both this frame and that hint have parents.
 */
package com.ixraren.ottplayer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.ottplayer.R;
import com.ixraren.ottplayer.util.SettingPreferenceUtils;

/**
 * 提示预览的view
 */

public class BottomToastView extends FrameLayout {

    public View switchToast;
    public View historyToast;
    public View bufferToast;
    public View keyToast;
    public TextView okInfo;
    public TextView okText;
    public ImageView leftRightImg;
    public TextView leftRightInfo;
    public ImageView downImg;
    public TextView downInfo;
    public TextView lastWatchTX;
    public TextView switchStartTv, switchEndTv;

    public BottomToastView(Context context) {
        this(context, null);
    }

    public BottomToastView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomToastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initView();
    }

    private void initView() {

        // 视频播放中的各类toast view
        historyToast = LayoutInflater.from(getContext()).inflate(R.layout.ottplayer_toast_lastplay, null);
        // Each hint is inflated with a null root, so the layout_ attributes of its root are
        // dropped. addView(View) then gives it FrameLayout's default params, and it fills this
        // frame.
        bufferToast = LayoutInflater.from(getContext()).inflate(R.layout.ottplayer_toast_stucking, null);
        keyToast = LayoutInflater.from(getContext()).inflate(R.layout.ottplayer_key_toast_view, null);
        switchToast = LayoutInflater.from(getContext()).inflate(R.layout.ottplayer_toast_switch_quality, null);

        lastWatchTX = (TextView) historyToast.findViewById(R.id.player_lastwatch);

        // All key-hint fields are found inside keyToast, so setKeyinfo changes only that view,
        // whatever type it is given.
        okInfo = (TextView) keyToast.findViewById(R.id.ok_text_info);
        okText = (TextView) keyToast.findViewById(R.id.ok_text);
        leftRightImg = (ImageView) keyToast.findViewById(R.id.left_right_img);
        leftRightInfo = (TextView) keyToast.findViewById(R.id.left_right_info);
        downImg = (ImageView) keyToast.findViewById(R.id.down_img);
        downInfo = (TextView) keyToast.findViewById(R.id.down_info);

        switchStartTv = (TextView) switchToast.findViewById(R.id.tv_switch_quality_start);
        switchEndTv = (TextView) switchToast.findViewById(R.id.tv_switch_quality_end);

    }

    /**
     * Type constants shared by showToast, removeToast and setKeyinfo.
     */
    public static final int KEYRYTOAST = 0;
    public static final int BUFFERTOAST = 1;
    public static final int SWITCHTOAST = 2;
    public static final int HISTORYTOAST = 3;

    /**
     * Clears every child first, so showing a hint also removes any other hint or view added to
     * this frame. An unknown type leaves the frame empty. HISTORYTOAST falls through to the empty
     * default, which has no further effect.
     */
    public void showToast(int type) {
        removeAllViews();
        switch (type) {
            case KEYRYTOAST:
                removeAllViews();
                addView(keyToast);
                break;
            case BUFFERTOAST:
                removeAllViews();
                addView(bufferToast);
                break;
            case SWITCHTOAST:
                removeAllViews();
                addView(switchToast);
                break;
            case HISTORYTOAST:
                removeAllViews();
                addView(historyToast);
            default:
                break;
        }
    }

    /**
     * Removes only the view of the given type. If that hint is not a child, removeView does
     * nothing.
     */
    public void removeToast(int type) {
        switch (type) {
            case KEYRYTOAST:
                removeView(keyToast);
                break;
            case BUFFERTOAST:
                removeView(bufferToast);
                break;
            case SWITCHTOAST:
                removeView(switchToast);
                break;
            case HISTORYTOAST:
                removeView(historyToast);
            default:
                break;
        }
    }

    /**
     * key值提示toast的value设置
     * 
     * @param type
     * @param value
     */
    public void setKeyinfo(int type, String value) {
        // KEYRYTOAST shows the OK and left-right rows, and shows the down row unless value is "3".
        // BUFFERTOAST reuses the same key-hint rows with other texts and hides the left-right row.
        // SWITCHTOAST hides all six views. Texts and visibilities stay as set until the next call.
        switch (type) {
            case KEYRYTOAST:
                okInfo.setVisibility(View.VISIBLE);
                okText.setVisibility(View.VISIBLE);
                okInfo.setText("暂停/播放");
                leftRightImg.setVisibility(View.VISIBLE);
                leftRightInfo.setVisibility(View.VISIBLE);
                if ("3".equals(value)) {
                    downInfo.setVisibility(View.GONE);
                    downImg.setVisibility(View.GONE);
                } else {
                    downInfo.setVisibility(View.VISIBLE);
                    downImg.setVisibility(View.VISIBLE);
                    downInfo.setText("选集");
                }
                break;
            case BUFFERTOAST:
                okInfo.setVisibility(View.VISIBLE);
                okText.setVisibility(View.VISIBLE);
                leftRightImg.setVisibility(View.GONE);
                leftRightInfo.setVisibility(View.GONE);
                downInfo.setVisibility(View.VISIBLE);
                downImg.setVisibility(View.VISIBLE);
                okInfo.setText("节目列表");
                downInfo.setText("切换节目");
                break;
            case SWITCHTOAST:
                okInfo.setVisibility(View.GONE);
                okText.setVisibility(View.GONE);
                leftRightImg.setVisibility(View.GONE);
                leftRightInfo.setVisibility(View.GONE);
                downInfo.setVisibility(View.GONE);
                downImg.setVisibility(View.GONE);
            default:
                break;
        }
    }

    public void setHistoryToastData(String time) {
        lastWatchTX.setText(time);
    }

    public void setSwitchStartToast() {
        switchStartTv.setVisibility(View.VISIBLE);
        switchEndTv.setVisibility(View.GONE);
    }

    /**
     * Hides the start line and shows the end line. The end line holds the text from
     * SettingPreferenceUtils.getFormatResolutionString inside a fixed sentence.
     */
    public void setwSwitchEndToast(int resolution) {
        switchStartTv.setVisibility(View.GONE);
        switchEndTv.setVisibility(View.VISIBLE);
        switchEndTv.setText("已切换至" + SettingPreferenceUtils.getFormatResolutionString(resolution) + "模式");
    }

    public boolean isLastWatchTimeToastViewShow() {
        // After showToast the hint's parent is this frame, so this also requires this frame itself
        // to be attached.
        if (getParent() != null && historyToast.getParent() != null) {
            return true;
        }
        return false;
    }

    public boolean isSwitchToastShow() {
        if (getParent() != null && switchToast.getParent() != null) {
            return true;
        }
        return false;
    }

    public boolean isBufferToastShow() {
        if (getParent() != null && bufferToast.getParent() != null) {
            return true;
        }
        return false;
    }

    public void dissattch(final ViewGroup parent) {
        if (parent != null) {

            // Detaches this whole frame, with whatever hint it holds, from the given parent. A
            // null parent is ignored.
            parent.removeView(this);

        }
    }
}
