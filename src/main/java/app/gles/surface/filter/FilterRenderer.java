package app.gles.surface.filter;

import android.opengl.GLES20;

import com.dalsaria.util.opengl.ProgramManager;

import lib.media.player.render.filter.VideoFilter;

import java.nio.FloatBuffer;

/**
 * Draws the video frame's 2D texture to the view. Plain stand-in for the filters: every type draws
 * the frame as it is.
 */
public class FilterRenderer implements VideoFilter {

    private static final String VERTEX = "attribute vec4 aPosition;\nattribute vec2 aTexCoord;\nvarying vec2 vTexCoord;\n"
            + "void main() {\n  gl_Position = aPosition;\n  vTexCoord = aTexCoord;\n}\n";
    private static final String FRAGMENT = "precision mediump float;\nvarying vec2 vTexCoord;\nuniform sampler2D uTexture;\n"
            + "void main() {\n  gl_FragColor = texture2D(uTexture, vTexCoord);\n}\n";

    private final int type;
    private int program;
    private int width;
    private int height;

    public FilterRenderer(int type) {
        this.type = type;
    }

    @Override
    public int getType() {
        return type;
    }

    /** On the GL thread, once its context exists. */
    public void init() {
        if (program == 0) {
            program = ProgramManager.buildProgram(VERTEX, FRAGMENT);
        }
    }

    public void onSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void draw(int textureId, FloatBuffer vertices, FloatBuffer texCoords) {
        if (program == 0) {
            init();
        }
        if (program == 0) {
            return;
        }
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertices);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, texCoords);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public void release() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }
}
