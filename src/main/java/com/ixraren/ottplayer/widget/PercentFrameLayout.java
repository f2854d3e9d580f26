/*
 * Lays out children as FrameLayout does, but lets their size, margins and padding be given as
 * percentages of this layout, through the support library's PercentLayoutHelper. On each measure
 * the helper rewrites the children's params from their percent info. If the helper then reports a
 * child squeezed below its wanted size, the layout measures a second time. After layout the helper
 * restores the original params, so the next pass starts from the XML values.
 */
package com.ixraren.ottplayer.widget;

import android.content.Context;
import android.support.percent.PercentLayoutHelper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Special implementation of FrameLayout that supports percent values. You can
 * specify percent values for dimensions as well as margins and paddings. Values
 * assigned in the xml are treated as percent values if they have '%' sign at
 * the end of the value. For example:
 * 
 * <pre>
 * &lt;com.ixraren.ottplayer.widget.PercentFrameLayout&gt;
 * 
 *     &lt;TextView
 *         ...
 *         app:layout_widthPercent="50%"
 *         app:layout_marginLeftPercent="30%"
 *         app:layout_marginTopPercent="15%" /&gt;
 * 
 * &lt;/com.ixraren.ottplayer.widget.PercentFrameLayout&gt;
 * </pre>
 */
public class PercentFrameLayout extends FrameLayout {

	private final PercentLayoutHelper mHelper = new PercentLayoutHelper(this);

	public PercentFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public PercentFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PercentFrameLayout(Context context) {
		super(context);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		// Inflated children get this class's params, so their percent attributes are read.
		return new PercentFrameLayout.LayoutParams(getContext(), attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		mHelper.adjustChildren(widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The second measure runs only when the helper changed params because a child measured too
		// small.
		if (mHelper.handleMeasuredStateTooSmall()) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		mHelper.restoreOriginalParams();
	}

	public static class LayoutParams extends FrameLayout.LayoutParams
			implements PercentLayoutHelper.PercentLayoutParams {
		/**
		 * Null for params built without attributes; the helper then handles the child as an
		 * ordinary FrameLayout child.
		 */
		private PercentLayoutHelper.PercentLayoutInfo mPercentLayoutInfo;

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
			mPercentLayoutInfo = PercentLayoutHelper.getPercentLayoutInfo(c, attrs);
		}

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(int width, int height, int gravity) {
			super(width, height, gravity);
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}

		public LayoutParams(MarginLayoutParams source) {
			super(source);
		}

		/**
		 * The MarginLayoutParams constructor does not carry gravity, so it is copied here.
		 */
		public LayoutParams(FrameLayout.LayoutParams source) {
			super((MarginLayoutParams) source);
			this.gravity = source.gravity;
		}

		public LayoutParams(PercentFrameLayout.LayoutParams source) {
			this((FrameLayout.LayoutParams) source);
			mPercentLayoutInfo = source.mPercentLayoutInfo;
		}

		@Override
		public PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
			return mPercentLayoutInfo;
		}

		@Override
		protected void setBaseAttributes(TypedArray a,
										 int widthAttr, int heightAttr) {
			// Width and height are read through the helper, so a child that gives only percent
			// values needs no layout_width or layout_height.
			PercentLayoutHelper.fetchWidthAndHeight(this, a, widthAttr, heightAttr);
		}
	}
}
