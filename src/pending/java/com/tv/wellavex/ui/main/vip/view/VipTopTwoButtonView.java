/*
 * Wires two VIP category buttons as the layout adds them. Each opens VideosActivity with fixed
 * extras and records a statistics event, by click or by center/Enter key-down. Each button's
 * v_focus child is stored as its tag and shown only while the button is focused. Up from the movie
 * button is handed to a FocusOutListener, up from the teleplay button moves focus to the movie
 * button, and left is passed to FocusUtil. The buttons must be children with ids movie and
 * teleplay for any of this to be set up.
 */
package com.tv.wellavex.ui.main.vip.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.video.classify.VideosActivity;

import unnamed.FocusUtil;
import unnamed.StatisticsManager;

/**
 * V家顶部两个按钮，同时处理焦点的操作
 */
public class VipTopTwoButtonView extends RelativeLayout implements View.OnFocusChangeListener, View.OnKeyListener {
    /**
     * Null until a child with id movie is added; the up-key checks compare focus against it.
     */
    private VipCommonView movieButton;
    private FocusOutListener focusOutListener;


    public VipTopTwoButtonView(Context context) {
        super(context);
    }

    public VipTopTwoButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipTopTwoButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnFocusOutListener(FocusOutListener listener) {
        this.focusOutListener = listener;
    }

    /**
     * Runs for each child added, including children inflated from XML; children with other ids are
     * left unwired.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        switch (child.getId()) {
            case R.id.movie:
                movieButton = (VipCommonView) child;
                // The focus indicator is kept as the tag so onFocusChange can toggle it without a
                // lookup.
                movieButton.setTag(movieButton.findViewById(R.id.v_focus));
                movieButton.setOnClickListener(v -> {
                    StatisticsManager.getInstance().onEvent("vip-dianying");
                    // The same extras are built in onKey, so a click and a key press open the same
                    // screen.
                    Intent intent = new Intent(getContext(), VideosActivity.class);
                    intent.putExtra("topId", "1969");
                    intent.putExtra("catName", "电影");
                    intent.putExtra("vodid", "");
                    intent.putExtra("isAutoLocationLeftnav", true);
                    intent.putExtra("playerPayType", "vip");
                    getContext().startActivity(intent);
                });
                movieButton.setOnKeyListener(this);
                // Passing this as the listener routes the button's focus changes to onFocusChange.
                movieButton.setSelfFocusListener(1.1f, this);
                break;
            case R.id.teleplay:
                VipCommonView teleplay = (VipCommonView) child;
                teleplay.setTag(teleplay.findViewById(R.id.v_focus));
                teleplay.setOnClickListener(v -> {
                    StatisticsManager.getInstance().onEvent("vip-dianshiju");
                    Intent intent = new Intent(getContext(), VideosActivity.class);
                    intent.putExtra("topId", "1970");
                    intent.putExtra("catName", "电视剧");
                    intent.putExtra("vodid", "");
                    intent.putExtra("isAutoLocationLeftnav", true);
                    intent.putExtra("playerPayType", "vip");
                    getContext().startActivity(intent);
                });
                teleplay.setOnKeyListener(this);
                teleplay.setSelfFocusListener(1.1f, this);

                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Relies on the tag set in onViewAdded, so only the two wired buttons should use this
        // listener.
        View focus = (View) v.getTag();
        focus.setVisibility(hasFocus ? VISIBLE : GONE);

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Runs before the children's key listeners. Up on the movie button is consumed here only
        // when a listener is set; otherwise it goes through normal dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && getFocusedChild() == movieButton && focusOutListener != null) {
            focusOutListener.onFocusOut();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // 23 is KEYCODE_DPAD_CENTER and 66 is KEYCODE_ENTER; they launch the same screens as a
            // click. The key is consumed after launching.
            if (keyCode == 23 || keyCode == 66) {
                switch (v.getId()) {
                    case R.id.movie:
                        StatisticsManager.getInstance().onEvent("vip-dianying");
                        Intent intent = new Intent(getContext(), VideosActivity.class);
                        intent.putExtra("topId", "1969");
                        intent.putExtra("catName", "电影");
                        intent.putExtra("vodid", "");
                        intent.putExtra("isAutoLocationLeftnav", true);
                        intent.putExtra("playerPayType", "vip");
                        getContext().startActivity(intent);
                        break;
                    case R.id.teleplay:
                        StatisticsManager.getInstance().onEvent("vip-dianshiju");
                        Intent intent2 = new Intent(getContext(), VideosActivity.class);
                        intent2.putExtra("topId", "1970");
                        intent2.putExtra("catName", "电视剧");
                        intent2.putExtra("vodid", "");
                        intent2.putExtra("isAutoLocationLeftnav", true);
                        intent2.putExtra("playerPayType", "vip");
                        getContext().startActivity(intent2);
                        break;
                }
                return true;
            } else if (keyCode == 21) {
                // 21 is KEYCODE_DPAD_LEFT; FocusUtil's result decides whether the key is consumed.
                return FocusUtil.handleLeftKey(v);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // Up from the teleplay button moves focus to the movie button. If that button was
                // never added, the key is not consumed.
                if (v.getId() == R.id.teleplay) {
                    if (movieButton != null) {
                        movieButton.requestFocus();
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Told when up is pressed on the movie button, in place of the default focus search.
     */
    public interface FocusOutListener {
        void onFocusOut();
    }
}
