package app.common.base.rx.action;

/** An action handed to a screen to run later, e.g. the retry of an error view. */
public interface ActionCallback {
    void call();
}
