package com.dalsaria.zenith.library.ui.online.view.onlinenextfuntion;

import android.content.Context;
import android.os.Bundle;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.ui.base.ZenithBaseDialog;

/** Tells the player that teams are not open for this round yet. */
public class ZenithOnLineNextFuction extends ZenithBaseDialog {
    public ZenithOnLineNextFuction(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_view_online_next_function);
        findViewById(R.id.view_online_next_function_ok_btn).setOnClickListener(v -> dismiss());
    }
}
