/*
 * A focusable layout whose two constructors both hand the parent's self-focus setup a factor of
 * 1.1 and no listener.
 */
package com.tv.wellavex.ui.main.vip.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tv.wellavex.common.view.leanback.common.FocusLargerRelativeLayout;

public class VipCommonView extends FocusLargerRelativeLayout {

    public VipCommonView(Context context) {
        this(context, null);
    }

    public VipCommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSelfFocusListener(1.1f, null);
    }
}
