/*
 * Gives ViewPager pages a cover-flow look from their position relative to the centre. Each of
 * three independent effects runs only when its own field is non-zero: a horizontal shift capped at
 * horizontalOffset, a scale that shrinks with distance down to 0.3, and a vertical shift. The
 * vertical shift is linear in position, plus an extra offset of at most 50 pixels. The fields are
 * public and read on every transformPage call, so changing them changes the next frame.
 */
package com.tv.wellavex.ui.cinema.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import unnamed.ViewPropertyUtil;

public class CoverTransformer implements ViewPager.PageTransformer {
    /**
     * 左右page间的水平偏移
     */
    public float horizontalOffset;
    /**
     * 左右page的缩放比率
     */
    public float scaleRate;
    /**
     * 左右page间的垂直错开程度
     */
    public float verticalRate;
    /**
     * 左右page垂直相错位移的偏移比率, 偏移量最大为50
     */
    public float verticalOffsetRate;

    /**
     * 指定左右page的缩放、垂直错开、水平位移效果
     * 不需要的效果请传0
     *
     * @param scaleRate              左右item的缩放比率
     * @param verticalRate           左右item的垂直错位，为0则没有偏移
     * @param verticalOffsetMaxValue 错位偏移的比率
     * @param horizontalOffsetRate   左右item的水平偏移
     */
    public CoverTransformer(float scaleRate, float verticalRate, float verticalOffsetMaxValue, float horizontalOffsetRate) {
        this.scaleRate = scaleRate;
        this.verticalRate = verticalRate;
        this.verticalOffsetRate = verticalOffsetMaxValue;
        // Despite the parameter name, this value is used as an absolute cap in pixels, not as a
        // ratio.
        this.horizontalOffset = horizontalOffsetRate;
    }

    public final float clamp(float value, float min, float max) {
        return Math.min(max, Math.max(min, value));
    }

    @Override
    public void transformPage(View view, float position) {
        if (horizontalOffset != 0) {
            // Grows with distance from the centre but never exceeds horizontalOffset; with 100 and
            // position -1.5, 150 is capped to 100, and the left page moves +100 toward the centre.
            float offset = Math.abs(horizontalOffset * position);
            offset = Math.min(horizontalOffset, offset);
            ViewPropertyUtil.setTranslationX(view, position < 0 ? offset : -offset);
        }
        if (scaleRate != 0) {
            // With scaleRate 0.2, position 1 gives 0.8, while position 5 gives 0, which is raised
            // to the 0.3 floor.
            float scaleValue = clamp(1f - Math.abs(scaleRate * position), 0.3f, 1.0f);
            ViewPropertyUtil.setScaleX(view, scaleValue);
            ViewPropertyUtil.setScaleY(view, scaleValue);
        }
        if (verticalRate != 0) {
            float value = position * verticalRate;
            if (verticalOffsetRate != 0) {
                float verticalOffsetValue = Math.abs(verticalOffsetRate * position);
                verticalOffsetValue = clamp(verticalOffsetValue, 0, 50);  //控制最高高度差为50px.
                // With verticalRate 20 and verticalOffsetRate 30, position 1 gives 20 + 30 = 50;
                // position -2 gives -40 - 50 = -90, because 60 is clamped to 50.
                value += position > 0 ? verticalOffsetValue : -verticalOffsetValue;
            }
            ViewPropertyUtil.setTranslationY(view, value);
        }
    }
}
