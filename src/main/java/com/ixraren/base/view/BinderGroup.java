/*
 * Manages a stack of child views inside one ViewGroup, each built by a Binder and tracked by its
 * child index, which also names one bit of an int view mask. Binders are added first, then shown,
 * hidden, toggled or made mutually exclusive by changing the visible mask through setVisibleViews.
 * That method sets each view's visibility, rebinds views flagged for it and arms a Handler timer
 * that hides views whose elapse time runs out. Focus and key events go to the recorded focused
 * child, or to a nested BinderParent, and mFocused records where focus sits.
 */
package com.ixraren.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;

import java.util.Map;
import java.util.TreeMap;

public class BinderGroup<E> extends SimpleBinder<E,BinderGroup<E>> implements OnFocusChangeListener, Dumpable, BinderParent {
	String TAG = "BinderGroup";
	String TAG2 = "";
	/**
	 * Tag key under which each child view stores its ViewItem, so getItem(int) can go from a child
	 * index to its item.
	 */
	private static final int VIEW_TAG = 0x21010123;
	private static final int MSG_TIMER = 1;
	/**
	 * Per-child record: mIndex is both the child position and the bit used in every view mask,
	 * mElapse is the auto-hide duration in ms and mExpire the uptime deadline (0 means none), and
	 * mExclusions holds the bits of views hidden when this one is shown.
	 */
	class ViewItem implements Dumpable {
		BinderKey mKey;
		int mIndex;
		Binder mBinder;
		View mView;
		long mElapse;
		long mExpire;
		int mExclusions;
		int mFlags;
		BinderParent mBinderParent;
		BinderGroup<?> mBinderGroup;
		boolean requestFocus() {
			// A nested binder that is a BinderParent takes the request itself, so it can pick its
			// own focused child.
			return mBinderParent == null ? mView.requestFocus() : mBinderParent.requestFocus();
		}
		boolean dispatchKeyEvent(KeyEvent event) {
			return mBinderParent == null ? mView.dispatchKeyEvent(event) : mBinderParent.dispatchKeyEvent(event);
		}
		@Override
		public String toString() {
			return "ViewItem-" + mBinder.getClass().getName();
		}
		//===implements Dumpable===
		@Override
		public void dump(Dumpper d) {
			d.dump("mKey", mKey);
			d.dump("mIndex", mIndex);
			d.dump("mBinder", mBinder);
			d.dump("mView", mView);
			d.dump("mElapse", mElapse);
			d.dump("mExpire", mExpire);
			d.dump("mExclusions", mExclusions);
			d.dump("mFlags", mFlags);
		}
	}
	/**
	 * Only items added with a key appear here; keyless items are reachable just through their
	 * child index.
	 */
	private Map<BinderKey<E>,ViewItem> mItems = new TreeMap<BinderKey<E>, ViewItem>();
	private E mObject; 
	private BinderFactory mFactory;
	private ViewGroup mViewGroup;
	private int mDisableViews = 0;
	private int mVisibleViews = 0;
	/**
	 * Focus state: 0 or above is the focused child, -1 the group itself, -2 nothing, and -3 a
	 * focused child that was hidden while the group held focus.
	 */
	private int mFocused = -2;
	/**
	 * Deadline of the pending timer message, or Long.MAX_VALUE when none is pending.
	 */
	long mTimeExpire = Long.MAX_VALUE;

	public BinderGroup(Context context, int layoutId) {
		super(context, layoutId);
	}

	@Override
	protected void bindObject(E e) {
		super.bindObject(e);
		// Kept so that later getView calls on child binders bind the same object.
		mObject = e;
	}
	@Override
	protected void setView(View view) {
		// The view must be a ViewGroup, or the cast throws.
		setViewGroup((ViewGroup)view);
	}
	@Override
	protected BinderGroup<E> getHolder(View view) {
		// The group serves as its own holder.
		return this;
	}

