/*
 * Static helpers for remote-control navigation between items of nested RecyclerViews. They climb
 * from a focused view to the item that is a direct child of a RecyclerView and compare its adapter
 * position with the first or last index. At an edge they shake a view; otherwise they move the
 * selection of a BaseGridView. After a move, the first RecyclerView nested in the newly focused
 * child is reset to its start when moving forward and to its end when moving backward. A separate
 * helper adds an item decoration with scaled left and right offsets.
 */
package app.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;

import app.focus.ViewAnimations;
import app.screen.DimenConverter;

public class FocusNavUtil {
    /**
     * Acts only when root's item is last in its inner list. Selection then moves forward in the
     * enclosing list, because moveForwardIfLast climbs again from the inner RecyclerView; if that
     * outer item is also last, root itself is shaken when shakeIfEdge is set.
     */
    public static boolean moveForward(View root, boolean shakeIfEdge) {
        return moveForwardIfLast(root, 0, shakeIfEdge);
    }

    // Depth-first search for the first RecyclerView in the given view tree.
    public static View findFirstFocusable(View root) {
        // Views that are not groups cannot hold a RecyclerView, so they end the branch. A
        // RecyclerView is returned before its children are searched, so lists nested inside it are
        // never reached.
        if (root == null || !(root instanceof ViewGroup)) {
            return null;
        }
        if (root instanceof RecyclerView) {
            return root;
        }
        int childCount = ((ViewGroup) root).getChildCount();
        for (int index = 0; index < childCount; index++) {
            View focusableView = findFirstFocusable(((ViewGroup) root).getChildAt(index));
            if (focusableView != null) {
                return focusableView;
            }
        }
        return null;
    }

