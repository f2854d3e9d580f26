/*
 * Handles D-pad focus moves inside nested RecyclerViews. findRecyclerParent climbs from a view to
 * the item that sits directly under a RecyclerView, and that item's adapter position decides
 * whether to move focus, shake a view or do nothing. findFocusableChild then descends into the
 * chosen neighbor for its first (forward) or last (backward) focusable. Moving forward selects the
 * neighbor through BaseGridView smooth selection and then resets any nested grid inside the
 * focused item to position 0. A true return means the key move was handled.
 */
package app.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;

import app.focus.ViewAnimations;

/**
 * 焦点导航工具类
 * 用于处理复杂的焦点导航逻辑
 */
public class FocusNavigator {

    /**
     * 查找可获取焦点的子View
     *
     * @param parent 父View
     * @param position 查找位置方向 0:正向 1:逆向
     * @return 可获取焦点的View；非ViewGroup时返回其本身；否则为null
     */
    public static View findFocusableChild(View parent, int position) {
        // A focusable view is returned before any descent, so a focusable container wins over its
        // children.
        if (parent.isFocusable()) {
            return parent;
        }

        // A non-group leaf comes back even when not focusable; focusPreviousGridItem checks
        // isFocusable on the result for this reason.
        if (!(parent instanceof ViewGroup)) {
            return parent;
        }

        ViewGroup group = (ViewGroup) parent;

        // hasFocusable prunes subtrees with nothing focusable, so only branches that can yield a
        // target are searched.
        if (!group.hasFocusable()) {
            return null;
        }

        int childCount = group.getChildCount();

        // Any position other than 0 or 1 skips both loops and returns null.
        if (position == 0) { // 正向查找
            for (int idx = 0; idx < childCount; ++idx) {
                View child = group.getChildAt(idx);
                if (child.isFocusable()) {
                    return child;
                }
                // The search commits to the first child that contains a focusable and returns its
                // result, without looking at later siblings.
                if (child.hasFocusable()) {
                    return findFocusableChild(child, position);
                }
            }
        } else if (position == 1) { // 逆向查找
            for (int idx = childCount - 1; idx >= 0; --idx) {
                View child = group.getChildAt(idx);
                if (child.isFocusable()) {
                    return child;
                }
                if (child.hasFocusable()) {
                    return findFocusableChild(child, position);
                }
            }
        }

        return null;
    }

    /**
     * 查找直接位于RecyclerView中的祖先项
     *
     * @param view 起始View
     * @return RecyclerView的直接子View或null
     */
    public static View findRecyclerParent(View view) {
        if (view == null) {
            return null;
        }

        // The climb stops at a null parent or one that is not a ViewGroup, such as the top of the
        // hierarchy, so a view with no RecyclerView ancestor gives null.
        ViewParent parent = view.getParent();
        if (parent == null) {
            return null;
        }

        if (!(parent instanceof ViewGroup)) {
            return null;
        }

        ViewGroup parentGroup = (ViewGroup) parent;
        if (parentGroup instanceof RecyclerView) {
            // The returned view may be the starting view itself or any ancestor, whichever is the
            // direct child of the nearest RecyclerView.
            return view;
        }

        return findRecyclerParent(parentGroup);
    }

    /**
     * 处理网格向前导航（焦点移动到上一个）
     */
    public static boolean focusPreviousGridItem(View view) {
        View recyclerParent = findRecyclerParent(view);
        if (recyclerParent == null) {
            return false;
        }

        RecyclerView recyclerView = (RecyclerView) recyclerParent.getParent();
        if (recyclerView == null) {
            return false;
        }

        int position = recyclerView.getChildAdapterPosition(recyclerParent);
        // Position 0 has no earlier item, and only BaseGridView grids are handled here.
        if (position == 0 || !(recyclerView instanceof BaseGridView)) {
            // 已经在第一个或不是网格，不做处理
            return false;
        }

        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            // Walks backward from position-1 for up to childCount steps. findViewByPosition only
            // returns laid-out views, so at position 5 with 4 children it checks 4, 3, 2, 1.
            View child = recyclerView.getLayoutManager().findViewByPosition(position - 1 - i);
            if (child != null && child.hasFocusable()) {
                View target = findFocusableChild(child, 1);
                // Only the first neighbor containing a focusable is tried; if its last focusable
                // is not itself focusable, the move fails instead of trying further back.
                if (target == null || !target.isFocusable()) {
                    return false;
                }
                target.requestFocus();
                // requestFocus's own result is not checked; true is reported once focus has been
                // requested.
                return true;
            }
        }

