/*
 * Creates the video selection panel for a numeric type. It inflates the layout, fixes the panel's
 * width, adds it to the given parent, scales it and gives it focus. Each type picks its own layout
 * and width before scaling, and types other than the four named ones fall through to the three-row
 * layout. The returned view is already attached, so callers must not add it again.
 */
package com.ixraren.ottplayer.ui.list.viewobj;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixraren.ottplayer.R;
import com.ixraren.ottplayer.app.AppConfig;
import com.ixraren.ottplayer.util.RUtil;
import com.ixraren.ottplayer.util.SizeUtil;
import com.ixraren.ottplayer.widget.videoselect.BaseVideoSelectView;
import com.ixraren.ottplayer.widget.videoselect.DoubleSelectView;
import com.ixraren.ottplayer.widget.videoselect.TriSelectView;

/**
 * 创建视频选择栏
 */

public class VideoSelectFactory  {

    /**
     * Panel types passed to createView; any other value, including TRIVAL, selects the three-row
     * panel.
     */
    public static final int SINGLE = 1;  //单行
    public static final int DUAL = 2;    //双行
    public static final int TRIVAL = 3;   //三行
    public static final int SINGLE_FOR_TV = 4;
    public static final int DUAL_FOR_CARSOUL = 5;

    /**
     * Casts each inflated root to BaseVideoSelectView, so every layout's root must be of that type
     * or the cast throws; parent must be non-null.
     */
    public static BaseVideoSelectView createView(int type, Context context, ViewGroup parent) {
        BaseVideoSelectView view = null;

        if (SINGLE == type) {
            if(AppConfig.config.useReflectResource){
                view = (BaseVideoSelectView) LayoutInflater.from(context).inflate(RUtil.getLayoutId("ottplayer_single_select_view"), null);
            }else{
                view = (BaseVideoSelectView) LayoutInflater.from(context).inflate(R.layout.ottplayer_single_select_view, null);
            }

            // Width 700 before scaling; height -1 is MATCH_PARENT.
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(700, -1);
            view.requestFocus();
            view.setLayoutParams(param);
        } else if (SINGLE_FOR_TV == type) {
            if(AppConfig.config.useReflectResource){
                view = (BaseVideoSelectView) LayoutInflater.from(context).inflate(RUtil.getLayoutId("ottplayer_single_select_view"), null);
            }else{
                view = (BaseVideoSelectView) LayoutInflater.from(context).inflate(R.layout.ottplayer_single_select_view, null);
            }

            // Same layout as SINGLE, but narrower at 570.
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(570, -1);
            view.requestFocus();
            view.setLayoutParams(param);
        } else if (DUAL == type) {
            if(AppConfig.config.useReflectResource){
                view = (BaseVideoSelectView) LayoutInflater.from(context).inflate(RUtil.getLayoutId("ottplayer_doub_select_view"), null);
                // The dual and three-row panels aim the early focus request at an inner child
                // rather than at the root.
                DoubleSelectView mDoubleSelectView = (DoubleSelectView) view.findViewById(RUtil.getId("dual_select"));
                mDoubleSelectView.requestFocus();
            }else{
                view = (BaseVideoSelectView) LayoutInflater.from(context).inflate(R.layout.ottplayer_doub_select_view, null);

                DoubleSelectView mDoubleSelectView = (DoubleSelectView) view.findViewById(R.id.dual_select);
                mDoubleSelectView.requestFocus();
            }
            // Width 830 before scaling, with full height.
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(830, -1);
            view.setLayoutParams(param);
        } else if (DUAL_FOR_CARSOUL == type) {
            if (AppConfig.config.useReflectResource) {
                view = (BaseVideoSelectView) LayoutInflater.from(context).inflate(RUtil.getLayoutId("ottplayer_channle_select_view"), null);
            } else {
                view = (BaseVideoSelectView) LayoutInflater.from(context).inflate(R.layout.ottplayer_channle_select_view, null);
            }
            // Width 860 before scaling, using its own channel layout.
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(860, -1);
            view.requestFocus();
            view.setLayoutParams(param);
        } else {
            if(AppConfig.config.useReflectResource){
                view = (BaseVideoSelectView) LayoutInflater.from(context).inflate(RUtil.getLayoutId("ottplayer_trial_select_view"), null);

                TriSelectView triSelectView = (TriSelectView) view.findViewById(RUtil.getId("tri_select_view"));
                triSelectView.requestFocus();
            }else{
                view = (BaseVideoSelectView) LayoutInflater.from(context).inflate(R.layout.ottplayer_trial_select_view, null);

                TriSelectView triSelectView = (TriSelectView) view.findViewById(R.id.tri_select_view);
                triSelectView.requestFocus();
            }

            // Width 1135 before scaling, the widest panel.
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(1135, -1);
            view.setLayoutParams(param);
        }

        // The panel is attached here, and the layout params set above go with it into parent.
        parent.addView(view);
        SizeUtil.resetViewWithScale(view, SizeUtil.screenWidthScale);
        final BaseVideoSelectView finalView = view;
        // The earlier focus requests ran before the view was attached; posting repeats the request
        // on the parent's message queue, after createView returns and the view is in the
        // hierarchy.
        parent.post(new Runnable() {
            @Override
            public void run() {
                finalView.requestFocus();
            }
        });


        return view;
    }
}
