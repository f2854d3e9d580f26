/*
 * Draws the underline cursor beneath a row of five tabs and slides it between them. creat sizes
 * the cursor image to a fifth of the screen width and records its width and centring offset.
 * CursorTranslation uses those values and the remembered current tab to animate the cursor to the
 * new tab. It also pauses the page of the old tab through the supplied lifecycle handler. creat
 * must run first, because cursor, bmpWidth and offset stay unset until it does.
 */
package com.tv.wellavex.controllerlyer.imp;

import android.app.Activity;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.tv.wellavex.R;
import com.tv.wellavex.activity.BaseActivity;
import com.tv.wellavex.controller.MainActivityController;
import com.tv.wellavex.controller.MainViewLiefCycleController;
import com.tv.wellavex.utils.DensityUtil;

public class MainActivityControllerImp implements MainActivityController {

    private ImageView cursor;// 动画图片
    private int offset = 0;// 动画图片偏移量
    /**
     * The tab the cursor sits under. It starts at 0 and changes only when CursorTranslation builds
     * an animation.
     */
    private int currIndex = 0;// 当前页卡编号
    private int bmpWidth;// 动画图片宽度

    @Override
    public boolean creat(Activity mActivity) {
        // Always returns false; the return value carries no result.
        initCursorPos(mActivity);
        return false;
    }
    private void initCursorPos(Activity mActivity) {

        cursor = (ImageView) mActivity.findViewById(R.id.line);
        ViewGroup.LayoutParams lp = cursor.getLayoutParams();
        // Sets the cursor width to one fifth of the width reported by DensityUtil and keeps it in
        // bmpWidth for the step maths in CursorTranslation.
        bmpWidth = lp.width = DensityUtil.getScreenWidth() / 5;
        cursor.setLayoutParams(lp);
        DisplayMetrics dm = new DisplayMetrics();
        BaseActivity.instance.getWindowManager()
                .getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        // Centres the cursor inside one fifth of the display width. For example, with 1920 pixels
        // from both sources, bmpWidth is 384 and offset is (384 - 384) / 2 = 0.
        offset = (screenW / 5 - bmpWidth) / 2;

        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        // 设置动画初始位置
        cursor.setImageMatrix(matrix);
    }
    @Override
    public boolean CursorTranslation(int type,MainViewLiefCycleController mMainViewLiefCycle) {
        // one is the distance between neighbouring tabs: the cursor width plus both side gaps. Tab
        // k sits at k * one, so with bmpWidth 384 and offset 0 the tabs are at 0, 384, 768, 1152
        // and 1536.
        int one = offset * 2 + bmpWidth;// 页卡1 -> 页卡2 偏移量
        int two = one * 2;// 页卡1 -> 页卡3偏移量
        int three = one * 3;// 页卡1 -> 页卡4偏移量
        int four = one * 4;// 页卡1 -> 页卡5偏移量

        Animation animation = null;

        // Each case animates from the current tab's x to the target tab's x. The start x for tab 0
        // is offset, while a move back to tab 0 ends at 0. Example: from tab 1 to tab 3 with one =
        // 384, the cursor slides from 384 to 1152 and page 1 is paused.
        switch (type) {
            // Only the page being left is paused here; nothing in this method resumes or creates
            // the target page.
            case 0:
                if (currIndex == 1) {
                    animation = new TranslateAnimation(one, 0, 0, 0);
                    mMainViewLiefCycle.liefCycle_Pause(1);
                } else if (currIndex == 2) {
                    animation = new TranslateAnimation(two, 0, 0, 0);
                    mMainViewLiefCycle.liefCycle_Pause(2);
                } else if (currIndex == 3) {
                    animation = new TranslateAnimation(three, 0, 0, 0);
                    mMainViewLiefCycle.liefCycle_Pause(3);
                } else if (currIndex == 4) {
                    animation = new TranslateAnimation(four, 0, 0, 0);
                    mMainViewLiefCycle.liefCycle_Pause(4);
                }
                break;
            case 1:
                if (currIndex == 0) {
                    animation = new TranslateAnimation(offset, one, 0, 0);
                    mMainViewLiefCycle.liefCycle_Pause(0);
                } else if (currIndex == 2) {
                    animation = new TranslateAnimation(two, one, 0, 0);
                    mMainViewLiefCycle.liefCycle_Pause(2);
                } else if (currIndex == 3) {
                    animation = new TranslateAnimation(three, one, 0, 0);
                    mMainViewLiefCycle.liefCycle_Pause(3);
                } else if (currIndex == 4) {
                    animation = new TranslateAnimation(four, one, 0, 0);
                    mMainViewLiefCycle.liefCycle_Pause(4);
                }
                break;
            case 2:
                if (currIndex == 0) {
                    animation = new TranslateAnimation(offset, two, 0, 0);
                    mMainViewLiefCycle.liefCycle_Pause(0);
                } else if (currIndex == 1) {
                    animation = new TranslateAnimation(one, two, 0, 0);
                    mMainViewLiefCycle.liefCycle_Pause(1);
                } else if (currIndex == 3) {
                    animation = new TranslateAnimation(three, two, 0, 0);
                    mMainViewLiefCycle.liefCycle_Pause(3);
                } else if (currIndex == 4) {
                    animation = new TranslateAnimation(four, two, 0, 0);
                    mMainViewLiefCycle.liefCycle_Pause(4);
                }
                break;
            case 3:
                if (currIndex == 0) {
                    animation = new TranslateAnimation(offset, three, 0, 0);
                    mMainViewLiefCycle.liefCycle_Pause(0);
                } else if (currIndex == 1) {
                    animation = new TranslateAnimation(one, three, 0, 0);
                    mMainViewLiefCycle.liefCycle_Pause(1);
                } else if (currIndex == 2) {
                    animation = new TranslateAnimation(two, three, 0, 0);
                    mMainViewLiefCycle.liefCycle_Pause(2);
                } else if (currIndex == 4) {
                    animation = new TranslateAnimation(four, three, 0, 0);
                    mMainViewLiefCycle.liefCycle_Pause(4);
                }
                break;
            case 4:
                if (currIndex == 0) {
                    animation = new TranslateAnimation(offset, four, 0, 0);
                    mMainViewLiefCycle.liefCycle_Pause(0);
                } else if (currIndex == 1) {
                    animation = new TranslateAnimation(one, four, 0, 0);
                    mMainViewLiefCycle.liefCycle_Pause(1);
                } else if (currIndex == 2) {
                    animation = new TranslateAnimation(two, four, 0, 0);
                    mMainViewLiefCycle.liefCycle_Pause(2);
                } else if (currIndex == 3) {
                    animation = new TranslateAnimation(three, four, 0, 0);
                    mMainViewLiefCycle.liefCycle_Pause(3);
                }
                break;
        }
        // Reached when type equals the current tab or lies outside 0 to 4. Nothing is paused,
        // currIndex keeps its value and the cursor stays where it is.
        if (animation == null) {
            return false;
        }
        currIndex = type;
        // Fill-after keeps the cursor at the end position, which the next animation's start x
        // assumes.
        animation.setFillAfter(true);// True:图片停在动画结束位置
        animation.setDuration(300);
        cursor.startAnimation(animation);
        return false;
    }


}
