package player.core;

import android.view.Surface;

/**
 * 使用Surface渲染的播放器
 */
public interface SurfacePlayer extends PlayerApi {

    /**
     * 设置Surface
     *
     * @param surface surface
     */
    void setSurface(Surface surface);

    /**
     * 设置Surface尺寸
     *
     * @param width  width
     * @param height height
     */
    void setSize(int width, int height);
}
