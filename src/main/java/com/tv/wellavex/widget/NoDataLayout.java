/*
 * Builds the empty-data view: a tip text and a reload button added to a layout the caller
 * supplies, each sized and placed in design units that ScreenScaler scales.
 */
package com.tv.wellavex.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;

import app.autosize.ScreenScaler;

/**
 * @function 空数据层
 */
public class NoDataLayout {
    /**
     * Fills the given layout with a tip and a reload button, placed in design units scaled by
     * ScreenScaler. It returns the layout invisible for the caller to show. -1 is MATCH_PARENT
     * and -2 WRAP_CONTENT.
     */
    public static RelativeLayout buildNoDataLayout(RelativeLayout noDataLayout,
            Context context) {
        // The container fills its parent and has no margins.
        int oneThemeWidth = -1;
        int oneThemeHeight = -1;
        ScreenScaler.setScaledLayout(noDataLayout, oneThemeWidth,
                oneThemeHeight, 0, 0,
                0, 0);
        TextView tip = new TextView(context);
        noDataLayout.addView(tip);

        int tipWidth = -2;
        int tipHeight = -2;
        int tipLeftMargin = 676;
        int tipTopMargin = 474;
        ScreenScaler.setScaledLayout(tip, tipWidth, tipHeight,
                tipLeftMargin, tipTopMargin, 0, 0);
        int textSize = 38;
        ScreenScaler.setScaledTextSize(tip, textSize);
        // #66ffffff is white with alpha 0x66, so the tip is drawn dimmed.
        tip.setTextColor(Color.parseColor("#66ffffff"));
        tip.setText(R.string.no_data_msg);

        Button reloadTip = new Button(context);
        noDataLayout.addView(reloadTip);
        int reloadTipWidth = 242;
        int reloadTipHeight = 110;
        int reloadTipLeftMargin = 839;
        // In design units the button spans x 839 to 1081 and y 560 to 670, below the tip, whose
        // top is at 474.
        int reloadTipTopMargin = 560;
        ScreenScaler.setScaledLayout(reloadTip, reloadTipWidth,
                reloadTipHeight, reloadTipLeftMargin, reloadTipTopMargin, 0, 0);
        // The background is a drawable resource, so how the button looks when focused or pressed
        // depends on that resource.
        reloadTip.setBackgroundResource(R.drawable.sel_videos_menu);
        int reloadTipTextSize = 38;
        ScreenScaler.setScaledTextSize(reloadTip, reloadTipTextSize);
        int paddingTop = 1;
        ScreenScaler.setScaledPadding(reloadTip, 0, paddingTop, 0, 0);
        reloadTip.setTextColor(Color.parseColor("#ffffff"));
        reloadTip.setText(R.string.no_data_try);
        // The layout is hidden here, and no click listener is set on the reload button.
        noDataLayout.setVisibility(View.INVISIBLE);
        return noDataLayout;
    }
}
