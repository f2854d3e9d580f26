package unnamed;

/** ResourceUtil under the name the live channel pages use (colours, and whether touch drives the screen). */
public class ColorResolver extends app.util.ResourceUtil {

    public static boolean isTouchMode() {
        return isInTouchMode();
    }

    /** In touch mode a menu row is chosen as it takes the focus; by keys, on key-up. */
    public static boolean shouldSelectOnFocus() {
        return isInTouchMode();
    }
}
