/*
 * Posted by NoDataView.showIn to add the view to the given container; it adds only when the view
 * has no parent, so it never adds the view twice.
 */
package com.tv.wellavex.view;

import android.support.v4.a.a_2;
import android.view.ViewGroup;

final class NoDataAttachRunnable implements Runnable {
    private ViewGroup container;
    private NoDataView owner;

    NoDataAttachRunnable(NoDataView noDataView, ViewGroup viewGroup) {
        owner = noDataView;
        container = viewGroup;
    }

    @Override
    public void run() {
        if ((ViewGroup) owner.self.getParent() == null) {
            container.addView(owner.self, a_2.a(0, 0, -2, -2, false));
        }
    }
}
