package app.gles.surface.filter;

/** The renderer for a filter type. */
public final class FilterRendererFactory {

    public static FilterRenderer create(int type) {
        return new FilterRenderer(type);
    }
}
