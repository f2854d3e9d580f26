package com.ixraren.base.widget.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;
import com.ixraren.base.view.ViewUtils;

/**
 * A ListView showing a WheelViewAdapter, which has mFixedHead hidden rows before the items and
 * mFixedTail after. The selected row can therefore sit at a fixed offset from the top. The methods
 * ending in 2 convert between base positions and padded list positions.
 */
public class WheelList extends ListView implements Dumpable {
	private static final String TAG = WheelList.class.getSimpleName();

    private static Drawable sDividerDrawable;

    private WheelViewAdapter mAdapter;
    private Runnable mPendingOnSelect;

    /**
     * With the defaults of 10 and 10, the list is measured 21 rows tall.
     */
    private int mFixedHead = 10;
    private int mFixedTail = 10;

    /**
     * This stays -1 until the first measure. Until then setBaseSelection falls back to plain
     * setSelection.
     */
    private int mFixedTop = -1;
    private int mItemHeigth;

    private int mSelection = -1;

    public WheelList(Context context) {
        super(context);
        init();
    }

    public WheelList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // remove effect of scroll.
        setVerticalScrollBarEnabled(false);

        // remove scrollbar initial flicking
        setScrollingCacheEnabled(false);
        setCacheColorHint(0);
        setFadingEdgeLength(0);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setDividerHeight(0);
    }

    /**
     * Only setAdapter hands these sizes to the adapter, so call this before setAdapter.
     */
    void setFixedSelectionFromTop(final int head, final int tail) {
		mFixedHead = head;
		mFixedTail = tail;
	}

    public void setAdapter(WheelViewAdapter wheelViewAdapter) {
    	Log.d(TAG, "setAdapter");

    	mAdapter = wheelViewAdapter;
    	if (mAdapter != null) {
    		mAdapter.setPaddingSize(mFixedHead, mFixedTail);
    	}

    	// reset all cached data
    	mFixedTop = -1;
    	mItemHeigth = 0;
    	mSelection = -1;
        // A callback still pending from the old adapter would otherwise report a position in the
        // new one.
        if (mPendingOnSelect != null) {
            ViewUtils.cancel(mPendingOnSelect);
        }
    	mPendingOnSelect = null;

    	// Warn: an inner data will be initialized by super.setAdapter
    	// see: also see AdapterView.checkFocus,javadoc
    	super.setAdapter(mAdapter);
    }

	@Override
	protected void onDetachedFromWindow() {
		Log.d(TAG, "onDetachedFromWindow");
		super.onDetachedFromWindow();
		if (mPendingOnSelect != null) {
		    ViewUtils.cancel(mPendingOnSelect);
        }
        mPendingOnSelect = null;
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, int heightMeasureSpec) {
		int desiredWidth = 0;
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final boolean update = mItemHeigth == 0;
		// Row size comes from adapter position 0, which is a hidden copy of base item 0 when head
		// padding exists. mAdapter must be set, and every row is assumed to be that height.
		if (mItemHeigth == 0 || widthMode != MeasureSpec.UNSPECIFIED) {
			View view = mAdapter.getView(0, null, this);
			view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					     MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			desiredWidth = view.getMeasuredWidth();
			mItemHeigth = view.getMeasuredHeight();
			// Example: a 40px row, 2px divider and 10 head rows give mFixedTop = 420.
			mFixedTop = (mItemHeigth + getDividerHeight()) * mFixedHead;
			Log.d(TAG, "onMeasure " + "mFixedHead=" + mFixedHead + ", mItemHeigth=" + mItemHeigth);

		    if (update) {
		        // see: AbsListView.onMeasure(int,int), mIsScrap[0]
		        // it will fill screen views with data-item0 automatic at measuring result change.
		        setBaseSelection(mSelection);
		    }
		}

		// if update is true, this will call #layoutChildren,
		// need do setBaseSelection before this.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final int measuredWidth = (widthMode == MeasureSpec.UNSPECIFIED) ? getMeasuredWidth() : resolveSize(desiredWidth, widthMeasureSpec);
        // Example: (40 + 2) * (10 + 10) + 40 = 880px, which is head rows, tail rows and the
        // selected row.
        setMeasuredDimension(measuredWidth,
                             (mItemHeigth + getDividerHeight()) * (mFixedHead + mFixedTail) + mItemHeigth);
	}

	/**
	 * @return selection fix from top, for call setSelectionFixedViewFromTop(from parent)
	 */
	int getFixedTop() {
		// Example: 420 + 40 / 2 = 440, the vertical centre of the fixed row.
		return mFixedTop + mItemHeigth / 2;
	}

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
    	boolean handled = super.dispatchKeyEvent(event);
        if (event.getAction() == KeyEvent.ACTION_DOWN &&
            (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN ||
                event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP)) {
        	if (handled) {
        		smoothScrollToPositionFromTop(super.getSelectedItemPosition(), mFixedTop);
        	}
            // Up and down presses are always consumed. When super moved the selection, the new row
            // is scrolled to the fixed offset.
            handled = true; // always return true handled, once start to scroll, ignore all operations.
        }
        return handled;
    }

    @Override
    public WheelViewAdapter getAdapter() {
    	return mAdapter;
    }
    
    /**
     * This returns -1 when the selection is on a padding row.
     */
    int getBaseSelectedItemPosition() {
    	final int pos = super.getSelectedItemPosition();
	    int index = mAdapter.getBasePosition(pos);
	    if (index < 0) {
            Log.e(TAG, "getBaseSelectedItemPosition index out of range " + super.getSelectedItemPosition());
	    }
		return index;
    }

	public void setBaseSelection(int position) {
        Log.d(TAG, "setBaseSelection " + position);

		mSelection = position;

        // The result is -1 for a position at or past the base count. A negative position maps into
        // the head padding, for example -1 becomes mPaddingHead - 1.
        final int realPosition = mAdapter.getRealPosition(position);
        if (isInTouchMode()) {
            // A smooth scroll, when view will be laid-out,
			// calls on the OnItemSelectedListener.
			smoothScrollToPositionFromTop(realPosition, mFixedTop);

	        // FIXME: a special case, A Smooth scroll will not complete soon, clear last scroller task
	        if (mPendingOnSelect != null) {
	            ViewUtils.cancel(mPendingOnSelect);
	        }

	        // dispatch selected event
	        mPendingOnSelect = new Runnable() {
	            @Override
	            public void run() {
	                OnItemSelectedListener listener = getOnItemSelectedListener();
	                if (listener != null) {
	                    listener.onItemSelected(WheelList.this,
	                        getChildAt(realPosition - getFirstVisiblePosition()),
	                        realPosition,
	                        0);
	                }
	            }
	        };
	        // The listener fires on a later main-loop pass with the padded position. setAdapter,
	        // detaching, or the next setBaseSelection call cancels it.
	        ViewUtils.post(mPendingOnSelect);
        } else if (mFixedTop >= 0) {
            // Sets the selected item and positions the selection y pixels from
            // the top edge of the ListView.
			setSelectionFromTop(realPosition, mFixedTop);
        } else {
            // set selection to gain focus, which can make :focus-states pseudo-class working correctly.
            setSelection(realPosition);
        }
    }
 
    public void setBaseItemChecked(int position, boolean value) {
    	super.setItemChecked(mAdapter.getRealPosition(position), value);
    }
    
    public int getBaseCheckedItemPosition() {
    	return mAdapter.getBasePosition(super.getCheckedItemPosition());
    }

    public void setTransparentDividerHeight(int height) {
        if (sDividerDrawable == null) {
            sDividerDrawable = new ColorDrawable(Color.TRANSPARENT);
        }
        setDivider(sDividerDrawable);
        setDividerHeight(height);
    }

    @Override
    public void dump(Dumpper s) {
        s.dump("mAdpater", mAdapter);
        s.dump("mFixedHead", mFixedHead);
        s.dump("mFixedTail", mFixedTail);
        s.dump("mFixedTop", mFixedTop);
        s.dump("mItemHeigth", mItemHeigth);
    }
}
