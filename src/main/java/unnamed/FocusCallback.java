package unnamed;

/**
 * What the live channel page hears from its menu and content rows. A row reports each focus
 * change with its position: a menu row as the menu page it selects, a content row as the content
 * page.
 */
public interface FocusCallback {

    void onMenuSelected(int position);

    void onMenuPageSelected(boolean clearFocus, int selectedPosition);

    void onContentPageSelected(boolean clearFocus, int selectedPosition);

    void onSelectStart();

    void onSelectEnd();

    default void onMenuFocusChanged(boolean hasFocus, int position) {
        onMenuPageSelected(hasFocus, position);
    }

    default void onChannelItemFocusChanged(boolean hasFocus, int position) {
        onContentPageSelected(hasFocus, position);
    }
}
