/*
 * Contract for building history-entry buttons from a string list into a layout, given the activity
 * and two further layouts.
 */
package com.tv.wellavex.controller;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.List;

public interface MainFragmentController {
    public boolean  onCreat_history_but(Activity activity, List<String> mlist, LinearLayout Layout, RelativeLayout defualt_Layout, LinearLayout main_layout);
}
