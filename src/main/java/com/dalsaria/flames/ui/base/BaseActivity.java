package com.dalsaria.flames.ui.base;

import android.app.Activity;
import android.os.Bundle;

import app.autosize.ScreenScaler;

/** The message centre's screens: the screen metrics that their Gon views scale by are read first. */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ScreenScaler.init(this);
        super.onCreate(savedInstanceState);
    }
}
