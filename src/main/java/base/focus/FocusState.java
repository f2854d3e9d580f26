/*
 * Holds an animate flag together with the old and new focused views.
 */
package base.focus;

import android.view.View;

final class FocusState {
    boolean animate;
    View oldView;
    View newView;
}
