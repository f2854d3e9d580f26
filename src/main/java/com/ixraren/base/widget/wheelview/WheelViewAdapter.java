/*
 * Presents a base TreeAdapter with mPaddingHead filler rows before its items and mPaddingTail
 * after, so that a wheel list can scroll its first and last real items to the middle.
 * getBasePosition and getRealPosition map between padded rows and base indexes. Filler rows reuse
 * base item 0's view, made invisible and disabled. The base's notifications are relayed through an
 * observer, and getItemAdapter remembers the last child wrapper so that a data change can rebind
 * it to the base's child adapter at the same index.
 */
package com.ixraren.base.widget.wheelview;

import android.database.DataSetObserver;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.widget.TreeAdapter;

/**
 * Wraps a TreeAdapter and adds invisible padding items before and after its items.
 */
public class WheelViewAdapter extends TreeAdapter implements Dumpable {
	private static final String TAG = "WheelViewAdapter";
	
    private TreeAdapter mBase;
    private WheelViewAdapter mLastChild;
    /**
     * These hold the child wrapper last returned by getItemAdapter and the index it was asked for.
     * Change notifications rebind that wrapper, and invalidation is passed on to it.
     */
    private int mLastIndex;

    private int mPaddingHead = 0;
    private int mPaddingTail = 0;

    /**
     * Re-fires the base's events as this adapter's own, so both the observing list and the
     * remembered child wrapper react.
     */
    private DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
        	WheelViewAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
        	WheelViewAdapter.this.notifyDataSetInvalidated();
        }
    };

    public WheelViewAdapter(TreeAdapter base) {
        mBase = base;
        mBase.registerDataSetObserver(mDataSetObserver);
    }
    
	@Override
	public void notifyDataSetChanged() {
		Log.d(TAG, mBase.getClass().getSimpleName() + " notifyDataSetChanged");

		super.notifyDataSetChanged();
		
        // The index check skips the rebind when the base has shrunk below the remembered index,
        // for example index 4 after the base drops to 3 items.
        if (mLastChild != null && mLastIndex < mBase.getCount()) {
        	final TreeAdapter base = mBase.getItemAdapter(mLastIndex);
        	if (base != null) {
            	mLastChild.setBase(base);        		
        	}
        }
	}

    @Override
    public void notifyDataSetInvalidated() {
        super.notifyDataSetInvalidated();

        if (mLastChild != null) {
            mLastChild.notifyDataSetInvalidated();
        }
    }

    void setPaddingSize(final int headSize, final int tailSize) {
        mPaddingHead = headSize;
        mPaddingTail = tailSize;
        notifyDataSetChanged();
    }

    void setBase(TreeAdapter base) {
    	// Moves the observer from the old base to the new one, so that only the current base
    	// drives notifications.
    	if (mBase != null) {
    		mBase.unregisterDataSetObserver(mDataSetObserver);
    	}
    	
    	mBase = base;
    	
    	if (mBase != null) {
			mBase.registerDataSetObserver(mDataSetObserver);
    	}
		
		notifyDataSetChanged();
	}

    TreeAdapter getBase() {
        return mBase;
    }
    
    int getBaseCount() {
    	return mBase.getCount();
    }

    // FIXME: maybe mBase.getCount() will be changing at runtime!
    int getBasePosition(final int positionInParent) {
        // With head 2, base count 3 and tail 2 (7 rows), positions 0–1 map to -1, positions 2–4
        // map to base indexes 0–2, positions 5–6 map to -1, and position 7 or higher throws.
        if (positionInParent < mPaddingHead) {
            return -1;
        } else {
            final int position = positionInParent - mPaddingHead;

            if (position < mBase.getCount()) {
                return position;
            } else {
                final int pre = position - mBase.getCount();
                if (pre < mPaddingTail) {
                    return -1;
                } else {
                    throw new IndexOutOfBoundsException("index: " + pre +
                            " size: " + mPaddingHead + "+" + mBase.getCount() + "+" + mPaddingTail);
                }
            }
        }
    }

    int getRealPosition(int position) {
    	// With head 2, base index 1 becomes row 3. An index at or past the base count gives -1.
    	if (position < mBase.getCount()) {
    		return mPaddingHead + position;
    	} else {
    		return -1;
    	}
    }

    @Override
    public int getCount() {
        return mPaddingHead + mBase.getCount() + mPaddingTail;
    }

    @Override
    public Object getItem(int position) {
        final int pre = getBasePosition(position);
        return pre < 0 ?
                mBase.getItem(0) :
                mBase.getItem(pre);
    }

	@Override
	public int getItemViewType(int position) {
		final int pre = getBasePosition(position);
        return pre < 0?
                mBase.getItemViewType(0):
                mBase.getItemViewType(pre);
	}

    @Override
    public long getItemId(int position) {
        final int pre = getBasePosition(position);
        return pre < 0 ? -1 : mBase.getItemId(pre);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int pre = getBasePosition(position);
        View view;
        // The rethrown exception adds the base position and the head+count+tail sizes to the
        // base's message.
        try {
        	view = mBase.getView(pre < 0 ? 0 : pre, convertView, parent);
        } catch(IndexOutOfBoundsException e) {
            throw new IndexOutOfBoundsException("position: " + pre +
                    " size: " + mPaddingHead + "+" + mBase.getCount() + "+" + mPaddingTail + "\n" + e);
        }

        // Visibility is set in both branches because convertView may be a recycled row that was
        // last used as a filler or as a real item.
        if (pre < 0) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled for each row, which disables every filler
        // row.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        final int pre = getBasePosition(position);
        return pre >= 0;
    }

    @Override
    public WheelViewAdapter getItemAdapter(int index) {
        Log.d(TAG, mBase.getClass().getSimpleName() + " getItemAdapter " + index);
        // The previous child's observer is detached before a new wrapper is made, so an abandoned
        // wrapper stops receiving events. A null child base clears mLastChild.
        mLastIndex = index;
        if (mLastChild != null && mLastChild.mBase != null) {
            mLastChild.mBase.unregisterDataSetObserver(mLastChild.mDataSetObserver);
        }
        final TreeAdapter base = mBase.getItemAdapter(index);
        mLastChild = base == null ? null : new WheelViewAdapter(base);
        return mLastChild;
    }


    @Override
    public void dump(Dumpper s) {
        s.dump("mBase", mBase);
        s.dump("mLastChild", mLastChild);
        s.dump("mLastIndex", mLastIndex);
        s.dump("mPaddingHead", mPaddingHead);
        s.dump("mPaddingTail", mPaddingTail);
    }
}
