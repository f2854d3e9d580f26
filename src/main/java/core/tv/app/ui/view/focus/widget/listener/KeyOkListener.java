package core.tv.app.ui.view.focus.widget.listener;

/** The OK action on a view: {@code true} for a click, {@code false} for an OK key-down; returns whether it was handled. */
public interface KeyOkListener {
    boolean onKeyOk(boolean isClick);
}
