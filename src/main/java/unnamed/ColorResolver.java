package unnamed;

import app.util.ResourceUtil;

/**
 * The cached-flag switches of the cinema detail page (written from its callers): with the flag
 * set, its list lays out linearly (as DalsariaRecyclerView does) and a clicked photo becomes the
 * selection.
 */
public final class ColorResolver {

    private ColorResolver() {
    }

    public static boolean useLinearLayout() {
        return Boolean.TRUE.equals(ResourceUtil.getCachedFlag());
    }

    public static boolean shouldSelectOnClick() {
        return Boolean.TRUE.equals(ResourceUtil.getCachedFlag());
    }
}
