/*
 * Callback with one hook per lifecycle and focus state of some component.
 */
package app.view.listener;

public interface StateCallback {
    void onRelease();

    void onFocusChanged(boolean isFocused);

    void onStart();

    void onReset();

    void onCancel();

    void onEnd();


    void onRestore();
}
