/*
 * Highlights the selected cell while the grid is focused. After the children draw, dispatchDraw
 * restores the previously highlighted cell, then enlarges and recolors the current one, shows its
 * marquee title and paints the focus drawable around it. getChildDrawingOrder moves the selected
 * child to the last drawing slot so neighbours do not cover the enlarged cell. selectedView
 * remembers which cell was altered so resetSelectedView can undo it, and lastPosition carries the
 * selection across focus loss and gain. Cells are expected to be RelativeLayouts whose child 1 is
 * a RelativeLayout holding a TextView, whose child 4 is a MarqueeTextView and whose last child is
 * an ImageView.
 */
package base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.app.b_2;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anim.view.ViewScaleHelper;
import com.tv.wellavex.view.MarqueeTextView;

public class NewTvGridView extends GridView {
	private boolean drawSelectedBounds;
	private Rect padding = new Rect();
	private Drawable focusDrawable = null;
	private View selectedView = null;
	private Rect drawRect = new Rect();
	private Rect gridRect = new Rect();
	private float scaleX = 1.06f;
	private float scaleY = 1.06f;
	private int selectedOffset = 0;
	private int leftOffset = 0;
	private int rightOffset = 0;
	private int topOffset = 0;
	private int bottomOffset = 0;
	private int lastPosition = 0;
	private boolean titleDisabled = false;

	public NewTvGridView(Context paramContext) {
		super(paramContext);
		setChildrenDrawingOrderEnabled(true);
	}

