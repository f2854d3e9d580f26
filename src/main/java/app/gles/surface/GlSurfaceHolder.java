package app.gles.surface;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.dalsaria.util.opengl.ProgramManager;

import player.core.Releasable;
import app.gles.surface.filter.FilterRenderer;
import app.gles.surface.filter.FilterRendererFactory;
import app.glutil.coords.TextureData;
import app.glutil.coords.VertexData;
import app.log.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * SurfaceHolder whose Surface is backed by a SurfaceTexture that is drawn through a GLSurfaceView.
 */
public class GlSurfaceHolder implements SurfaceHolder, SurfaceHolder.Callback, Releasable {

    /**
     * Volatile because switchRenderer writes it on the caller's thread while FrameRenderer reads
     * it on the GL thread.
     */
    public volatile FilterRenderer renderer;
    public final GLSurfaceView glSurfaceView;
    public final Logger logger;
    public final List<SurfaceHolder.Callback> callbacks = new ArrayList<>();
    /**
     * Bound to the main looper, so every dispatch method delivers its callbacks on the main
     * thread, whichever thread it is called from.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public SurfaceTexture surfaceTexture;
    public Surface surface;

    /**
     * -1 means no texture is allocated. onSurfaceCreated sets it, and releaseGl deletes the
     * texture and puts back -1.
     */
    public int textureId = -1;
    public ProgramManager programManager;
    /**
     * Set to identity in onSurfaceCreated and passed as the transform to the OES program's draw.
     */
    public final float[] matrix = new float[16];
    public final FloatBuffer vertexBuffer, texCoordBuffer;