    // Walks up the hierarchy and returns the ancestor (or the view itself) that is a direct child of a RecyclerView.
    public static View getRecyclerItemView(View view) {
        if (view == null) {
            return null;
        }
        // A parent that is not a ViewGroup, such as the view root, means no RecyclerView encloses
        // the view.
        if (!(view.getParent() instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewParent = (ViewGroup) view.getParent();
        if (viewParent instanceof RecyclerView) {
            return view;
        }
        // Recursion walks upward one parent at a time, so for a button inside a card inside a
        // list, the card is returned.
        return getRecyclerItemView(viewParent);
    }

    /**
     * Uses the same upward climb as getRecyclerItemView but returns the enclosing item's adapter
     * position. It returns -1 when no RecyclerView is found; -1 is also RecyclerView.NO_POSITION,
     * which getChildAdapterPosition gives for items without a position.
     */
    public static int getItemPosition(View view) {
        if (view == null || (!(view.getParent() instanceof ViewGroup))) {
            return -1;
        }
        ViewGroup viewParent = (ViewGroup) view.getParent();
        if (viewParent == null) {
            return -1;
        }
        if (viewParent instanceof RecyclerView) {
            return ((RecyclerView) viewParent).getChildAdapterPosition(view);
        }
        return getItemPosition(viewParent);
    }

    /**
     * Passing null as the second view makes any edge shake fall on view itself.
     */
    public static boolean moveBackwardDefault(View view) {
        return moveSelectionBackward(view, null);
    }

    /**
     * With null and offset 0, the edge is the exact last position, and the shake falls on view.
     */
    public static boolean moveForwardDefault(View view) {
        return moveForwardOnLastWithFocus(view, null);
    }

    /**
     * Besides answering, this shakes the view vertically whenever the answer is true, because
     * focusOuterLast does both.
     */
    public static boolean isLastRow(View view) {
        return focusOuterLast(view, 0);
    }

    public static boolean isLastItem(View view) {
        RecyclerView recyclerView;
        View recyclerItemView = getRecyclerItemView(view);
        if (recyclerItemView == null || (recyclerView = (RecyclerView) recyclerItemView.getParent()) == null) {
            return false;
        }
        // For 5 items, only position 4 counts as last.
        return recyclerView.getChildAdapterPosition(recyclerItemView) == recyclerView.getAdapter().getItemCount() - 1;
    }

    public static boolean moveBackwardAtStart(View view) {
        View recyclerItemView = getRecyclerItemView(view);
        if (recyclerItemView == null) {
            return false;
        }
        RecyclerView viewParent = (RecyclerView) recyclerItemView.getParent();
        if (viewParent == null || viewParent.getChildAdapterPosition(recyclerItemView) != 0) {
            return false;
        }
        // Passing the inner RecyclerView makes moveSelectionBackward work on the enclosing list
        // and step to the previous row. The original view is the one shaken if that row is already
        // the first.
        return moveSelectionBackward(viewParent, view);
    }

    public static boolean moveForwardAtEnd(View view) {
        return moveForward(view, true);
    }

    public static boolean isFirstItem(View view) {
        RecyclerView recyclerView;
        View recyclerItemView = getRecyclerItemView(view);
        if (recyclerItemView == null || (recyclerView = (RecyclerView) recyclerItemView.getParent()) == null) {
            return false;
        }
        return recyclerView.getChildAdapterPosition(recyclerItemView) == 0;
    }

    /**
     * Returns false with no side effects unless the item is last in its list. Otherwise the result
     * is whatever moveSelectionForward returns, and that is true whenever an enclosing item is
     * found.
     */
    public static boolean moveForwardIfLast(View view, int offset, boolean shake) {
        RecyclerView recyclerView;
        View recyclerItemView = getRecyclerItemView(view);
        if (recyclerItemView == null || (recyclerView = (RecyclerView) recyclerItemView.getParent()) == null) {
            return false;
        }
        return recyclerView.getChildAdapterPosition(recyclerItemView) == recyclerView.getAdapter().getItemCount() - 1 ? moveSelectionForward(recyclerView, view, offset, shake) : false;
    }

    public static boolean moveForwardOnLast(View view, int offset) {
        return moveForwardIfLast(view, 0, true);
    }

    public static boolean moveForwardOnLastWithFocus(View view, View view2) {
        return moveSelectionForward(view, view2, 0, true);
    }

    /**
     * Finds view's item, then either shakes at the edge or, for a BaseGridView, smoothly selects
     * the next position. Other RecyclerViews are not moved yet still yield true, so true only
     * reports that an enclosing item was found.
     */
    public static boolean moveSelectionForward(View view, View view2, int offset, boolean shake) {
        View recyclerItemView = getRecyclerItemView(view);
        if (recyclerItemView == null) {
            return false;
        }
        RecyclerView recyclerView = (RecyclerView) recyclerItemView.getParent();
        if (recyclerView == null) {
            return true;
        }
        int childAdapterPosition = recyclerView.getChildAdapterPosition(recyclerItemView);
        // The edge lies offset positions before the last. With 10 items and offset 2 it is
        // position 7, and only that exact position counts because the test is equality.
        if (childAdapterPosition == (recyclerView.getAdapter().getItemCount() - 1) - offset) {
            if (shake) {
                // When view2 is given, it is shaken instead of view, so callers can climb from an
                // outer list while the focused inner view shakes.
                if (view2 != null) {
                    ViewAnimations.shakeHorizontally(view2);
                } else {
                    ViewAnimations.shakeHorizontally(view);
                }
            }
        } else if (recyclerView instanceof BaseGridView) {
            ((BaseGridView) recyclerView).setSelectedPositionSmooth(childAdapterPosition + 1);
            // The first RecyclerView nested in the focused child is reset to position 0, so
            // entering a row starts at its first item.
            View firstFocusable = findFirstFocusable(recyclerView.getFocusedChild());
            // Only a BaseGridView with an adapter and at least one laid-out child is reset.
            if ((firstFocusable instanceof RecyclerView) && ((RecyclerView) firstFocusable).getAdapter() != null && ((RecyclerView) firstFocusable).getChildCount() != 0 && ((firstFocusable instanceof BaseGridView))) {
                ((BaseGridView) firstFocusable).setSelectedPosition(0);
            }
        }
        return true;
    }

    public static boolean focusOuterLast(View view, int offset) {
        RecyclerView recyclerView;
        View recyclerItemView = getRecyclerItemView(view);
        if (recyclerItemView == null || (recyclerView = (RecyclerView) recyclerItemView.getParent()) == null) {
            return false;
        }
        // Climbing from the inner RecyclerView yields the row that contains it in the outer list.
        // That row, not the inner item, is compared with the outer list's last position.
        View recyclerItemView2 = getRecyclerItemView(recyclerView);
        if (recyclerItemView2 == null) {
            return false;
        }
        RecyclerView recyclerView2 = (RecyclerView) recyclerItemView2.getParent();
        if (recyclerView2.getChildAdapterPosition(recyclerItemView2) != (recyclerView2.getAdapter().getItemCount() - 1) - 0) {
            return false;
        }
        ViewAnimations.shakeVertically(view);
        return true;
    }

    public static boolean moveSelectionBackward(View view, View view2) {
        View recyclerItemView = getRecyclerItemView(view);
        if (recyclerItemView == null) {
            return false;
        }
        RecyclerView recyclerView = (RecyclerView) recyclerItemView.getParent();
        if (recyclerView == null) {
            return true;
        }
        int childAdapterPosition = recyclerView.getChildAdapterPosition(recyclerItemView);
        // Position 0 is the edge. Unlike the forward path, there is no flag here to suppress the
        // shake.
        if (childAdapterPosition == 0) {
            if (view2 != null) {
                ViewAnimations.shakeHorizontally(view2);
            } else {
                ViewAnimations.shakeHorizontally(view);
            }
        } else if (recyclerView instanceof BaseGridView) {
            ((BaseGridView) recyclerView).setSelectedPositionSmooth(childAdapterPosition - 1);
            // The nested list of the newly focused row is set to its last item, so moving back
            // into a row lands at its end.
            View firstFocusable = findFirstFocusable(recyclerView.getFocusedChild());
            if ((firstFocusable instanceof RecyclerView) && ((RecyclerView) firstFocusable).getAdapter() != null && ((RecyclerView) firstFocusable).getChildCount() != 0 && ((firstFocusable instanceof BaseGridView))) {
                ((BaseGridView) firstFocusable).setSelectedPosition(((RecyclerView) firstFocusable).getAdapter().getItemCount() - 1);
            }
        }
        return true;
    }

    /**
     * Looks back from the item before the current one for a laid-out item that contains something
     * focusable. Focus goes to the child FocusNavigator.findFocusableChild picks from it. Only the
     * nearest such item is tried, and if the pick is not focusable the method returns false.
     */
    public static boolean focusPreviousItem(View view) {
        View recyclerItemView = getRecyclerItemView(view);
        if (recyclerItemView == null) {
            return false;
        }
        RecyclerView viewParent = (RecyclerView) recyclerItemView.getParent();
        if (viewParent == null) {
            return false;
        }
        int childAdapterPosition = viewParent.getChildAdapterPosition(recyclerItemView);
        if (childAdapterPosition != 0 && (viewParent instanceof BaseGridView)) {
            // The search is bounded by the number of laid-out children. At position 5 with 3
            // children, positions 4, 3 and 2 are tried; positions that are not laid out give null
            // and are skipped.
            int childCount = viewParent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View previousItem = viewParent.getLayoutManager().findViewByPosition((childAdapterPosition - 1) - i);
                if (previousItem != null && previousItem.hasFocusable()) {
                    View focusableChild = FocusNavigator.findFocusableChild(previousItem, 1);
                    if (focusableChild == null || !focusableChild.isFocusable()) {
                        return false;
                    }
                    focusableChild.requestFocus();
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public static boolean focusIfAtLast(View view, int offset) {
        View recyclerItemView = getRecyclerItemView(view);
        if (recyclerItemView == null) {
            return false;
        }
        RecyclerView recyclerView = (RecyclerView) recyclerItemView.getParent();
        // This checks the view's own list, not the enclosing one. With 6 items and offset 1, only
        // position 4 triggers the vertical shake and returns true.
        if (recyclerView.getChildAdapterPosition(recyclerItemView) != (recyclerView.getAdapter().getItemCount() - 1) - offset) {
            return false;
        }
        ViewAnimations.shakeVertically(view);
        return true;
    }

    /**
     * Each size passes through DimenConverter's scale before use, so callers give unscaled values.
     */
    public static void addItemSpacing(RecyclerView recyclerView, final int firstLeftSpace, final int lastRightSpace, final int spacing) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView2, RecyclerView.State state) {
                RecyclerView.Adapter adapter = recyclerView2.getAdapter();
                // A view with no adapter position (-1) falls to the middle-item case, unless the
                // adapter is empty, where -1 equals itemCount - 1.
                int childAdapterPosition = recyclerView2.getChildAdapterPosition(view);
                // The first item gets firstLeftSpace on the left and, when more items follow,
                // spacing on the right. A single-item list therefore gives its only item no right
                // offset, and the first item never gets lastRightSpace.
                if (childAdapterPosition == 0) {
                    rect.left = DimenConverter.getInstance().scale(firstLeftSpace);
                    if (adapter.getItemCount() > 1) {
                        rect.right = DimenConverter.getInstance().scale(spacing);
                    }
                } else if (childAdapterPosition == adapter.getItemCount() - 1) {
                    rect.right = DimenConverter.getInstance().scale(lastRightSpace);
                } else {
                    rect.right = DimenConverter.getInstance().scale(spacing);
                }
            }
        });
    }
}