	public NewTvGridView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		setChildrenDrawingOrderEnabled(true);
	}

	public NewTvGridView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
	{
		super(paramContext, paramAttributeSet, paramInt);
		setChildrenDrawingOrderEnabled(true);
	}

	protected void setChildrenDrawingOrderEnabled(boolean paramBoolean)
	{
		super.setChildrenDrawingOrderEnabled(paramBoolean);
	}

	// Draws the selected child last so its enlarged version is on top
	protected int getChildDrawingOrder(int paramInt1, int paramInt2)
	{
		// Maps drawing slot paramInt2 of paramInt1 children. With 6 children and the selection at
		// visible index 2, slot 5 returns 2 and slot 2 returns 5, so the two swap and the
		// selection is drawn last. With no selection the offset is negative and the default order
		// is kept; an offset past the last index is clamped to it.
		this.selectedOffset = getSelectedItemPosition() - getFirstVisiblePosition();
		if (this.selectedOffset >= 0)
			if (paramInt2 == paramInt1 - 1) {
				if (this.selectedOffset > paramInt2)
					this.selectedOffset = paramInt2;
				paramInt2 = this.selectedOffset;
			}
			else {
				if (paramInt2 == this.selectedOffset) {
					paramInt2 = paramInt1 - 1;
				}
			}
		return paramInt2;
	}

	public void dispatchDraw(Canvas paramCanvas)
	{
		// Children are drawn first so the focus drawable lands on top of them.
		super.dispatchDraw(paramCanvas);
		if (this.focusDrawable == null)
			return;
		View view = getSelectedView();
		if ((!isFocused()) || ((view == null))) {
			return;
		}
		// The selected cell is cast without a type check, so it must be a RelativeLayout whenever
		// the grid is focused and a drawable is set.
		RelativeLayout layout = (RelativeLayout) view;
		if (layout != null)
		{
			MarqueeTextView mTV = (MarqueeTextView)layout.getChildAt(4);
			if ((mTV != null) && (mTV.getMarquee() != null)) {
				mTV.getMarquee().setActive(true);
			}
		}

		View selView = getSelectedView();
		// Runs on every focused draw: the previously styled cell returns to normal size and colors
		// before the current one is styled.
		resetSelectedView();
		if (selView != null) {
			selectedView = selView;
			if (selectedView instanceof RelativeLayout) {
				RelativeLayout rl = (RelativeLayout) selectedView;
				if (rl != null) {
					RelativeLayout rel = (RelativeLayout)rl.getChildAt(1);
					TextView textView = (TextView)rel.getChildAt(0);
					ImageView im = (ImageView)rl.getChildAt(rl.getChildCount() - 1);
					rel.setBackgroundColor(Color.parseColor("#f0c41c"));
					textView.setTextColor(Color.parseColor("#333333"));
					im.setVisibility(View.VISIBLE);
				}
			}
			updateTitleVisibility(selectedView, View.VISIBLE);
			ViewScaleHelper.setScaleX(selectedView, scaleX);
			ViewScaleHelper.setScaleY(selectedView, scaleY);
		}
		if (drawSelectedBounds) {
			Rect drawRect1 = drawRect;
			view.getGlobalVisibleRect(drawRect1);
			getGlobalVisibleRect(gridRect);
			// Global rects are converted to grid-local coordinates, so a cell at global
			// (300,200)-(500,400) in a grid at global (100,50) becomes (200,150)-(400,350). The
			// rect is then widened on each side by a value derived from the drawable's padding.
			drawRect1.offset(-this.gridRect.left, -this.gridRect.top);
			drawRect1.top -= b_2.b(padding.top);
			drawRect1.left -= b_2.a(padding.left);
			drawRect1.right += b_2.a(padding.right);
			drawRect1.bottom += b_2.b(padding.bottom);
			focusDrawable.setBounds(drawRect1);
			focusDrawable.draw(paramCanvas);
		} else {
			// Without drawSelectedBounds, the frame follows the cell's first child, an ImageView,
			// rather than the whole cell.
			if (view instanceof RelativeLayout) {
				RelativeLayout rl = (RelativeLayout) view;
				ImageView simView = (ImageView)rl.getChildAt(0);
				Rect rect = drawRect;
				simView.getGlobalVisibleRect(rect);
				getGlobalVisibleRect(gridRect);
				rect.offset(-this.gridRect.left, -this.gridRect.top);
				rect.top -= b_2.b(padding.top);
				rect.left -= b_2.a(padding.left);
				rect.right += b_2.a(padding.right);
				rect.bottom += b_2.b(padding.bottom);
				focusDrawable.setBounds(rect);
				focusDrawable.draw(paramCanvas);
			}
		}
	}

	public final void setFocusDrawableRes(int paramInt)
	{
		// Until this is called, focusDrawable stays null and dispatchDraw applies no styling or
		// overlay. The drawable's padding is read once here for the frame's outset.
		this.focusDrawable = getResources().getDrawable(paramInt);
		this.padding = new Rect();
		this.focusDrawable.getPadding(this.padding);
	}

	public final void setFocusScale(float paramFloat1, float paramFloat2)
	{
		this.scaleX = paramFloat1;
		this.scaleY = paramFloat2;
	}

	protected void onFocusChanged(boolean focused, int paramInt, Rect paramRect)
	{
		super.onFocusChanged(focused, paramInt, paramRect);
		// Skipped while the grid has no children. On focus loss the position is saved and the
		// styling removed; on gain the saved position is restored if a selected view exists.
		if (getChildCount() > 0)
			if (!focused) {
				lastPosition = getSelectedItemPosition();
				resetSelectedView();
				requestLayout();
			}
			else {
				View view = getSelectedView();
				if (view != null) {
					setSelection(this.lastPosition);
				}
			}
	}

	private void updateTitleVisibility(View selView, int visibility) {
		if (selView != null)
		{

			RelativeLayout location = (RelativeLayout) selView;
			if (location != null) {
				MarqueeTextView textView = (MarqueeTextView)location.getChildAt(4);
				if (textView != null) {
					String text = textView.getText().toString();
					if (visibility == View.VISIBLE) {
						// An empty title is hidden even when asked to show. A non-empty title is
						// made non-interactive, shown and given a marquee listener.
						if (TextUtils.isEmpty(text))
							textView.setVisibility(View.INVISIBLE);
						else {
							textView.setClickable(false);
							textView.setEnabled(false);
							textView.setVisibility(visibility);
							textView.setMarqueeListener(new NewTvGridMarqueeListener(this, textView));
						}
					}
					else
						textView.setVisibility(visibility);
				}
			}
		}
	}

	private void resetSelectedView() {
		if (selectedView != null)
		{
			updateTitleVisibility(selectedView, View.INVISIBLE);
			// Restores the remembered cell to normal scale and default colors but keeps the
			// reference; dispatchDraw replaces it on the next styled draw.
			ViewScaleHelper.setScaleX(selectedView, 1f);
			ViewScaleHelper.setScaleY(selectedView, 1f);
			if (selectedView instanceof RelativeLayout) {
				RelativeLayout rl = (RelativeLayout) selectedView;
				if (rl != null) {
					RelativeLayout rel = (RelativeLayout)rl.getChildAt(1);
					TextView textView = (TextView)rel.getChildAt(0);
					ImageView im = (ImageView)rl.getChildAt(rl.getChildCount() - 1);
					rel.setBackgroundColor(Color.parseColor("#2d2e33"));
					textView.setTextColor(Color.parseColor("#eeeeee"));
					im.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	public final void setDrawSelectedBounds(boolean paramBoolean) {
		this.drawSelectedBounds = paramBoolean;
	}
}
