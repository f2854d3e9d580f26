/*
 * Shows the history page. It reuses a PageView cached under this activity's tag when one exists,
 * and otherwise builds a new HistoryPage. The page is then refreshed on each resume and released
 * on destroy.
 */
package com.tv.wellavex.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import com.tv.wellavex.page.HistoryPage;

import base.activity.BaseActivity;
import base.cache.PageCache;
import base.page.PageView;

public class HistoryActivity extends BaseActivity {
    private String pageTag = "HistoryActivity";
    private HistoryPage historyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageView view = PageCache.get(pageTag);
        if (view != null) {
            // A cached page may still be attached to the layout of an earlier activity, and a view
            // can have only one parent, so it is detached before being set again.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            // Only a HistoryPage is kept in historyView, so any other cached PageView is still
            // shown but gets no refresh or release.
            if (view instanceof HistoryPage) {
                historyView = (HistoryPage) view;
            }
            super.setPageView(view);
        }else{
            historyView = new HistoryPage(this);
            super.setPageView(historyView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // historyView holds the page in use, whether newly built or taken from the cache, so it is
        // refreshed here.
        if (historyView!=null){
            historyView.refresh();
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (historyView!=null){
            historyView.release();
        }
    }
}
