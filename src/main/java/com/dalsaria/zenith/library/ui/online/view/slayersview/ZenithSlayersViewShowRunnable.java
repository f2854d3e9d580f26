/*
 * Wraps a ZenithSlayersView in a Runnable whose run calls the view's doShow, so the show step can
 * be posted or scheduled as a task.
 */
package com.dalsaria.zenith.library.ui.online.view.slayersview;

final class ZenithSlayersViewShowRunnable implements Runnable {

    private final ZenithSlayersView view;

    private ZenithSlayersViewShowRunnable(ZenithSlayersView view) {
        this.view = view;
    }

    public static Runnable create(ZenithSlayersView view) {
        return new ZenithSlayersViewShowRunnable(view);
    }

    @Override
    public void run() {
        view.doShow();
    }
}
