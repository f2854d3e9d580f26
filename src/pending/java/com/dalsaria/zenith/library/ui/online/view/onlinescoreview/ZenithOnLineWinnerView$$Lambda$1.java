/*
 * A Runnable that captures a ZenithOnLineWinnerView together with a string, a winner list and a
 * Long time, and when run passes those three values to the view's _lambda$onRequestWinners$0
 * method.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinescoreview;

import java.util.List;

final class ZenithOnLineWinnerView$$Lambda$1 implements Runnable {
    private final ZenithOnLineWinnerView view;
    private final String text;
    private final List winnerList;
    private final Long time;

    private ZenithOnLineWinnerView$$Lambda$1(ZenithOnLineWinnerView zenithOnLineWinnerView,
                                            String str,
                                            List list,
                                            Long l) {
        this.view = zenithOnLineWinnerView;
        this.text = str;
        this.winnerList = list;
        this.time = l;
    }

    /**
     * The only way to get an instance, since the constructor is private; the four captured
     * references are final and cannot be replaced after creation.
     */
    public static Runnable lambdaFactory$(ZenithOnLineWinnerView zenithOnLineWinnerView,
                                          String str,
                                          List list,
                                          Long l) {
        return new ZenithOnLineWinnerView$$Lambda$1(zenithOnLineWinnerView, str, list, l);
    }

    @Override
    public final void run() {
        this.view._lambda$onRequestWinners$0(this.text, this.winnerList, this.time);
    }
}
