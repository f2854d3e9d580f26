package base.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import app.autosize.ScreenScaler;

/**
 * The old screens' loading indicator: a spinner put into a page at a given place (design pixels)
 * while its data or video loads, and taken away when it has come.
 */
public class PageLoader {
    private final ProgressBar spinner;

    public PageLoader(Context context) {
        spinner = new ProgressBar(context);
    }

    /** Shows the spinner in {@code root}, {@code width} x {@code height} at ({@code left}, {@code top}). */
    public void loading(ViewGroup root, int width, int height, int left, int top) {
        if (spinner.getParent() != root) {
            if (spinner.getParent() != null) {
                ((ViewGroup) spinner.getParent()).removeView(spinner);
            }
            root.addView(spinner);
            ScreenScaler.setScaledLayout(spinner, width, height, left, top);
        }
        spinner.setVisibility(View.VISIBLE);
        spinner.bringToFront();
    }

    public void dismiss() {
        spinner.setVisibility(View.GONE);
    }

    /** The old short-video screen's names: show is loading, hide takes it away (invisible). */
    public void show(ViewGroup root, int width, int height, int left, int top) {
        loading(root, width, height, left, top);
    }

    public void hide() {
        spinner.setVisibility(View.INVISIBLE);
    }

    public boolean isShown() {
        return spinner.isShown();
    }

    /** INVISIBLE until it first shows, and again once hidden. */
    public int getVisibility() {
        return spinner.getParent() == null ? View.INVISIBLE : spinner.getVisibility();
    }
}
