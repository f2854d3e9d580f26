package app.glutil.coords;

/** Texture coordinates (s, t) matching VertexData's quad. */
public final class TextureData {
    public static final float[] TEXTURE_COORDS = {
            0f, 0f,
            1f, 0f,
            0f, 1f,
            1f, 1f,
    };
}
