/*
 * Posted by BackHomeView.showIn to add the view to the given container, only if the view has no
 * parent yet.
 */
package com.tv.wellavex.view;

import android.support.v4.a.a_2;
import android.view.ViewGroup;

final class BackHomeAttachRunnable implements Runnable {
    private ViewGroup container;
    private BackHomeView owner;

    BackHomeAttachRunnable(BackHomeView backHomeView, ViewGroup viewGroup) {
        owner = backHomeView;
        container = viewGroup;
    }

    @Override
    public void run() {
        if ((ViewGroup) owner.self.getParent() == null) {
            container.addView(owner.self, a_2.a(0, 0, -2, -2, false));
        }
    }

}
