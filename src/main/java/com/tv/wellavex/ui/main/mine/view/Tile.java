/*
 * Base image view for the tiles on the mine page: it holds a grid position and image index and
 * sets an anti-alias and bitmap-filter draw filter. Its onDraw does not call super, so subclasses
 * draw their own content, and setData, getPn and getUrl are empty defaults.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import androidx.appcompat.widget.AppCompatImageView;

import org.json.JSONObject;

public class Tile extends AppCompatImageView {
    public final PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public int[] pos;
    public int imageIndex;

    public int getImageIndex() {
        return imageIndex;
    }

    public int[] getPos() {
        return pos;
    }

    public Tile(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);
    }

    public void setData(JSONObject data) {
    }

    public String getPn() {
        return "";
    }

    public String getUrl() {
        return null;
    }

    public void setImageIndex(int imageIndex) {
        this.imageIndex = imageIndex;
    }

    public void setPos(int[] pos) {
        this.pos = pos;
    }
}