	protected void setViewGroup(ViewGroup grp) {
		super.setView(grp);
		mViewGroup = grp;
		mViewGroup.setOnFocusChangeListener(this);
		// Masks, focus and the key map all refer to child indices, so they are reset whenever the
		// container changes.
		mVisibleViews = 0;
		mDisableViews = 0;
		mFocused = -2;
		mItems.clear();
	}
	protected ViewGroup getViewGroup() {
		return mViewGroup;
	}
	protected void setInstanceName(String instance, String TAG2) {
		this.TAG = instance;
		this.TAG2 = TAG2;
	}
	protected void setFactory(BinderFactory factory) {
		mFactory = factory;
	}
	public void addBinder(BinderKey<E> key) {
		addBinder(key, mFactory.create(key));
	}
	public void addBinder(Binder<E> binder) {
		addBinder(null, binder);
	}
	@SuppressWarnings("unchecked")
	public void addBinder(BinderKey<E> key, Binder<E> binder) {
		// The child binder builds its view inside this container with the current object; the view
		// starts invisible and is added only when the binder has not attached it already.
		View c = binder.getView(mObject, null, mViewGroup);
		c.setVisibility(View.INVISIBLE);
		if (c.getParent() == null) {
			mViewGroup.addView(c, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		ViewItem item = new ViewItem();
		if (key != null) {
			mItems.put(key, item);
		}
		// The child's position becomes its bit: the third child has index 2 and bit 0b100.
		item.mIndex = mViewGroup.indexOfChild(c);
		item.mKey = key;
		item.mBinder = binder;
		if (binder instanceof BinderParent) {
			item.mBinderParent = (BinderParent)binder;
			if (binder instanceof BinderGroup) {
				item.mBinderGroup = (BinderGroup<?>)binder;
			}
		}
		item.mView = c;
		c.setTag(VIEW_TAG, item);
	}
	public Binder<E> getBinder(int index) {
		ViewItem item = getItem(index);
		return item != null ? item.mBinder : null;
	}
	public Binder<E> getBinder(BinderKey<E> key) {
		ViewItem item = getItem(key);
		return item != null ? item.mBinder : null;
	}
	public void setViewElapse(int index, long elapse) {
		ViewItem item = getItem(index);
		if (item != null) {
			item.mElapse = elapse;
		}
	}
	public void setViewElapse(BinderKey<E> key, long elapse) {
		ViewItem item = getItem(key);
		if (item != null) {
			item.mElapse = elapse;
		}
	}
	public void setViewExpire(int index, long expire) {
		// Only a visible view takes a new deadline; hidden views keep the 0 set when they were
		// hidden.
		if ((1 << index & mVisibleViews) != 0) {
			ViewItem item = getItem(index);
			if (item != null) {
				item.mExpire = expire;
			}
		}
	}
	public void setViewExpire(BinderKey<E> key, long expire) {
		ViewItem item = getItem(key);
		if (item != null && (1 << item.mIndex & mVisibleViews) != 0) {
			item.mExpire = expire;
		}
	}
	public void addViewExclusion(int index, int exclusion) {
		ViewItem item = getItem(index);
		if (item != null) {
			// exclusion is a child index, not a mask: 3 sets bit 0b1000.
			item.mExclusions |= 1 << exclusion;
		}
	}
	public void addViewExclusion(BinderKey<E> key, BinderKey<E> exclusion) {
		ViewItem item = getItem(key);
		ViewItem ex = getItem(exclusion);
		if (item != null && ex != null) {
			item.mExclusions |= 1 << ex.mIndex;
		}
	}
	public static final int VIEW_FLAG_UPDATE_ON_SHOW = 1;
	public static final int VIEW_FLAG_DISABLE_SHOW = 2;
	public void setViewFlags(int index, int flags, int mask) {
		Log.d(TAG, TAG2 + "setViewFlags(" + index + ", " + flags + ", " + mask + ")");
		ViewItem item = getItem(index);
		if (item != null) {
			setViewFlags(item, flags, mask);
		}
	}
	public void setViewFlags(BinderKey<E> key, int flags, int mask) {
		Log.d(TAG, TAG2 + "setViewFlags(" + key + ", " + flags + ", " + mask + ")");
		ViewItem item = getItem(key);
		if (item != null) {
			setViewFlags(item, flags, mask);
		}
	}
	private void setViewFlags(ViewItem item, int flags, int mask) {
		int oldflags = item.mFlags;
		// Only bits in mask change: flags 3 with mask 1 changes just VIEW_FLAG_UPDATE_ON_SHOW.
		item.mFlags &= ~mask;
		item.mFlags |= flags & mask;
		// When DISABLE_SHOW turns on, the view joins mDisableViews and the current mask is applied
		// again, which hides it; turning it off only allows later showing and does not show the
		// view again.
		if (((item.mFlags ^ oldflags) & VIEW_FLAG_DISABLE_SHOW) != 0) {
			int index = 1 << item.mIndex;
			if ((oldflags & VIEW_FLAG_DISABLE_SHOW) == 0) {
				mDisableViews |= index;
				setVisibleViews(mVisibleViews, mFocused);
			} else {
				mDisableViews &= ~index;
			}
		}
	}
	public void setViewFlags(int index, int flag, boolean enabled) {
		setViewFlags(index, enabled ? flag : 0, flag);
	}
	public void setViewFlags(BinderKey<E> key, int flag, boolean enabled) {
		setViewFlags(key, enabled ? flag : 0, flag);
	}
	public void setViewUpdateOnShow(int index, boolean update) {
		setViewFlags(index, VIEW_FLAG_UPDATE_ON_SHOW, update);
	}
	public void setViewUpdateOnShow(BinderKey<E> key, boolean update) {
		setViewFlags(key, VIEW_FLAG_UPDATE_ON_SHOW, update);
	}
	public void setViewEnabled(int index, boolean enabled) {
		setViewFlags(index, VIEW_FLAG_DISABLE_SHOW, !enabled);
	}
	public void setViewEnabled(BinderKey<E> key, boolean enabled) {
		setViewFlags(key, VIEW_FLAG_DISABLE_SHOW, !enabled);
	}
	public boolean setVisibleViews(int visibleViews, int focused) {
		Log.d(TAG, TAG2 + "setVisibleViews(" + visibleViews + ", " + focused + ") mFocused=" 
				+ mFocused + ", mVisibleViews=" + mVisibleViews + ", mDisableViews=" + mDisableViews);
		// Disabled views never become visible, whatever the caller asks.
		visibleViews &= ~mDisableViews;
		if (focused >= 0 && (visibleViews == 0 & 1 < focused)) {
			focused = -1;
		}
		Log.d(TAG, TAG2 + "setVisibleViews visibleViews filter by disabled " + visibleViews);
		boolean focus = mViewGroup.hasFocus();
		// With the same mask only focus may move, and only while the group holds focus.
		if (visibleViews == mVisibleViews) {
			if (focus && focused != mFocused) {
				return requestChildFocus(focused);
			} else {
				return false;
			}
		}
		// changedViews has bits for views being shown or hidden; showingViews has bits for views
		// that stay visible, whose deadlines restart below.
		int changedViews = mVisibleViews ^ visibleViews;
		int showingViews = mVisibleViews & visibleViews;
		mVisibleViews = visibleViews;
		long currentTime = SystemClock.uptimeMillis();
		long expire = Long.MAX_VALUE;
		// The earliest new deadline across restarted and newly shown views is gathered in expire
		// and passed to setTimer.
		for (int i = 0; i < 32; i++, showingViews >>= 1) {
			if ((showingViews & 1) != 0) {
				ViewItem item = getItem(i);
				if (item != null && item.mElapse > 0) {
					Log.d(TAG, TAG2 + "setVisibleViews update " + i);
					item.mExpire = item.mElapse + currentTime;
					if (item.mExpire < expire) expire = item.mExpire;
				}
			}
		}
		for (int i = 0; i < 32; i++, changedViews >>= 1, visibleViews >>= 1) {
			if ((changedViews & 1) != 0) {
				ViewItem item = getItem(i);
				if (item != null) {
					if ((visibleViews & 1) == 0) {
						Log.d(TAG, TAG2 + "setVisibleViews hide " + i);
						// Losing the focused child leaves -3 when the group had focus, so
						// requestChildFocus below picks a new target; otherwise it leaves -1.
						if (mFocused == i) {
							Log.d(TAG, TAG2 + "setVisibleViews lost focused " + i);
							mFocused = focus ? -3 : -1;
						}
						item.mView.setVisibility(View.INVISIBLE);
						item.mExpire = 0;
					} else {
						Log.d(TAG, TAG2 + "setVisibleViews show " + i);
						// Views flagged UPDATE_ON_SHOW are bound again to the current object
						// before they appear.
						if ((item.mFlags & VIEW_FLAG_UPDATE_ON_SHOW) != 0) {
							item.mBinder.getView(mObject, item.mView, mViewGroup);
						}
						item.mView.setVisibility(View.VISIBLE);
						if (item.mElapse > 0) {
							item.mExpire = item.mElapse + currentTime;
							if (item.mExpire < expire) expire = item.mExpire;
						}
					}
				}
			}
		}
		setTimer(expire);
		if (focus) {
			requestChildFocus(focused);
		}
		return true;
	}

	public boolean isViewVisible(int index) {
		int mask = 1 << index;
		return (mVisibleViews & mask) == mask;
	}
	public boolean isViewVisible(BinderKey<E> key) {
		ViewItem item = getItem(key);
		return item == null ? false : isViewVisible(item.mIndex);
	}

	public boolean setVisibleViews(int flags, int mask, int focused) {
		// Bits inside mask take their value from flags and the others keep their state: visible
		// 0b0101, mask 0b0011 and flags 0b0010 give 0b0110.
		flags = mVisibleViews & ~mask | flags & mask;
		return setVisibleViews(flags, focused);
	}
	public void hideAllViews() {
		setVisibleViews(0, -1);
	}
	public boolean showView(int index, boolean exclusive) {
		ViewItem item = getItem(index);
		int mask = 1 << index;
		// The view's bit and its exclusions are the bits that change, but only its own bit is set:
		// index 2 with exclusions 0b0011 shows view 2 and hides views 0 and 1. With exclusive, the
		// shown view is also the focus target.
		int flags = mask | item.mExclusions;
		return setVisibleViews(mask, flags, exclusive ? index : -1);
	}
	public boolean showView(BinderKey<E> key, boolean exclusive) {
		ViewItem item = getItem(key);
		return item == null ? false : showView(item.mIndex, exclusive);
	}
	public boolean hideView(int index) {
		return setVisibleViews(0, 1 << index, -1);
	}
	public boolean hideView(BinderKey<E> key) {
		ViewItem item = getItem(key);
		return item == null ? false : hideView(item.mIndex);
	}
	public boolean toggleView(int index, boolean exclusive) {
		return (1 << index & mVisibleViews) == 0 ? showView(index, exclusive) : hideView(index);
	}
	public boolean toggleView(BinderKey<E> key, boolean exclusive) {
		ViewItem item = getItem(key);
		return item == null ? false : toggleView(item.mIndex, exclusive);
	}
	public void updateView(int index) {
		ViewItem item = getItem(index);
		item.mBinder.getView(mObject, item.mView, mViewGroup);
	}
	public void updateView(BinderKey<E> key) {
		ViewItem item = getItem(key);
		if (item != null) {
			updateView(item.mIndex);
		}
	}
	public void updateAllViews() {
		for (int i = 0; i < mViewGroup.getChildCount(); i++) {
			updateView(i);
		}
	}
	public void updateAllVisibleViews() {
		int mask = 1;
		for (int i = 0; i < mViewGroup.getChildCount(); i++, mask <<= 1) {
			if ((mVisibleViews & mask) != 0) {
				updateView(i); 
			}
		}
	}
	public int getTopIndex() {
		return getTopIndex(-1);
	}
	/**
	 * Finds the highest set bit among visible views in mask by shifting until zero: 0b0110 shifts
	 * three times and gives 2. With no bit set, or with bit 31 set so that flags is negative, it
	 * returns -1.
	 */
	public int getTopIndex(int mask) {
		int flags = mVisibleViews & mask;
		int index = -1;
		while (flags > 0) {
			flags >>= 1;
			index++;
		}
		return index;
	}
	public BinderKey<E> getTopKey() {
		BinderKey<E> key = null;
		int index = getTopIndex();
		if (index >= 0) {
			ViewItem item = getItem(index);
			if (item != null) {
				key = item.mKey;
			}
		}
		return key;
	}
	public int getFocusedIndex() {
		return mFocused;
	}
	public BinderKey<E> getFocusedKey() {
		ViewItem item = mFocused >= 0 ? getItem(mFocused) : null;
		return item == null ? null : item.mKey;
	}
	
	/**
	 * 隐藏最上层对话框
	 * @return 是否成功
	 */
	public boolean hideTopView() {
		int index = getTopIndex();
		return index >= 0 ? hideView(index) : false;
	}

	/**
	 * 隐藏当前对话框
	 * @return 隐藏哪个对话框，-1为未隐藏
	 */
	public int hideFocusedView() {
		int index = mFocused;
		// Returns the hidden index, or -1 when no child is focused or hiding changed nothing.
		index = mFocused >= 0 && hideView(mFocused) ? index : -1;
		return index;
	}

	/**
	 * Throws for an index past the last child instead of returning null.
	 */
	private ViewItem getItem(int index) {
		if (index >= mViewGroup.getChildCount()) {
			throw new IndexOutOfBoundsException("" + index);
		}
		return (ViewItem)mViewGroup.getChildAt(index).getTag(VIEW_TAG);
	}
	/**
	 * A key that was never added throws instead of returning null.
	 */
	private ViewItem getItem(BinderKey<E> key) {
		ViewItem item = mItems.get(key);
		if (item == null) {
			throw new IndexOutOfBoundsException("" + key);
		}
		return item;
	}
	/**
	 * Tries the target if it is visible and not already focused. Otherwise it keeps an already
	 * focused child, or tries visible children from the highest index down, then the group itself.
	 * It returns false only when nothing took focus, leaving -2.
	 */
	private boolean requestChildFocus(int target) {
		boolean handled = true;
		Log.d(TAG, TAG2 + "requestChildFocus(" + target + ") mFocused=" + mFocused);
		if (target >= 0 && target != mFocused && (1 << target & mVisibleViews) != 0) {
			ViewItem item = getItem(target);
			if (item != null && item.requestFocus()) {
				mFocused = target;
				Log.d(TAG, TAG2 + "requestChildFocus focused at " + mFocused);
				return handled;
			}
		}
		if (mFocused >= 0) {
			Log.d(TAG, TAG2 + "requestChildFocus focused at old " + mFocused);
		} else {
			if (mFocused < 0 && mVisibleViews != 0) {
				int mask = 1 << mViewGroup.getChildCount() - 1;
				for (int i = mViewGroup.getChildCount() - 1; i >= 0; i--, mask >>= 1) {
					if ((mVisibleViews & mask) != 0) {
						ViewItem item = getItem(i);
						if (item != null && item.requestFocus()) {
							mFocused = i;
							Log.d(TAG, TAG2 + "requestChildFocus focused at " + mFocused);
							return handled;
						}
					}
				}
			}
			if (mViewGroup.requestFocus()) {
				Log.d(TAG, TAG2 + "requestChildFocus focused at self");
				mFocused = -1;
			} else {
				Log.d(TAG, TAG2 + "requestChildFocus focused at none");
				mFocused = -2;
				handled = false;
			}
		}
		return handled;
	}
	/**
	 * Hides each visible view whose deadline has passed and arms the timer for the earliest
	 * deadline still ahead. It then applies the reduced mask with no focus target.
	 */
	final void hideViewsOnTimer() {
		int tempViews = mVisibleViews;
		long currentTime = SystemClock.uptimeMillis();
		long expire = Long.MAX_VALUE;
		for (int i = 0, mask = 1; i < mViewGroup.getChildCount(); i++, mask <<= 1) {
			if ((mVisibleViews & mask) != 0) {
				ViewItem item = getItem(i);
				if (item != null && item.mExpire > 0) {
					if (item.mExpire <= currentTime) {
						tempViews &= ~mask;
					} else if (item.mExpire < expire) {
						expire = item.mExpire;
					}
				}
			}
		}
		setTimer(expire);
		setVisibleViews(tempViews, -1);
	}
	@SuppressLint("HandlerLeak")
	private Handler mMainHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_TIMER:
				Log.d(TAG, TAG2 + "handleMessage: MSG_HIDE");
				// Cleared first so that setTimer during the hide pass can arm a new message.
				mTimeExpire = Long.MAX_VALUE;
				hideViewsOnTimer();
				break;
			}
		}
	};
	private void setTimer(long expire) {
		// Only an earlier deadline replaces the pending message; a later one waits until the
		// current message fires and the views are scanned again.
		if (expire < mTimeExpire) {
			Log.d(TAG, TAG2 + "setTimer " + (expire - SystemClock.uptimeMillis()));
			mMainHandler.removeMessages(MSG_TIMER);
			mTimeExpire = expire;
			mMainHandler.sendEmptyMessageAtTime(MSG_TIMER, mTimeExpire);
		}
	}
	//===implements BinderParent===
	@Override
	public boolean requestFocus() {
		Log.d(TAG, TAG2 + "requestFocus mFocused=" + mFocused);
		// A hidden focused child refuses focus here; setVisibleViews moves focus through
		// requestChildFocus instead.
		if (mFocused == -3) {
			return false;
		}
		// mFocused is set to -1 so requestChildFocus treats the previous child as a new target and
		// asks it again; a previous value below 0 leads to the top-down search instead.
		int focused = mFocused;
		mFocused = -1;
		return requestChildFocus(focused);
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		Log.d(TAG, TAG2 + "dispatchKeyEvent mFocused=" + mFocused);
		if (mFocused >= 0) {
			ViewItem item = getItem(mFocused);
			if (item != null) {
				boolean handled = item.dispatchKeyEvent(event);
				// A key handled by a timed view pushes its deadline to now plus mElapse, never
				// earlier than the current one; the pending timer still fires at its old time and
				// scans the views again.
				if (handled && item.mExpire > 0) {
					long expire = SystemClock.uptimeMillis() + item.mElapse;
					if (expire > item.mExpire) {
						item.mExpire = expire;
					}
				}
				return handled;
			} else {
				Log.w(TAG, TAG2 + "dispatchKeyEvent mFocused is invalid (" + mFocused + ")");
				return false;
			}
		} else if (mFocused == -1) {
			Log.d(TAG, TAG2 + "dispatchKeyEvent to self");
			// -1 means the group itself holds focus, so the key goes to the container.
			return mViewGroup.dispatchKeyEvent(event);
		} else {
			return false;
		}
	}
	//===implements OnFocusChangeListener===
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		Log.d(TAG, TAG2 + "onFocusChange hasFocus=" + hasFocus);
		// Focus that lands on the container is passed on to a child.
		if (hasFocus) {
			requestFocus();
		}
	}
	public int getVisibleViews() {
		return mVisibleViews;
	}
	//===implements Dumpable===
	@Override
	public void dump(Dumpper d) {
		d.dump("mDisableViews", mDisableViews);
		d.dump("mVisibleViews", mVisibleViews);
		d.dump("mViewGroup", mViewGroup);
		d.dump("mItems", mItems);
	}
}