        return false;
    }

    /**
     * 处理最后一项的焦点：已是最后一项时播放抖动动画
     *
     * @param view 当前View
     * @param specialFlag 未使用
     */
    public static boolean handleLastItem(View view, int specialFlag) {
        View recyclerParent = findRecyclerParent(view);
        if (recyclerParent == null) {
            return false;
        }

        RecyclerView recyclerView = (RecyclerView) recyclerParent.getParent();
        int position = recyclerView.getChildAdapterPosition(recyclerParent);
        // Assumes the RecyclerView has an adapter. Only an exact match with the last adapter
        // position triggers the shake.
        int lastPosition = recyclerView.getAdapter().getItemCount() - 1;

        if (position == lastPosition) {
            // 已是最后一项，显示抖动动画
            ViewAnimations.shakeVertically(view);
            return true;
        }

        return false;
    }

    /**
     * 深度优先查找第一个RecyclerView
     */
    public static View findFirstFocusable(View view) {
        if (view == null || !(view instanceof ViewGroup)) {
            return null;
        }

        // Despite its name, this returns the first RecyclerView in depth-first pre-order,
        // including the view itself; any non-group gives null.
        if (view instanceof RecyclerView) {
            return view;
        }

        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            View focusable = findFirstFocusable(child);
            if (focusable != null) {
                return focusable;
            }
        }

        return null;
    }

    /**
     * 处理焦点向后的移动
     *
     * @param view 当前聚焦的View
     * @param nearBy 附近View用于抖动动画
     * @param specialFlag 距末尾的偏移量
     * @return 是否已处理
     */
    public static boolean moveFocusNext(View view, View nearBy, int specialFlag) {
        View recyclerParent = findRecyclerParent(view);
        if (recyclerParent == null) {
            return false;
        }

        RecyclerView recyclerView = (RecyclerView) recyclerParent.getParent();
        if (recyclerView == null) {
            return true;
        }

        int position = recyclerView.getChildAdapterPosition(recyclerParent);
        // specialFlag moves the end marker back. For example, with 10 items and flag 1,
        // lastPosition is 8, so item 8 shakes instead of moving. Only equality counts, so item 9
        // still goes on to move forward.
        int lastPosition = recyclerView.getAdapter().getItemCount() - 1 - specialFlag;

        if (position == lastPosition) {
            // 已经是最后一项，对附近View播放抖动动画
            if (nearBy != null) {
                ViewAnimations.shakeHorizontally(nearBy);
            }
            return true;
        }

        if (!(recyclerView instanceof BaseGridView)) {
            // A non-grid RecyclerView consumes the move without changing focus.
            return true;
        }

        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            // Scans forward like focusPreviousGridItem scans backward, and hands the first
            // focusable neighbor to the grid's smooth selection instead of focusing it directly.
            View child = recyclerView.getLayoutManager().findViewByPosition(position + 1 + i);
            if (child != null && child.hasFocusable()) {
                BaseGridView gridView = (BaseGridView) recyclerView;
                gridView.setSelectedPositionSmooth(position + 1 + i);
                break;
            }
        }

        // 将焦点子项中的嵌套网格选中到第一项
        View focusedChild = recyclerView.getFocusedChild();
        View scrollTarget = findFirstFocusable(focusedChild);

        if (scrollTarget != null) {
            // The cast holds because findFirstFocusable only returns RecyclerView instances. The
            // reset needs an adapter and at least one laid-out child.
            RecyclerView targetRecycler = (RecyclerView) scrollTarget;
            if (targetRecycler.getAdapter() != null && targetRecycler.getChildCount() != 0) {
                if (targetRecycler instanceof BaseGridView) {
                    ((BaseGridView) targetRecycler).setSelectedPosition(0);
                }
            }
        }

        return true;
    }
}
