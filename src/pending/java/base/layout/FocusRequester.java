/*
 * A Runnable posted by BaseTvLayout.focusView that requests focus for the layout's current
 * focusTarget.
 */
package base.layout;

final class FocusRequester implements Runnable {

    private BaseTvLayout layout;

    FocusRequester(BaseTvLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        // The field is read at run time, not when the Runnable is posted.
        layout.focusTarget.requestFocus();
    }
}
