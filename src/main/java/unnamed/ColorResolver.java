package unnamed;

/**
 * ResourceUtil under the name the live channel and cinema detail pages use: colours, whether touch
 * drives the screen, and the cached-flag switches of the cinema detail page.
 */
public class ColorResolver extends app.util.ResourceUtil {

    public static boolean isTouchMode() {
        return isInTouchMode();
    }

    /** In touch mode a menu row is chosen as it takes the focus; by keys, on key-up. */
    public static boolean shouldSelectOnFocus() {
        return isInTouchMode();
    }

    /** With the flag set, the cinema detail list lays out linearly (as DalsariaRecyclerView does). */
    public static boolean useLinearLayout() {
        return Boolean.TRUE.equals(getCachedFlag());
    }

    /** With the flag set, a clicked photo becomes the selection. */
    public static boolean shouldSelectOnClick() {
        return Boolean.TRUE.equals(getCachedFlag());
    }

    // The live tab's switch (NewLiveFragment)
    /** With the flag set, the live tab's grid lays out linearly and plays its shopping row as it scrolls, and Back passes through. */
    public static boolean isEnabled() {
        return Boolean.TRUE.equals(getCachedFlag());
    }

    // The live tab's extra rows (LiveExtraItemView).
    /** With the flag set, an extra row shows no "全部频道" button. */
    public static boolean isLiteMode() {
        return Boolean.TRUE.equals(getCachedFlag());
    }
}
