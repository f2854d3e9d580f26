/*
 * Hides a StandardPlaysettingView when a message with what 10003 arrives, and only if the view
 * still exists and is visible; it holds the view weakly, so a pending message does not keep it
 * alive.
 */
package com.ixraren.ottplayer.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

class DismissHandler extends Handler {
    private  WeakReference<StandardPlaysettingView>selfview;

    public DismissHandler(StandardPlaysettingView view){
        this.selfview = new WeakReference<StandardPlaysettingView>(view);
    }

    @Override
    public void handleMessage( Message msg) {
        if(selfview!=null&&selfview.get()!=null&&msg.what == 10003&&selfview.get().getVisibility()==View.VISIBLE){
            selfview.get().showActive(false);
        }
    }
}
