/*
 * Pair of callbacks; KeyNavigationView calls onShow on centre/Enter and onHide on Back.
 */
package base.callback;

public abstract interface ShowHideListener
{
    void onShow();
    
    void onHide();
}