    public GlSurfaceHolder(GLSurfaceView glSurfaceView, Logger logger) {
        this.glSurfaceView = glSurfaceView;
        // GLSurfaceView only accepts the client version before setRenderer; called afterwards it
        // throws.
        this.glSurfaceView.setEGLContextClientVersion(2);
        this.glSurfaceView.getHolder().addCallback(this);
        this.glSurfaceView.setRenderer(new FrameRenderer());
        // Must follow setRenderer. Frames are drawn only when onFrameAvailable calls
        // requestRender, not continuously.
        this.glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        this.logger = logger;
        // 4 bytes per float in a direct native-order buffer, as GL needs; for example 8
        // coordinates take 32 bytes.
        vertexBuffer = ByteBuffer.allocateDirect(VertexData.VERTEX_COORDS.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Rewind after the put so GL reads from the first coordinate.
        vertexBuffer.put(VertexData.VERTEX_COORDS).position(0);
        texCoordBuffer = ByteBuffer.allocateDirect(TextureData.TEXTURE_COORDS.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        texCoordBuffer.put(TextureData.TEXTURE_COORDS).position(0);
    }

    public FilterRenderer getRenderer() {
        return renderer;
    }

    /**
     * Adds a {@link SurfaceHolder.Callback} to be notified about creation, format, and size changes of the
     * {@link Surface} of this holder.
     *
     * @param callback The {@link SurfaceHolder.Callback} to add.
     */
    @Override
    public void addCallback(SurfaceHolder.Callback callback) {
        synchronized (callbacks) {
            callbacks.add(callback);
        }
    }

    /**
     * Returns the Surface backed by the SurfaceTexture, creating it on first use.
     *
     * @return The Surface, or null if the SurfaceTexture has not been created yet.
     */
    @Override
    public Surface getSurface() {
        // surfaceTexture is created on the GL thread in onSurfaceCreated, so callers before that
        // get null.
        if (surfaceTexture == null) {
            if (logger != null) {
                logger.error("GLESHelper", "surfaceTexture is not ready");
            }
            return null;
        }

        // Made once per SurfaceTexture and reused; releaseGl nulls it, so the next SurfaceTexture
        // gets a new Surface.
        if (surface == null) {
            surface = new Surface(surfaceTexture);
        }

        return surface;
    }

    /**
     * Retrieve the current size of the Surface.
     *
     * @return Rect The current size of the Surface.
     */
    @Override
    public Rect getSurfaceFrame() {
        return glSurfaceView.getHolder().getSurfaceFrame();
    }

    /**
     * Return true if the surface is being created, that is the underlying surface has been created but not sized.
     */
    @Override
    public boolean isCreating() {
        return glSurfaceView.getHolder().isCreating();
    }

    /**
     * Start editing the pixels in the surface. The returned Canvas can be used to draw into the surface's bitmap.
     * When finished drawing, call {@link #unlockCanvasAndPost(android.graphics.Canvas)}.
     */
    @Override
    public Canvas lockCanvas() {
        return glSurfaceView.getHolder().lockCanvas();
    }

    /**
     * Start editing the pixels in the surface with a hardware accelerated canvas.
     *
     * @return A canvas for drawing into the surface, or null below API 26.
     */
    @Override
    public Canvas lockHardwareCanvas() {
        if (Build.VERSION.SDK_INT >= 26) {
            return glSurfaceView.getHolder().lockHardwareCanvas();
        } else {
            return null;
        }
    }

    /**
     * 释放资源
     */
    @Override
    public void release() {
        glSurfaceView.getHolder().removeCallback(this);
        // Drops callback dispatches that are posted but have not run yet.
        handler.removeCallbacksAndMessages(null);
        releaseGl();
        vertexBuffer.clear();
        texCoordBuffer.clear();
    }

    /**
     * Removes a previously added Callback.
     *
     * @param callback The Callback to remove.
     */
    @Override
    public void removeCallback(SurfaceHolder.Callback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    /**
     * Changes the pixel format of the underlying GLSurfaceView's surface.
     *
     * @param type The new pixel format.
     */
    @Override
    public void setFormat(int type) {
        glSurfaceView.getHolder().setFormat(type);
    }

    /**
     * Scales the underlying GLSurfaceView's surface to the given size in pixels.
     *
     * @param width  The surface's width in pixels.
     * @param height The surface's height in pixels.
     */
    @Override
    public void setFixedSize(int width, int height) {
        glSurfaceView.getHolder().setFixedSize(width, height);
    }

    /**
     * Lets the underlying GLSurfaceView's surface be sized from the view's layout.
     */
    @Override
    public void setSizeFromLayout() {
        glSurfaceView.getHolder().setSizeFromLayout();
    }

    /**
     * Enable or disable option to keep the screen turned on while this surface is displayed.
     *
     * @param screenOn Whether the screen should be kept on (true) or allowed to go to full lock/sleep cycles (false).
     */
    @Override
    public void setKeepScreenOn(boolean screenOn) {
        glSurfaceView.getHolder().setKeepScreenOn(screenOn);
    }

    /**
     * Sets the surface's type.
     *
     * @param type The new surface type.
     */
    @Override
    public void setType(int type) {
        glSurfaceView.getHolder().setType(type);
    }

    /**
     * Forwards the change of the GLSurfaceView's surface to the registered callbacks on the main thread.
     *
     * @param holder The SurfaceHolder whose surface has changed.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Delivered later on the main thread. Callbacks receive this holder, as with
        // dispatchSurfaceCreated.
        dispatchSurfaceChanged(this, format, width, height);
    }

    /**
     * Resumes the GLSurfaceView once its surface has been created.
     *
     * @param holder The SurfaceHolder whose surface is being created.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        if (logger != null) {
            logger.info("GLESHelper", "GLSurfaceView surfaceCreated own surface: " + surface);
        }

        // Callbacks are not told yet. They get surfaceCreated from FrameRenderer.onSurfaceCreated
        // once the SurfaceTexture exists.
        glSurfaceView.onResume();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Callbacks are told right away, before releaseGl releases surface and surfaceTexture.
        List<SurfaceHolder.Callback> snapshot;
        synchronized (callbacks) {
            snapshot = new ArrayList<>(callbacks);
        }
        for (SurfaceHolder.Callback callback : snapshot) {
            callback.surfaceDestroyed(this);
        }
        releaseGl();
        glSurfaceView.onPause();
    }

    /**
     * Finish editing pixels in the surface.
     *
     * @param canvas The canvas previously returned by {@link #lockCanvas}.
     */
    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
        glSurfaceView.getHolder().unlockCanvasAndPost(canvas);
    }

    @Override
    public Canvas lockCanvas(Rect dirty) {
        return glSurfaceView.getHolder().lockCanvas(dirty);
    }

    /**
     * Called from the GL thread. It is posted, so callbacks run on the main thread and getSurface
     * already finds the SurfaceTexture.
     */
    public final void dispatchSurfaceCreated() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The loop walks a copy, so a callback may add or remove a callback here.
                synchronized (callbacks) {
                    for (SurfaceHolder.Callback callback : new ArrayList<>(callbacks)) {
                        callback.surfaceCreated(GlSurfaceHolder.this);
                    }
                }
            }
        });
    }

    public final void dispatchSurfaceDestroyed(SurfaceHolder holder) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (callbacks) {
                    for (SurfaceHolder.Callback callback : new ArrayList<>(callbacks)) {
                        callback.surfaceDestroyed(holder);
                    }
                }
            }
        });
    }

    public final void dispatchSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (callbacks) {
                    for (SurfaceHolder.Callback callback : new ArrayList<>(callbacks)) {
                        callback.surfaceChanged(holder, format, width, height);
                    }
                }
            }
        });
    }

    /**
     * GL objects are deleted later on the GL thread, but surface and surfaceTexture are released
     * right away on the calling thread. The queued task reads the fields when it runs.
     */
    public final void releaseGl() {
        if (glSurfaceView != null) {
            // GL objects must be released on the GL thread
            glSurfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    // The renderer is released but kept, so a later onSurfaceCreated calls init on
                    // the same instance.
                    if (renderer != null) {
                        renderer.release();
                    }

                    if (programManager != null) {
                        programManager.release();
                        programManager = null;
                    }

                    // Guarded by the -1 value so a second release does not delete a texture name
                    // again.
                    if (textureId != -1) {
                        int[] textures = new int[]{textureId};
                        GLES20.glDeleteTextures(1, textures, 0);
                        Log.d("GLESHelper", "release texture: " + textureId);
                        textureId = -1;
                    }
                }
            });
        }

        // The Surface is released before the SurfaceTexture it was built on.
        synchronized (this) {
            if (surface != null) {
                surface.release();
                surface = null;
            }

            if (surfaceTexture != null) {
                surfaceTexture.release();
                surfaceTexture = null;
            }
        }
    }

    public void switchRenderer(int type) {

        if (renderer != null) {
            // Captured first because the field is replaced below before the queued release runs on
            // the GL thread.
            final FilterRenderer oldRenderer = renderer;

            glSurfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    oldRenderer.release();
                }
            });
        }

        renderer = FilterRendererFactory.create(type);
        final FilterRenderer newRenderer = renderer;

        glSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                // Only when the GL surface exists; otherwise onSurfaceCreated calls init.
                if (newRenderer != null && textureId != -1) {
                    newRenderer.init();
                    newRenderer.onSizeChanged(glSurfaceView.getWidth(), glSurfaceView.getHeight());
                }
            }
        });
    }

    /**
     * Its callbacks run on the GL thread, except onFrameAvailable, which the SurfaceTexture calls
     * on another thread.
     */
    public class FrameRenderer implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {

        @Override
        public void onDrawFrame(GL10 arg0) {
            // Latches the newest frame into the external texture; this needs the GL context that
            // owns the texture, which is this thread.
            synchronized (GlSurfaceHolder.this) {
                if (surfaceTexture == null) {
                    return;
                }
                surfaceTexture.updateTexImage();
            }

            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

            // This local shadows the field. It holds the OES program's output texture, and -1
            // means there is nothing to filter.
            int textureId = -1;

            // Draws the external texture at the view's size; getTextureId below returns the result
            // for the filter to read.
            if (programManager != null) {
                programManager.getProgram(ProgramManager.TextureFormat.Texture_Oes)
                        .draw(GlSurfaceHolder.this.textureId, glSurfaceView.getWidth(), glSurfaceView.getHeight(), matrix);

                textureId = programManager.getProgram(ProgramManager.TextureFormat.Texture_Oes).getTextureId();
            }

            // The filter draws only when a renderer is set and the program produced a texture.
            if (renderer != null && textureId != -1) {
                renderer.draw(textureId, vertexBuffer, texCoordBuffer);
            }
        }

        @Override
        public void onFrameAvailable(SurfaceTexture arg0) {
            // Safe from any thread; with RENDERMODE_WHEN_DIRTY this is what triggers onDrawFrame.
            glSurfaceView.requestRender();
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            GLES20.glViewport(0, 0, width, height);

            if (renderer != null) {
                renderer.onSizeChanged(width, height);
            }
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // 创建纹理
            int[] textures = new int[1];
            // A new texture name each time the GL surface is created; releaseGl deletes the
            // previous one.
            GLES20.glGenTextures(1, textures, 0);
            textureId = textures[0];
            // From here on getSurface can return a Surface.
            surfaceTexture = new SurfaceTexture(textureId);
            surfaceTexture.setOnFrameAvailableListener(this);

            // 表示视频用的texture
            int GL_TEXTURE_EXTERNAL_OES = 0x8D65;
            // SurfaceTexture output must be sampled through the GL_TEXTURE_EXTERNAL_OES target,
            // not GL_TEXTURE_2D.
            GLES20.glBindTexture(GL_TEXTURE_EXTERNAL_OES, textures[0]);

            // Nearest when shrinking, linear when enlarging. External textures only allow
            // CLAMP_TO_EDGE wrapping.
            GLES20.glTexParameterf(GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER,
                    GLES20.GL_NEAREST);
            GLES20.glTexParameterf(GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S,
                    GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T,
                    GLES20.GL_CLAMP_TO_EDGE);

            GLES20.glBindTexture(GL_TEXTURE_EXTERNAL_OES, 0);

            // Clears to fully transparent black.
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);

            if (renderer != null) {
                renderer.init();
            }

            programManager = new ProgramManager();/*用于管理 OpenGL 着色器程序*/

            Matrix.setIdentityM(matrix, 0);/*初始化矩阵*/

            // Last, so callbacks see the SurfaceTexture, texture and program already in place.
            dispatchSurfaceCreated();
        }
    }
}
