/*
 * Enlarges the selected cell while the grid is focused, shows that cell's marquee title and paints
 * a focus drawable around it after the children draw. lastSelectedView limits restyling to draws
 * where the selection has changed, while selectedView records the enlarged cell so
 * resetSelectedView can shrink it again. getChildDrawingOrder swaps the selected child into the
 * last drawing slot so it covers its neighbours. The offset setters push the frame outward per
 * side, setTitleDisabled suppresses title changes, and lastPosition carries the selection across
 * focus loss and gain.
 */
package base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.app.b_2;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.anim.view.ViewScaleHelper;
import com.tv.wellavex.view.MarqueeTextView;

public class TvGridView extends GridView {
	private boolean drawSelectedBounds;
	private View lastSelectedView;
	private Rect padding = new Rect();
	private Drawable focusDrawable = null;
	private View selectedView = null;
	private Rect drawRect = new Rect();
	private Rect gridRect = new Rect();
	private float scaleX = 1.1f;
	private float scaleY = 1.1f;
	private int selectedOffset = 0;
	private int leftOffset = 0;
	private int rightOffset = 0;
	private int topOffset = 0;
	private int bottomOffset = 0;
	private int lastPosition = 0;
	private boolean titleDisabled = false;
	private boolean pendingClear = false;

	public TvGridView(Context paramContext) {
		super(paramContext);
		setChildrenDrawingOrderEnabled(true);
	}

