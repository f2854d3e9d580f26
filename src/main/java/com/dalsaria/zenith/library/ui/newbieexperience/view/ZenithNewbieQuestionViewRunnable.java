/*
 * Runnable that calls onSetZenithNewbieQuestionVM on the view passed to create when it runs;
 * create is the only way to build one because the constructor is private.
 */
package com.dalsaria.zenith.library.ui.newbieexperience.view;

final class ZenithNewbieQuestionViewRunnable implements Runnable {
    private final ZenithNewbieQuestionView view;

    private ZenithNewbieQuestionViewRunnable(ZenithNewbieQuestionView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.onSetZenithNewbieQuestionVM();
    }

    public static Runnable create(ZenithNewbieQuestionView view) {
        return new ZenithNewbieQuestionViewRunnable(view);
    }
}
