/*
 * Shows a tree of choices as a horizontal row of wheel lists, one wheel per tree level, where the
 * item selected in a wheel decides which adapter fills the next wheel. Selections coming from a
 * wheel (onItemSelected) or from a caller (setSelection) are stored in mSelectItemPath, then
 * expandTree recycles every wheel from that level onward into a pool and builds the deeper levels
 * again. The separate checked path is applied to the wheels by updateChecked after each rebuild.
 * Left and right d-pad keys move focus between wheels, and onLayout shifts each wheel vertically
 * so that its fixed row sits at one shared height.
 */
package com.ixraren.base.widget.wheelview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;
import com.ixraren.base.widget.TreeAdapter;
import com.ixraren.base.widget.TreeView;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Registers itself as the click and selection listener of every wheel it creates, so all wheel
 * events return here with the wheel as parent.
 */
public class WheelViewGroup extends LinearLayout implements AdapterView.OnItemClickListener,
        AdapterView.OnItemSelectedListener, Dumpable, TreeView<TreeAdapter> {
    private static final String TAG = WheelViewGroup.class.getSimpleName();
    /**
     * Entry i is the selected base position in wheel i; it starts empty, and after expandTree its
     * length equals the number of wheels.
     */
    private int[] mSelectItemPath;
    /**
     * Path of the checked item as given to setItemChecked; it may be shorter or longer than the
     * shown wheels, and an empty array means nothing is checked.
     */
    private int[] mCheckItemPath;
    /**
     * This array and the two selector arrays are indexed by the item view type of a level's first
     * item and are read only when a new wheel is created.
     */
    private int[] mDividerHeights;
    /**
     * Fraction of this group's height where every wheel's fixed row is placed; with a height of
     * 500 px the row sits at 191 px.
     */
    private float mFixedRate = 0.382f;
    private WheelViewAdapter mAdapter;
    private View mFocused;
    private int[] mSelectorResIds;
    private Drawable[] mSelectorDrawables;
    private TreeView.OnItemSelectedListener mOnItemSelectedListener;
    private TreeView.OnItemClickListener mOnItemClickListener;

    /**
     * Wheels that are detached but reusable; freeWheelList inserts at the front, so allocWheelList
     * tries the most recently freed wheel first.
     */
    private List<WheelList> mWheelListPool = new ArrayList<WheelList>();

    public WheelViewGroup(Context context) {
        super(context);
        init();
    }

    public WheelViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Scratch rectangle reused by onLayout for each wheel instead of allocating one per pass.
     */
    private Rect sLayoutRect = new Rect();

    private void init() {
        setOrientation(HORIZONTAL);
        mSelectItemPath = new int[0];
        mCheckItemPath = new int[0];
        // The group draws nothing itself but is focusable, so requestFocus can pass focus on to a
        // wheel.
        setWillNotDraw(true);
        setFocusable(true);
    }

    @Override
    public void setAdapter(TreeAdapter adapter) {
        Log.d(TAG, "setAdapter");
        // Rebuilds only when the wrapped base adapter changes; passing the current adapter again
        // keeps the wheels and the selection, and null removes all wheels.
        if (mAdapter == null || mAdapter.getBase() != adapter) {
            if (adapter == null) {
                mAdapter = null;
            } else {
                mAdapter = new WheelViewAdapter(adapter);
            }
            expandTree(0, mAdapter);
        }
    }

    /**
     * Removes the wheels at viewIndex and after, then walks down the tree from the given adapter,
     * adding one wheel per level with the stored selection until it reaches a null adapter or an
     * adapter with no items.
     */
    private void expandTree(int viewIndex, WheelViewAdapter adapter) {
        boolean hasFocused = hasFocus();
        // Read before removal, because freeWheelList sets mFocused to null when the focused wheel
        // is recycled.
        int oldFocusIndex = indexOfChild(mFocused);
        // 1. remove old view
        for (int i = getChildCount() - 1; i >= viewIndex; --i) {
            WheelList wheelList = (WheelList) getChildAt(i);
            freeWheelList(wheelList);
        }
        removeViews(viewIndex, getChildCount() - viewIndex);

        // 2. add new view
        int selectedItem;
        while (adapter != null && adapter.getBaseCount() > 0) {
            // Levels never visited get entry 0, while entries already present are kept, so a
            // deeper selection survives a rebuild if it is still in range.
            if (mSelectItemPath.length <= viewIndex) {
                mSelectItemPath = Arrays.copyOf(mSelectItemPath, viewIndex + 1);
                mSelectItemPath[viewIndex] = 0;
            }
            Log.d(TAG, "expandTree " + Arrays.toString(Arrays.copyOf(mSelectItemPath, viewIndex + 1)));
            selectedItem = mSelectItemPath[viewIndex];
            // A stored index beyond this level's items, for example 5 when only 3 items exist,
            // falls back to 0 and is written back into the path.
            if (selectedItem >= adapter.getBaseCount()) {
                Log.e(TAG, "expandTree, invalid select index: " + Arrays.toString(Arrays.copyOf(mSelectItemPath, viewIndex + 1)));
                selectedItem = 0;
                mSelectItemPath[viewIndex] = selectedItem;
            }
            setUpWheelView(allocWheelList(adapter), adapter, selectedItem);

            // next level
            adapter = adapter.getItemAdapter(selectedItem);
            ++viewIndex;
        }
        // 3. set select path
        mSelectItemPath = Arrays.copyOf(mSelectItemPath, viewIndex);
        Log.d(TAG, "expandTree new path: " + Arrays.toString(mSelectItemPath));

        // 4. fix check position
        updateChecked();

        // 5. restore focus
        if (hasFocused && mFocused == null) {
            if (oldFocusIndex >= 0 && oldFocusIndex < getChildCount()) {
                mFocused = getChildAt(oldFocusIndex);
            }
            requestFocus();
        }
    }

    /**
     * Consumes every left or right key-down, even at the first or last wheel, so sideways focus
     * never leaves the group; with no focused wheel, right moves focus to wheel 0.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = false;
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        if (action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                int focusChild = indexOfChild(getFocusedChild());
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (focusChild > 0) {
                        --focusChild;
                    }
                } else {
                    if (focusChild + 1 < getChildCount()) {
                        ++focusChild;
                    }
                }
                if (focusChild != indexOfChild(getFocusedChild())) {
                    getChildAt(focusChild).requestFocus();
                }
                handled = true;
            }
        }
        return handled ? handled : super.dispatchKeyEvent(event);
    }

    /**
     * Cutting the path to viewIndex + 1 drops the deeper entries, so expandTree restarts every
     * deeper level at item 0.
     */
    private synchronized void updateNextLevelTreeView(WheelList view, int viewIndex, int itemSelection) {
        Log.d(TAG, "updateNextLevelTreeView viewIndex: " + viewIndex
                + ", itemSelection: " + itemSelection);
        mSelectItemPath = Arrays.copyOf(mSelectItemPath, viewIndex + 1);
        mSelectItemPath[viewIndex] = itemSelection;

        WheelViewAdapter nextLevelAdapter = view.getAdapter().getItemAdapter(itemSelection);
        expandTree(viewIndex + 1, nextLevelAdapter);
    }

    private void setUpWheelView(WheelList wheelList, WheelViewAdapter adapter, int selectItem) {
        addView(wheelList);
        wheelList.setAdapter(adapter);
        wheelList.setBaseSelection(selectItem);
    }

    /**
     * While the checked path matches the selected path at all earlier levels, wheel i is checked
     * at mCheckItemPath[i]; after the first mismatch, or once the checked path runs out, deeper
     * wheels lose their check. With checked [1,2] and selected [1,0,3], wheel 0 checks 1, wheel 1
     * checks 2, and since 0 differs from 2, wheel 2 is cleared.
     */
    private void updateChecked() {
        boolean isSame = true;
        for (int i = 0; i < getChildCount(); i++) {
            if (mCheckItemPath.length <= i) {
                isSame = false;
            }
            WheelList wheelList = (WheelList) getChildAt(i);
            int checkItem = wheelList.getBaseCheckedItemPosition();
            if (isSame) {
                if (checkItem != mCheckItemPath[i]) {
                    wheelList.setBaseItemChecked(mCheckItemPath[i], isSame);
                }
            } else {
                if (checkItem >= 0) {
                    wheelList.setBaseItemChecked(checkItem, isSame);
                }
            }
            // The short-circuit on isSame keeps mCheckItemPath[i] in range, because isSame is
            // already false when the checked path is shorter than i + 1.
            if (isSame && mSelectItemPath[i] != mCheckItemPath[i]) {
                isSame = false;
            }
        }
    }

    /**
     * A pooled wheel is reused only when its adapter's view type for item 0 equals the new
     * adapter's, so the selector and divider chosen for that type still fit; listeners and layout
     * are set once, on creation.
     */
    private WheelList allocWheelList(WheelViewAdapter adapter) {
        WheelList wheelList = null;
        for (Iterator<WheelList> iterator = mWheelListPool.iterator(); iterator.hasNext(); ) {
            WheelList tmpList = iterator.next();
            if (tmpList.getAdapter().getItemViewType(0) == adapter.getItemViewType(0)) {
                wheelList = tmpList;
                iterator.remove();
                break;
            }
        }
        if (wheelList == null) {
            wheelList = new WheelList(getContext());
            wheelList.setChoiceMode(WheelList.CHOICE_MODE_SINGLE);
            setWheelListSelectorAndDivider(wheelList, adapter);
            wheelList.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            wheelList.setOnItemClickListener(this);
            wheelList.setOnItemSelectedListener(this);
            wheelList.setFixedSelectionFromTop(2, 2);
        }
        return wheelList;
    }

    private void setWheelListSelectorAndDivider(WheelList wheelList, WheelViewAdapter adapter) {
        int itemViewType = adapter.getItemViewType(0);
        // Drawables take precedence over resource ids; each wheel gets a new drawable from the
        // shared constant state instead of the array's own instance.
        if (mSelectorDrawables != null && itemViewType < mSelectorDrawables.length) {
            wheelList.setSelector(mSelectorDrawables[itemViewType].getConstantState().newDrawable(getContext().getResources()));
        } else if (mSelectorResIds != null && itemViewType < mSelectorResIds.length) {
            wheelList.setSelector(mSelectorResIds[itemViewType]);
        }
        if (mDividerHeights != null && itemViewType < mDividerHeights.length) {
            wheelList.setTransparentDividerHeight(mDividerHeights[itemViewType]);
        }
    }

    /**
     * Clears the check so a reused wheel carries no old mark, and clears mFocused so expandTree
     * can tell that the focused wheel was removed.
     */
    private void freeWheelList(WheelList list) {
        if (list == mFocused) {
            mFocused = null;
        }
        list.setBaseItemChecked(list.getBaseCheckedItemPosition(), false);
        mWheelListPool.add(0, list);
    }

    /**
     * After the normal horizontal layout, moves each wheel so its fixed top lands at height *
     * mFixedRate; at height 500 a wheel whose fixed top is 40 moves down 151 px.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int fixedTop = (int) (getHeight() * mFixedRate);
        for (int i = 0; i < getChildCount(); i++) {
            WheelList wheelList = (WheelList) getChildAt(i);
            sLayoutRect.left = wheelList.getLeft();
            sLayoutRect.top = wheelList.getTop();
            sLayoutRect.right = wheelList.getRight();
            sLayoutRect.bottom = wheelList.getBottom();
            sLayoutRect.offset(0, fixedTop - wheelList.getFixedTop());
            wheelList.layout(sLayoutRect.left, sLayoutRect.top,
                    sLayoutRect.right, sLayoutRect.bottom);
        }
    }

    @Override
    public void updateItem(int[] position) {
        Log.d(TAG, "updateItem position=" + Arrays.toString(position));
        // Refreshes only when position is a prefix of the selected path and a wheel exists below
        // it: [] refreshes wheel 0, and [1] refreshes wheel 1 only while wheel 0 selects item 1.
        if (mAdapter != null && position != null && mSelectItemPath.length > position.length) {
            for (int i = 0; i < position.length; i++) {
                if (mSelectItemPath[i] != position[i]) {
                    return;
                }
            }
            ((WheelList) getChildAt(
                    position.length)).getAdapter().getBase().notifyDataSetChanged();
        }
    }

    @Override
    public void setSelection(int[] position) {
        Log.d(TAG, "setSelection position=" + Arrays.toString(position));
        // latest selection
        if (position == null) {
            position = new int[0];
        }
        // The copy keeps later changes to the caller's array out of the stored path.
        position = Arrays.copyOf(position, position.length);
        // 不等于空时layout
        if (mAdapter != null) {
            // 遍历
            for (int i = 0; i < mSelectItemPath.length && i < position.length; ++i) {
                // 更新
                if (mSelectItemPath[i] != position[i]) {
                    // The whole new path replaces the old one, so expandTree takes the deeper
                    // entries from it and resets any that are out of range.
                    mSelectItemPath = position;
                    WheelList view = (WheelList) getChildAt(i);
                    view.setBaseSelection(mSelectItemPath[i]);
                    WheelViewAdapter nextAdapter = view.getAdapter().getItemAdapter(mSelectItemPath[i]);
                    expandTree(i + 1, nextAdapter);
                    break;
                }
            }
        } else {
            // Without an adapter the path is only stored and is applied by the next expandTree.
            mSelectItemPath = position;
        }
    }

    @Override
    public int[] getSelectItemPosition() {
        // Returns a copy, so callers cannot alter the stored path.
        return Arrays.copyOf(mSelectItemPath, mSelectItemPath.length);
    }

    @Override
    public void setOnItemClickListener(TreeView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(TreeView.OnItemLongClickListener listener) {
    }

    @Override
    public void setItemChecked(int[] position, boolean checked) {
        Log.d(TAG, "setItemChecked position=" + Arrays.toString(position));
        if (position == null) {
            position = new int[0];
        }
        if (checked) {
            mCheckItemPath = Arrays.copyOf(position, position.length);
            updateChecked();
        } else {
            if (Arrays.equals(mCheckItemPath, position)) {
                mCheckItemPath = new int[0];
                updateChecked();
            }
        }
    }

    @Override
    public TreeAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setOnItemSelectedListener(
            TreeView.OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    @Override
    public int[] getCheckedItemPosition() {
        return mCheckItemPath;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WheelList wheelList = (WheelList) parent;
        int viewIndex = indexOfChild(parent);
        int itemClick = wheelList.getAdapter().getBasePosition(position);
        Log.d(TAG, "onItemClick viewIndex: " + viewIndex + ", itemClick: "
                + itemClick);
        if (mOnItemClickListener != null) {
            int[] path = Arrays.copyOf(mSelectItemPath, viewIndex + 1);
            if (path[viewIndex] != itemClick) {
                wheelList.setBaseSelection(itemClick);
                path[viewIndex] = itemClick;
            }
            Log.d(TAG, "onItemClick " + Arrays.toString(path));
            mOnItemClickListener.onItemClick(this, view, path, id);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        WheelList wheelList = (WheelList) parent;
        int viewIndex = indexOfChild(wheelList);
        int itemSelection = wheelList.getAdapter().getBasePosition(position);
        Log.d(TAG, "onItemSelected viewIndex: " + viewIndex + ", itemSelection: " + itemSelection);
        if (itemSelection != mSelectItemPath[viewIndex]) {
            updateNextLevelTreeView(wheelList, viewIndex, itemSelection);
            if (mOnItemSelectedListener != null) {
                int[] path = Arrays.copyOf(mSelectItemPath, viewIndex + 1);
                Log.d(TAG, "onItemSelected " + Arrays.toString(path));
                mOnItemSelectedListener.onItemSelected(this, view, path, id);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        Log.d(TAG, "onNothingSelected");
    }

    @Override
    public void setSelector(int... resId) {
        mSelectorResIds = resId;
    }

    @Override
    public void setSelector(Drawable[] drawable) {
        mSelectorDrawables = drawable;
    }

    @Override
    public void setDividerHeight(int[] height) {
        mDividerHeights = height;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (mFocused != child) {
            mFocused = child;
            Log.d(TAG, "requestChildFocus: focused at " + indexOfChild(mFocused));
            WheelList view = (WheelList) child;
            View selView = view.getSelectedView();
            int viewIndex = indexOfChild(view);
            if (mOnItemSelectedListener != null) {
                int[] path = Arrays.copyOf(mSelectItemPath, viewIndex + 1);
                Log.d(TAG, "requestChildFocus " + Arrays.toString(path));
                mOnItemSelectedListener.onItemSelected(this, selView, path, view.getSelectedItemId());
            }
        }
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        boolean handled;
        if (mFocused != null && indexOfChild(mFocused) >= 0) {
            Log.d(TAG, "requestFocus: use old focused " + indexOfChild(mFocused));
            handled = mFocused.requestFocus(direction, previouslyFocusedRect);
        } else {
            if (getChildCount() > 0) {
                handled = getChildAt(0).requestFocus(direction, previouslyFocusedRect);
            } else {
                handled = super.requestFocus(direction, previouslyFocusedRect);
            }
        }
        return handled;
    }

    @Override
    public void dump(Dumpper dumpper) {
        dumpper.dump("mAdapter", mAdapter);
        dumpper.dump("mSelectItemPath", mSelectItemPath);
        dumpper.dump("mCheckItemPath", mCheckItemPath);
        dumpper.dump("mDividerHeights", mDividerHeights);
        dumpper.dump("mFixedRate", mFixedRate);
        dumpper.dump("mFocused", mFocused);
        dumpper.dump("mSelectorResIds", mSelectorResIds);
        dumpper.dump("mSelectorDrawables", mSelectorDrawables);
        dumpper.dump("mWheelListPool", mWheelListPool);
        // Children are dumped through a list backed directly by getChildAt and getChildCount, so
        // no copy of the child views is made.
        dumpper.dump("<Children>", new AbstractList<View>() {
            @Override
            public View get(int index) {
                return getChildAt(index);
            }

            @Override
            public int size() {
                return getChildCount();
            }
        });
    }
}
