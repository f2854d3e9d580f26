package com.ixraren.ottplayer.widget;

import android.content.Context;
import android.support.percent.PercentLayoutHelper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Special implementation of RelativeLayout that supports percent values. You
 * can specify percent values for dimensions as well as margins and paddings.
 * Values assigned in the xml are treated as percent values if they have '%'
 * sign at the end of the value. For example:
 * 
 * <pre>
 * &lt;com.ixraren.ottplayer.widget.PercentRelativeLayout&gt;
 * 
 *     &lt;TextView
 *         ...
 *         app:layout_widthPercent="50%"
 *         app:layout_marginLeftPercent="30%"
 *         app:layout_marginTopPercent="15%" /&gt;
 * 
 * &lt;/com.ixraren.ottplayer.widget.PercentRelativeLayout&gt;
 * </pre>
 */
public class PercentRelativeLayout extends RelativeLayout {

	/**
	 * Helper bound to this layout, converting the children's percent values.
	 */
	private final PercentLayoutHelper mHelper = new PercentLayoutHelper(this);

	public PercentRelativeLayout(Context context) {
		super(context);
	}

	public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public PercentRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Returns the percent-aware params so percent attributes in XML are parsed.
	 */
	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new PercentRelativeLayout.LayoutParams(getContext(), attrs);
	}

	/**
	 * Children's params are converted before measuring. A second measure runs only when the helper
	 * reports a child measured too small.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		mHelper.adjustChildren(widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mHelper.handleMeasuredStateTooSmall()) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * Original params are put back after layout, so the next measure uses the new parent size.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		mHelper.restoreOriginalParams();
	}

	public static class LayoutParams extends RelativeLayout.LayoutParams
			implements PercentLayoutHelper.PercentLayoutParams {
		private PercentLayoutHelper.PercentLayoutInfo mPercentLayoutInfo;

		/**
		 * Only this constructor reads percent info; the others leave it null.
		 */
		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
			mPercentLayoutInfo = PercentLayoutHelper.getPercentLayoutInfo(c, attrs);
		}

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}

		public LayoutParams(ViewGroup.MarginLayoutParams source) {
			super(source);
		}

		@Override
		public PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
			return mPercentLayoutInfo;
		}

		/**
		 * Width and height are read by the helper instead of the default, which throws when either
		 * is missing.
		 */
		@Override
		protected void setBaseAttributes(TypedArray a,
										 int widthAttr, int heightAttr) {
			PercentLayoutHelper.fetchWidthAndHeight(this, a, widthAttr, heightAttr);
		}
	}
}
