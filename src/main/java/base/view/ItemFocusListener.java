/*
 * Forwards focus changes of a TvItemView to its onViewFocused callback. On gaining focus, it first
 * records the focused view in the enclosing scroll view whenever getParentScrollView returns one.
 */
package base.view;

import android.view.View;

final class ItemFocusListener implements View.OnFocusChangeListener {
    private TvItemView itemView;
    ItemFocusListener(TvItemView view) { itemView = view; }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && TvItemView.getParentScrollView(itemView) != null) {
            TvItemView.getParentScrollView(itemView).setFocusedView(view);
        }
        itemView.onViewFocused(view, hasFocus);
    }
}
