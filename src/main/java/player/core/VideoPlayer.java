/*
 * Player contract that adds view attachment, stop and a decode-type support check to the playback
 * API and configuration interfaces.
 */
package player.core;

import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;

public interface VideoPlayer extends PlayerApi, PlayerConfig {
    void stop();

    void setView(View component);

    void setTextureView(TextureView textureView);

    void setSurfaceHolder(SurfaceHolder surfaceHolder);

    /**
     * 解码类型是否支持
     *
     * @param type 解码类型
     * @return true=支持
     * false=不支持
     */
    boolean isDecodeTypeSupported(int type);
}
