/*
 * Callbacks that SwipeGestureListener invokes when a fling passes its distance threshold.
 */
package base.view;

public interface SwipeListener
{
    void onSwipeLeft();
    void onSwipeRight();
}
