/*
 * Mutable holder for one focus change: old view, new view, and whether FocusHighlighter continues.
 */
package base.focus;

import android.view.View;

final class FocusInfo
{
    boolean animate;
    View newFocus;
    View oldFocus;
    
    private FocusInfo(final FocusHighlighter owner) {
    }
    
    FocusInfo(final FocusHighlighter owner, final byte unused) {
        this(owner);
    }
}
