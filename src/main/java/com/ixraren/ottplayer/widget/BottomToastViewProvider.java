/*
 * Lazily creates one shared holder that inflates four toast views once and hands the same
 * instances to every caller. The setters replace a cached view for all later getters.
 */
package com.ixraren.ottplayer.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ixraren.ottplayer.R;

public class BottomToastViewProvider {
    /**
     * Static, so the holder and its inflated views live as long as the process.
     */
    private static BottomToastViewProvider mBottomToastViewProvider;
    private Context mContext;
    private View historyToast;
    private View bufferToast;
    private View keyToast;
    private View switchToast;


    /**
     * Only the first call's view matters: its application context inflates all the toasts, and later
     * arguments are ignored.
     */
    public static BottomToastViewProvider getInstance(View view){
        if(mBottomToastViewProvider == null){
            mBottomToastViewProvider = new BottomToastViewProvider(view);
        }
        return mBottomToastViewProvider;
    }
    private BottomToastViewProvider(View view) {
        // The application context stops this static instance from keeping the passed view's
        // activity alive.
        mContext = view.getContext().getApplicationContext();
        initToastView();

    }

    private void initToastView() {
        // Inflated with a null parent, so the XML root's layout parameters are not applied until
        // the view is added to a container.
        historyToast = LayoutInflater.from(mContext).inflate(R.layout.ottplayer_toast_lastplay, null);
        bufferToast = LayoutInflater.from(mContext).inflate(R.layout.ottplayer_toast_stucking, null);
        keyToast = LayoutInflater.from(mContext).inflate(R.layout.ottplayer_key_toast_view, null);
        switchToast = LayoutInflater.from(mContext).inflate(R.layout.ottplayer_toast_switch_quality, null);
    }

    public View getHistoryToast() {
        return historyToast;
    }

    public void setHistoryToast(View view) {
        historyToast = view;
    }

    public View getBufferToast() {
        return bufferToast;
    }

    public void setBufferToast(View view) {
        bufferToast = view;
    }

    public View getKeyToast() {
        return keyToast;
    }


    public void setKeyToast(View view) {
        keyToast = view;
    }

    public View getSwitchToast() {
        return switchToast;
    }


    public void setSwitchToast(View view) {
        switchToast = view;
    }

}
