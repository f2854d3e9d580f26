/*
 * Turns touches on a TvItemView into clicks: lifting the finger calls onItemClicked(true).
 */
package base.view;

import android.view.MotionEvent;
import android.view.View;

final class ItemTouchListener implements View.OnTouchListener {
    private TvItemView itemView;
    ItemTouchListener(TvItemView view) { itemView = view; }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Every event except a move is reported as consumed; returning false on ACTION_MOVE lets
        // moves reach other handlers.
        boolean b = true;
        if (motionEvent.getAction() == MotionEvent.ACTION_UP)
            itemView.onItemClicked(true);
        else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE)
            b = false;
        return b;
    }
}
