/*
 * Full-size overlay that darkens everything except a given rectangle, leaving that area clear so
 * content behind it shows through.
 */
package com.tv.wellavex.common.dialog.download.withvideo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.View;

public class AppDownSurfaceBackView extends View {

    public final Rect holeRect;


    public AppDownSurfaceBackView(Context context, Rect holeRect) {
        super(context);
        this.holeRect = holeRect;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // The first clip bounds drawing to this view. The difference clip then removes holeRect,
        // whose coordinates are in this view's space.
        canvas.clipRect(0, 0, getRight(), getBottom());
        //排除holeRect区域，只给其余部分填充半透明黑色
        canvas.clipRect(holeRect, Region.Op.DIFFERENCE);
        canvas.drawColor(Color.parseColor("#d9000000"));
        canvas.restore();
    }
}
