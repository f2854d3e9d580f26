package com.dalsaria.util.opengl;

import android.opengl.GLES20;

import app.glutil.coords.TextureData;
import app.glutil.coords.VertexData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.EnumMap;
import java.util.Map;

/**
 * The GL programs of the render path, by the kind of texture they read. The OES program copies
 * the video's external texture into a 2D texture of the view's size, which the filters read.
 */
public class ProgramManager {

    public enum TextureFormat {
        Texture_Oes
    }

    private final Map<TextureFormat, OesProgram> programs = new EnumMap<TextureFormat, OesProgram>(TextureFormat.class);

    public OesProgram getProgram(TextureFormat format) {
        OesProgram program = programs.get(format);
        if (program == null) {
            program = new OesProgram();
            programs.put(format, program);
        }
        return program;
    }

    public void release() {
        for (OesProgram program : programs.values()) {
            program.release();
        }
        programs.clear();
    }

    /** Compiles and links a program from its two shaders; 0 when GL refuses them. */
    public static int buildProgram(String vertexShader, String fragmentShader) {
        int vs = compile(GLES20.GL_VERTEX_SHADER, vertexShader);
        int fs = compile(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vs);
        GLES20.glAttachShader(program, fs);
        GLES20.glLinkProgram(program);
        GLES20.glDeleteShader(vs);
        GLES20.glDeleteShader(fs);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    static FloatBuffer buffer(float[] data) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(data).position(0);
        return buffer;
    }

    /** Draws the external (OES) texture, through its transform matrix, into its own 2D texture. */
    public static final class OesProgram {

        private static final String VERTEX = "uniform mat4 uMatrix;\n"
                + "attribute vec4 aPosition;\nattribute vec4 aTexCoord;\nvarying vec2 vTexCoord;\n"
                + "void main() {\n  gl_Position = aPosition;\n  vTexCoord = (uMatrix * aTexCoord).xy;\n}\n";
        private static final String FRAGMENT = "#extension GL_OES_EGL_image_external : require\n"
                + "precision mediump float;\nvarying vec2 vTexCoord;\nuniform samplerExternalOES uTexture;\n"
                + "void main() {\n  gl_FragColor = texture2D(uTexture, vTexCoord);\n}\n";
        private static final int GL_TEXTURE_EXTERNAL_OES = 0x8D65;

        private final FloatBuffer vertices = buffer(VertexData.VERTEX_COORDS);
        private final FloatBuffer texCoords = buffer(TextureData.TEXTURE_COORDS);
        private int program;
        private int frameBuffer = -1;
        private int textureId = -1;
        private int width;
        private int height;

        public void draw(int oesTextureId, int width, int height, float[] matrix) {
            if (program == 0) {
                program = buildProgram(VERTEX, FRAGMENT);
            }
            if (program == 0 || width <= 0 || height <= 0) {
                return;
            }
            if (textureId == -1 || width != this.width || height != this.height) {
                makeTarget(width, height);
            }
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
            GLES20.glViewport(0, 0, width, height);
            GLES20.glUseProgram(program);
            GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMatrix"), 1, false, matrix, 0);
            int position = GLES20.glGetAttribLocation(program, "aPosition");
            int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
            GLES20.glEnableVertexAttribArray(position);
            GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertices);
            GLES20.glEnableVertexAttribArray(texCoord);
            GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, texCoords);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GL_TEXTURE_EXTERNAL_OES, oesTextureId);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glDisableVertexAttribArray(position);
            GLES20.glDisableVertexAttribArray(texCoord);
            GLES20.glBindTexture(GL_TEXTURE_EXTERNAL_OES, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }

        /** The 2D texture the last draw went to; -1 before the first. */
        public int getTextureId() {
            return textureId;
        }

        private void makeTarget(int width, int height) {
            releaseTarget();
            this.width = width;
            this.height = height;
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            textureId = ids[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glGenFramebuffers(1, ids, 0);
            frameBuffer = ids[0];
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }

        private void releaseTarget() {
            if (textureId != -1) {
                GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
                textureId = -1;
            }
            if (frameBuffer != -1) {
                GLES20.glDeleteFramebuffers(1, new int[]{frameBuffer}, 0);
                frameBuffer = -1;
            }
        }

        public void release() {
            releaseTarget();
            if (program != 0) {
                GLES20.glDeleteProgram(program);
                program = 0;
            }
        }
    }
}
