/*
 * Scrolls horizontally over one TvScrollContentLayout, which it creates and installs as its only
 * direct child; callers put content into it through addViewSafely. When a focused view must be
 * brought on screen, the framework asks computeScrollDeltaToGetChildRectOnScreen for a scroll
 * distance. The override measures against a viewport shrunk by edgeMargin on each side and clamps
 * the result to the content's ends.
 */
package base.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ScreenScale;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.tv.wellavex.widget.ScrollRelativeLayout.UIFactory;

public class TvHorizontalScrollView extends HorizontalScrollView {
	private boolean scrollLocked = false;
	public int scrollOffset = 0;
	private View focusedView;
	private boolean clipToPadding = false;
	private int minScrollX = 0;
	private int maxScrollX = 0;
	private int edgeMargin = ScreenScale.a(300);
	/**
	 * Field initializers run after the super constructor, so getContext() is already valid here.
	 */
	TvScrollContentLayout contentLayout = new TvScrollContentLayout(this, getContext());
	public final View getFocusedView() {
		return this.focusedView;
	}

	public final void setFocusedView(View paramView) {
		this.focusedView = paramView;
	}

	public TvHorizontalScrollView(Context context) {
		this(context, null, 0);
	}

	public TvHorizontalScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TvHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Every getChildAt(0) below is this layout, so its width and right edge bound the scroll
		// range.
		super.addView(contentLayout, UIFactory.createRelativeLayoutParams(0, 0, -2, -2, false));
	}

	public final void addViewSafely(View view, int width, int height, int gravity, int padding)
	{
		try
		{
			// A view that still has a parent cannot be added elsewhere, so it is detached first.
			if (view.getParent() != null) {
				((ViewGroup)view.getParent()).removeView(view);
			}
			contentLayout.addView(view, UIFactory.createRelativeLayoutParams(width, height, gravity, padding, false));
		}
		catch (Exception e)
		{
		}
	}

	// Keeps the focused child at least edgeMargin away from the visible edges
	protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect)
	{
		if(getChildCount() == 0){
			return 0;
		}
		int width = getWidth();
		int screenLeft = getScrollX();
		int screenRight = screenLeft + width;
		int otherRectLeft = screenLeft;
		int otherRectRight = screenRight;
		int offensset = 0;
		// The margin applies only on a side where the rect is not already flush with the content
		// edge, so the first and last items can still reach the viewport edge.
		if (rect.left > 0)
		{
			otherRectLeft += this.edgeMargin;
		}
		if (rect.right < getChildAt(0).getWidth())
		{
			otherRectRight -= this.edgeMargin;
		}
		if ((rect.right > otherRectRight) && (rect.left > otherRectLeft))
		{
			if (rect.width() > width) {
				offensset += rect.left - otherRectLeft;
			}
			else {
				offensset += rect.right - otherRectRight;
			}
			// Example with edgeMargin 200, width 1000 and scrollX 0: the window is 200..800, so
			// rect 700..900 gives 900-800 = 100. The min keeps the content's right end from
			// passing the window's right line.
			offensset = Math.min(offensset, getChildAt(0).getRight() - otherRectRight);
		}
		else if ((rect.left < otherRectLeft) && (rect.right < otherRectRight))
		{
			if (rect.width() > width) {
				offensset += 0 - (otherRectRight - rect.right);
			}
			else
			{
				offensset += 0 - (otherRectLeft - rect.left);
			}
			// Clamping to -scrollX stops the scroll at position 0.
			offensset = Math.max(offensset, -getScrollX());
		}
		else {
			offensset = 0;
		}
		return offensset;
	}

	protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed)
	{
		try {
			super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
		}
		catch (Exception e)
		{
		}
	}
}
