/*
 * A mutable holder for four neighbouring views, one for each direction, with a getter and a setter
 * for each. Nothing checks for null, so any neighbour can be absent.
 */
package base.holder;

import android.view.View;

public final class ViewHolder {
	private View leftView;
	private View rightView;
	private View topView;
	private View bottomView;

	/**
	 * The arguments come in the order left, right, top, bottom, which is neither clockwise nor the
	 * order of the getters; swapping two of them silently wires the wrong neighbour.
	 */
	public ViewHolder(View leftView, View rightView, View topView,
                      View bottomView) {
        this.leftView = leftView;
		this.rightView = rightView;
        this.topView = topView;
		this.bottomView = bottomView;
	}

	public final View getLeftView() {
		return leftView;
	}

	public final void setLeftView(View leftView) {
		this.leftView = leftView;
	}

	public final View getTopView() {
		return topView;
	}

	public final void setTopView(View topView) {
		this.topView = topView;
	}

	public final View getBottomView() {
		return bottomView;
	}

	public final void setBottomView(View bottomView) {
		this.bottomView = bottomView;
	}

	public final View getRightView() {
		return rightView;
	}

	public final void setRightView(View rightView) {
		this.rightView = rightView;
	}
}
