/*
 * Moves a view between parents that implement ReparentHost, using their detach and attach calls
 * instead of remove and add. The host is the first child of the window's content container. A
 * typical round trip snapshots the view's layout params, lifts the view to the end of that host,
 * and later puts it back into a target parent with the snapshot reapplied.
 */
package app.reparent;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewReparenter {

    /**
     * A null field means "leave unchanged" when applied. Margins stay null when the source params
     * had none.
     */
    public static class LayoutParamsSnapshot {
        public Integer width, height;
        public Integer leftMargin, topMargin, rightMargin, bottomMargin;
    }

    // First child of the window's android.R.id.content container, or null if it is empty
    public static View findRootChild(View view) {
        ViewGroup rootContent = (ViewGroup) view.getRootView().findViewById(android.R.id.content);
        if (rootContent.getChildCount() > 0) {
            return rootContent.getChildAt(0);
        }
        return null;
    }

    public static boolean canReparent(View view) {
        View root = findRootChild(view);
        // Both the root child and the view's current parent must be hosts, because reparenting
        // detaches from one and attaches to the other.
        return root instanceof ReparentHost && view.getParent() instanceof ReparentHost;
    }

    // Detaches the view from the root child and attaches it to targetParent at targetIndex
    public static void reparent(View view, ViewParent targetParent, int targetIndex, LayoutParamsSnapshot targetLayout) {
        View root = findRootChild(view);
        if (root == null) return;

        // The view is detached only if it is a direct child of the root; otherwise it is attached
        // to the target as is.
        int idx = ((ViewGroup) root).indexOfChild(view);
        if (idx >= 0) ((ReparentHost) root).detachViewFromParent(idx);

        if (targetParent instanceof ReparentHost) {
            applyLayoutParams(view, targetLayout);
            ((ReparentHost) targetParent).attachViewToParent(view, targetIndex, view.getLayoutParams());
        }
    }

    /**
     * Mutates the view's existing params in place, and the attach call then reuses them. Margins
     * apply only to MarginLayoutParams.
     */
    public static void applyLayoutParams(View view, LayoutParamsSnapshot snapshot) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (snapshot.width != null) params.width = snapshot.width;
        if (snapshot.height != null) params.height = snapshot.height;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            if (snapshot.leftMargin != null) margins.leftMargin = snapshot.leftMargin;
            if (snapshot.topMargin != null) margins.topMargin = snapshot.topMargin;
            if (snapshot.rightMargin != null) margins.rightMargin = snapshot.rightMargin;
            if (snapshot.bottomMargin != null) margins.bottomMargin = snapshot.bottomMargin;
        }
    }

    public static LayoutParamsSnapshot snapshotLayoutParams(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        LayoutParamsSnapshot snapshot = new LayoutParamsSnapshot();
        snapshot.width = params.width;
        snapshot.height = params.height;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            snapshot.leftMargin = margins.leftMargin;
            snapshot.topMargin = margins.topMargin;
            snapshot.rightMargin = margins.rightMargin;
            snapshot.bottomMargin = margins.bottomMargin;
        }
        return snapshot;
    }

    // Moves the view from its current parent to the end of the root child
    public static void reparentToRoot(View view) {
        View root = findRootChild(view);
        if (root instanceof ReparentHost) {
            ViewParent oldParent = view.getParent();
            // Casting to ViewGroup assumes the view currently has a parent.
            int idx = ((ViewGroup) oldParent).indexOfChild(view);
            if (oldParent instanceof ReparentHost) {
                ((ReparentHost) oldParent).detachViewFromParent(idx);
            }
            ((ReparentHost) root).attachViewToParent(view, ((ViewGroup) root).getChildCount(), view.getLayoutParams());
        }
    }
}
