/*
 * A footer bar with two pill-shaped buttons, back and search. initView inflates the layout, adds
 * the icons and rounded backgrounds, and registers this object as the focus, click and key
 * listener of both buttons. Focus swaps a button's background between a gradient pill and a flat
 * rounded pill. Clicking back injects a system Back key press; clicking search records a stats
 * event and opens search with an empty query. The key handler shakes a button on Down, and on Left
 * at the back button or Right at the search button, consuming the last two so focus stays inside
 * the footer.
 */
package com.tv.wellavex.ui.main.common.view;

import android.app.Instrumentation;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.dalsaria.gonzalez.layout.GonFrameLayout;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.GonTextViewRemovePadding;
import com.tv.wellavex.ui.search.newsearch.NewSearchActivity;

import app.focus.ViewAnimations;
import app.util.DrawableFactory;
import app.util.ResourceUtil;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;
import app.util.view.BackgroundUtil;

public class MainCommonFooter extends GonFrameLayout implements View.OnFocusChangeListener, View.OnClickListener, View.OnKeyListener {

    public GonTextViewRemovePadding backView;
    public GonTextViewRemovePadding searchView;

    public MainCommonFooter(Context context) {
        super(context);
        initView();
    }

    public MainCommonFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MainCommonFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The two-argument inflate attaches the layout to this view, so the buttons are found
        // through this.findViewById.
        LayoutInflater.from(getContext()).inflate(R.layout.ksview_main_common_footer, this);
        backView = findViewById(R.id.ksview_main_footer_back);
        searchView = findViewById(R.id.ksview_main_footer_search);

        // Both buttons get the same icon placement and left padding, so they stay visually
        // aligned.
        backView.setGonDrawableLeft(ResourceUtil.getDrawableSafe(R.drawable.ksicon_mainfooter_keyback), 10, 48, 48);
        backView.setGonPaddingLeft(32);

        searchView.setGonDrawableLeft(ResourceUtil.getDrawableSafe(R.drawable.ksicon_mainfooter_keysearch), 10, 48, 48);
        searchView.setGonPaddingLeft(32);

        // This unfocused background must match the one onFocusChange sets when focus leaves, so a
        // button returns to its starting look.
        BackgroundUtil.setBackground(backView, DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.ks_main_bottom_bg), ScreenScaler.scaleWidth(38)));
        BackgroundUtil.setBackground(searchView, DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.ks_main_bottom_bg), ScreenScaler.scaleWidth(38)));

        backView.setOnFocusChangeListener(this);
        searchView.setOnFocusChangeListener(this);

        backView.setOnClickListener(this);
        searchView.setOnClickListener(this);

        backView.setOnKeyListener(this);
        searchView.setOnKeyListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == backView) {
            // Instrumentation's synchronous key injection throws when called on the main thread,
            // so it runs on its own thread; any failure, such as missing permission to inject
            // events, is only printed.
            new Thread() {
                @Override
                public void run() {
                    try {
                        Instrumentation inst = new Instrumentation();
                        inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } else if (v == searchView) {
            StatsTracker.getInstance().trackEvent("click_search");
            // An empty string opens search with no preset query.
            NewSearchActivity.startSearch(getContext(), "");
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // When focused, the button gets a gradient with the same corner radius as its
            // unfocused background, so only the fill changes.
            BackgroundUtil.setBackground(v, DrawableFactory.createGradientDrawable(ScreenScaler.scaleWidth(38), GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFFF19F02, 0xFFFE7A00}));
        } else {
            BackgroundUtil.setBackground(v, DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.ks_main_bottom_bg), ScreenScaler.scaleWidth(38)));
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Down only shakes the button and is not consumed, so focus search still runs for it.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                ViewAnimations.shakeVertically(v);
            }
            // Left at the back button and Right at the search button are consumed, so focus cannot
            // leave past the footer's outer edges.
            if (v == backView && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                ViewAnimations.shakeHorizontally(v);
                return true;
            }
            if (v == searchView && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                ViewAnimations.shakeHorizontally(v);
                return true;
            }
        }
        return false;
    }
}
