/*
 * Timer task that makes its MarqueeImageView redraw through postInvalidate, which may be called
 * off the UI thread.
 */
package com.tv.wellavex.view;

import java.util.TimerTask;

class ScrollInvalidateTask extends TimerTask {
	final MarqueeImageView owner;
	
	ScrollInvalidateTask(MarqueeImageView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.postInvalidate();
	}
}
