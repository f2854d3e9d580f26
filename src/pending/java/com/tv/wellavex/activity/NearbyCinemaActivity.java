/*
 * Shows the nearby-cinema page. It reuses a PageView cached under this activity's tag, detaching
 * it from any old parent first, or else builds a new NearbyCinemaPage. On key-down, Menu and Back
 * are forwarded to the page.
 */
package com.tv.wellavex.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.tv.wellavex.page.NearbyCinemaPage;

import base.activity.BaseActivity;
import base.cache.PageCache;
import base.page.PageView;

public class NearbyCinemaActivity extends BaseActivity {

    private String pageTag = "NearbyCinemaActivity";

    private boolean isMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PageView view = PageCache.get(pageTag);
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            super.setPageView(view);
        } else {
            NearbyCinemaPage find = new NearbyCinemaPage(this);
            // isMobile is read from the intent only when a new page is built. With a cached page
            // it stays false.
            if (getIntent() != null) {
                isMobile = getIntent().getBooleanExtra("isMobile", false);
            }
            super.setPageView(find);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Menu goes to the page's onMenuKey, and Back goes to its onBackKey.
            if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                ((NearbyCinemaPage) getPageView()).onMenuKey();
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                ((NearbyCinemaPage) getPageView()).onBackKey();
            }
        }
        // The event still reaches super.onKeyDown after it is forwarded, for both Menu and Back.
        return super.onKeyDown(keyCode, event);
    }
}