	public TvGridView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		setChildrenDrawingOrderEnabled(true);
	}

	public TvGridView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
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
		// With 8 children and the selection at visible index 3, slot 7 returns 3 and slot 3
		// returns 7, and every other slot keeps its index. A negative offset, when nothing is
		// selected, leaves the order untouched.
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
		super.dispatchDraw(paramCanvas);
		if (this.focusDrawable == null)
			return;
		View view = getSelectedView();
		// Nothing is styled or framed unless the grid has focus and a selected cell. The cell is
		// then cast to RelativeLayout without a check.
		if ((isFocused()) && (view != null)) {
			RelativeLayout localObject = (RelativeLayout) view;
			if (localObject != null)
			{
				MarqueeTextView mTV = (MarqueeTextView)localObject.getChildAt(4);
				if ((mTV != null) && (mTV.getMarquee() != null)) {
					mTV.getMarquee().setActive(true);
				}
			}
			// Restyling happens only when the selection changed since the last draw, so a redraw
			// with the same selection keeps the current scale and listener.
			if ((this.lastSelectedView == null) || (this.lastSelectedView != view)) {
				View selView = getSelectedView();
				resetSelectedView();
				if (selView != null) {
					selectedView = selView;
					updateTitleVisibility(selectedView, View.VISIBLE);
					ViewScaleHelper.setScaleX(selectedView, scaleX);
					ViewScaleHelper.setScaleY(selectedView, scaleY);
				}
				this.lastSelectedView = view;
			}
			if (this.drawSelectedBounds) {
				Rect drawRect1 = drawRect;
				view.getGlobalVisibleRect(drawRect1);
				getGlobalVisibleRect(gridRect);
				drawRect1.offset(-this.gridRect.left, -this.gridRect.top);
				// Each side moves out by padding plus its offset before the b_2 call, so
				// padding.left 10 with leftOffset 5 passes 15 for the left edge. The rect was
				// first shifted into grid-local coordinates by subtracting the grid's global
				// top-left.
				drawRect1.top -= b_2.b(padding.top + this.topOffset);
				drawRect1.left -= b_2.a(padding.left + this.leftOffset);
				drawRect1.right += b_2.a(padding.right + this.rightOffset);
				drawRect1.bottom += b_2.b(padding.bottom + this.bottomOffset);
				focusDrawable.setBounds(drawRect1);
				focusDrawable.draw(paramCanvas);
			}
			else {
				// Without drawSelectedBounds, the frame is sized from the cell's first child, an
				// ImageView.
				if (view instanceof RelativeLayout) {
					RelativeLayout rl = (RelativeLayout) view;
					ImageView simView = (ImageView)rl.getChildAt(0);
					Rect rect = drawRect;
					simView.getGlobalVisibleRect(rect);
					getGlobalVisibleRect(gridRect);
					rect.offset(-this.gridRect.left, -this.gridRect.top);
					rect.top -= b_2.b(padding.top + this.topOffset);
					rect.left -= b_2.a(padding.left + this.leftOffset);
					rect.right += b_2.a(padding.right + this.rightOffset);
					rect.bottom += b_2.b(padding.bottom + this.bottomOffset);
					focusDrawable.setBounds(rect);
					focusDrawable.draw(paramCanvas);
				}
			}
		}
	}

	public final void setFocusDrawableRes(int paramInt)
	{
		// Until a drawable is set, dispatchDraw returns early and no cell is scaled or framed.
		// Padding is captured once here for the frame's outset.
		this.focusDrawable = android.support.a.a.UiHelper.f(paramInt);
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
		// Ignored while the grid is empty.
		if (getChildCount() > 0)
			if (!focused) {
				this.lastPosition = getSelectedItemPosition();
				resetSelectedView();
				requestLayout();
				getSelectedView();
				// Clearing lastSelectedView makes the next focused draw restyle the selection even
				// when it is the same cell.
				lastSelectedView = null;
			}
			else {
				View view = getSelectedView();
				if (view != null) {
					// Refocusing restores the position saved at focus loss, or 0 after
					// clearSelection.
					setSelection(this.lastPosition);
					getSelectedView();
				}
			}
	}

	private void updateTitleVisibility(View selView, int visibility) {
		// With titleDisabled set, titles are neither shown nor hidden here, so they keep whatever
		// visibility they already have.
		if ((selView != null) && (!titleDisabled)) 
		{
			RelativeLayout location = (RelativeLayout) selView;
			if (location != null) {
				MarqueeTextView textView = (MarqueeTextView)location.getChildAt(4);
				if (textView != null) {
					String text = textView.getText().toString();
					if (visibility == View.VISIBLE) {
						// An empty title stays invisible; a non-empty one becomes visible,
						// non-interactive and gets a marquee listener.
						if (TextUtils.isEmpty(text))
							textView.setVisibility(View.INVISIBLE);
						else {
							textView.setClickable(false);
							textView.setEnabled(false);
							textView.setVisibility(visibility);
							textView.setMarqueeListener(new TvGridMarqueeListener(this, textView));
						}
					}
					else
						textView.setVisibility(visibility);
				}
			}
		}
	}

	private void resetSelectedView() {
		// Only the scale and title of the remembered cell are undone. The reference is kept and
		// replaced in dispatchDraw.
		if (selectedView != null)
		{
			updateTitleVisibility(selectedView, View.INVISIBLE);
			ViewScaleHelper.setScaleX(selectedView, 1f);
			ViewScaleHelper.setScaleY(selectedView, 1f);
		}
	}

	/**
	 * The side offsets take effect on the next dispatchDraw, where they are added to the
	 * drawable's padding.
	 */
	public final void setLeftOffset(int paramInt)
	{
		this.leftOffset = paramInt;
	}

	public final void setRightOffset(int paramInt)
	{
		this.rightOffset = paramInt;
	}

	public final void setTopOffset(int paramInt)
	{
		this.topOffset = paramInt;
	}

	public final void setBottomOffset(int paramInt)
	{
		this.bottomOffset = paramInt;
	}

	public final void clearSelection()
	{
		// Forgets the enlarged cell without restoring its scale, and makes the next focus gain
		// select position 0.
		this.selectedView = null;
		this.lastPosition = 0;
	}

	public final void setDrawSelectedBounds(boolean paramBoolean) {
		this.drawSelectedBounds = paramBoolean;
	}

	public final void setTitleDisabled(boolean titleDisabled) {
		this.titleDisabled = titleDisabled;
	}


}
