/*
 * Contract for preparing an activity's tab cursor and moving it to a tab index, using a page
 * lifecycle handler.
 */
package com.tv.wellavex.controller;

import android.app.Activity;

public interface MainActivityController {
    /**
     * 创建方法
     *
     */
    public boolean creat(Activity mActivity);
    /**
     * 游标的移动
     *
     */
    public boolean CursorTranslation(int type,MainViewLiefCycleController mMainViewLiefCycle);
    }
