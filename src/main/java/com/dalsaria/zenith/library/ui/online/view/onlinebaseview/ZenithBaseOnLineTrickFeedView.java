package com.dalsaria.zenith.library.ui.online.view.onlinebaseview;

import android.content.Context;

import com.dalsaria.zenith.library.control.view.ZenithAutoView;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;

/** A view the round puts up for one entry of the timeline (question, answer, win, winners). */
public abstract class ZenithBaseOnLineTrickFeedView extends ZenithAutoView {

    public ZenithBaseOnLineTrickFeedView(Context context) {
        super(context);
    }

    /** Adds itself to the round's layout and asks for the entry's data. */
    public abstract void request(ZenithOnLineTimeLine onLineTimeLine);
}
