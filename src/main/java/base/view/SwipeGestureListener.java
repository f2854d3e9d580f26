/*
 * Detects horizontal flings. handleTouch feeds each touch event to a GestureDetector, which calls
 * back onFling; onFling reports left or right swipes to the listener set with setListener. With no
 * listener, flings are ignored.
 */
package base.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener
{
    /**
     * Horizontal distance in pixels that a fling must exceed to count as a swipe.
     */
    private int minDistance = 100;
    private int touchSlop   = 0;
    private SwipeListener listener;
    private GestureDetector detector;

    public SwipeGestureListener(Context context)
    {
        listener    = null;
        detector  = new GestureDetector(context, this);
    }

    public final void setListener(SwipeListener mListener) {
        listener = mListener;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float mX, float mY)
    {
        // Example: start x 500 and end x 350 give 150, which is more than 100, so this is a left
        // swipe; the mirrored travel gives a right swipe.
        if (motionEvent.getX() - motionEvent1.getX() > minDistance && Math.abs(mX) > 0.0f && listener != null)
            listener.onSwipeLeft();
        if (motionEvent1.getX() - motionEvent.getX() > minDistance && Math.abs(mX) > 0.0f && listener != null)
            listener.onSwipeRight();
        // Returning false leaves the fling unconsumed.
        return false;
    }

    public final void handleTouch(MotionEvent motionEvent) {
        detector.onTouchEvent(motionEvent);
    }
}
