package unnamed;

import android.view.View;

/** Hears the focus move from one item view to another, with how far it has got (0 to 1). */
public interface ViewTransitionListener {
    void onTransition(View fromView, View toView, boolean fromOut, boolean toOut, float progress);
}
