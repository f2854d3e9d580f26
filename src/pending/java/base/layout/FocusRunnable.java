/*
 * Requests focus on the owner's pendingFocusView, read when run, so the latest setFocusTarget
 * value wins.
 */
package base.layout;

final class FocusRunnable implements Runnable
{
    private BackgroundLayout owner;
    
    FocusRunnable(final BackgroundLayout owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        this.owner.pendingFocusView.requestFocus();
    }
}
