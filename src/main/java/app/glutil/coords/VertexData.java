package app.glutil.coords;

/** A quad over the whole viewport, as a triangle strip (x, y). */
public final class VertexData {
    public static final float[] VERTEX_COORDS = {
            -1f, -1f,
            1f, -1f,
            -1f, 1f,
            1f, 1f,
    };
}
