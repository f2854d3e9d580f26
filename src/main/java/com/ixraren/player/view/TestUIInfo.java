package com.ixraren.player.view;

import android.app.Activity;

import com.ixraren.player.BasePlayer;
import com.ixraren.player.PlaySpotsTask;

/** What a test UI binder shows: the test activity, its player and its spots task. */
public class TestUIInfo {
    public static Activity sTestActivity;

    public Activity mActivity;
    public BasePlayer mPlayer;
    public PlaySpotsTask mSpots;
}
