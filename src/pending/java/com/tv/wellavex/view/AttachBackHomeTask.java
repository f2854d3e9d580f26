/*
 * Runnable posted by BackHomeErrorView.attachTo that adds the view to the container at 0,0 with
 * wrap-content size. It adds nothing if the view already has a parent, so a second run cannot add
 * it twice.
 */
package com.tv.wellavex.view;

import android.view.ViewGroup;
import base.util.LayoutParamsFactory;

class AttachBackHomeTask implements Runnable {
	final BackHomeErrorView owner;
	final ViewGroup container;
	AttachBackHomeTask(BackHomeErrorView owner, ViewGroup container) {
		this.owner = owner;
		this.container = container;
	}

	@Override
	public void run() {
		ViewGroup parent = (ViewGroup)owner.selfView.getParent();
        if (parent == null) {
        	container.addView(owner.selfView, LayoutParamsFactory.createLayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,false));
        }
	}
	
}
