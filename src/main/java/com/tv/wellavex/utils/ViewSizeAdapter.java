package com.tv.wellavex.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import java.util.List;

/** Lays views out on the display from their places on a design screen of the given size. */
public class ViewSizeAdapter {
    private final double scaleX;
    private final double scaleY;

    public ViewSizeAdapter(Context context, double designWidth, double designHeight) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        scaleX = dm.widthPixels / designWidth;
        scaleY = dm.heightPixels / designHeight;
    }

    public void setViewLayout(List<LayoutInformation> infos) {
        for (LayoutInformation info : infos) {
            if (info.view == null) {
                continue;
            }
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    (int) (info.width * scaleX), (int) (info.height * scaleY));
            lp.leftMargin = (int) (info.x * scaleX);
            lp.topMargin = (int) (info.y * scaleY);
            info.view.setLayoutParams(lp);
        }
    }
}
