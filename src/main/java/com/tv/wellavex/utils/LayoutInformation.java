package com.tv.wellavex.utils;

import android.view.View;

/**
 * Where a view goes on the design screen: its size and left/top position, and the kind of
 * parent layout (R, a RelativeLayout) that takes those as margins.
 */
public class LayoutInformation {
    public static final int R = 0;

    final View view;
    final double width;
    final double height;
    final double x;
    final double y;
    final int parentType;

    public LayoutInformation(View view, double width, double height, double x, double y, int parentType) {
        this.view = view;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
        this.parentType = parentType;
    }
}
