/*
 * Turns a list of recent search terms into up to four buttons inside a given container, and stores
 * the first four terms through the application's DAO. A click on a button passes its term to the
 * search input controller from ControllerManager, shows main_layout and hides defualt_Layout. A
 * null or empty list just clears the container.
 */
package com.tv.wellavex.controllerlyer.imp;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.controller.MainFragmentController;
import com.tv.wellavex.controllerlyer.manager.ControllerManager;
import com.tv.wellavex.utils.DensityUtil;
import com.tv.wellavex.utils.ScaleView;

import java.util.List;

/**
 * 增加历史记录按钮
 */
public class MainFragmentImp implements MainFragmentController {

    /**
     * Always returns false. Layout is emptied before the new row is added, so repeated calls
     * replace the buttons instead of stacking them.
     */
    @Override
    public boolean onCreat_history_but(Activity activity, final List<String> mlist, LinearLayout Layout, final RelativeLayout defualt_Layout, final LinearLayout main_layout) {

        if (mlist != null && mlist.size() != 0) {

            // Saving happens before any view work, and only for a non-empty list.
            save_history(mlist);

            LinearLayout mLinearLayouts = new LinearLayout(activity);
            Layout.removeAllViews();
            mLinearLayouts.removeAllViews();
            // Caps the buttons at four; a list of six entries yields buttons for entries 0 to 3
            // only.
            int i = mlist.size();
            if (i > 4) {
                i = 4;
            }


            //最多创建4个历史按钮

            ScaleView.init(activity);
            for (int j = 0; j < i; j++) {
                final Button mTextView = new Button(activity);
                mTextView.setBackgroundResource(R.drawable.focus_keyho_all_search);
                mTextView.setTextSize(DensityUtil.scaleSize(32));
                mTextView.setTextColor(Color.parseColor("#ffffff"));
                mTextView.setEllipsize(TextUtils.TruncateAt.END);
                mTextView.setSingleLine();
                mTextView.setMaxEms(12);
                mTextView.setPadding(20,0,20,0);

                mTextView.setGravity(Gravity.CENTER);

                mTextView.setText(mlist.get(j));
                // Fixed scaled size of 242 by 92, with a left margin of 19 and a top margin of 6;
                // buttons sit side by side in the row's default horizontal orientation.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ScaleView.resetWidth(242), ScaleView.resetHeight(92));
                System.out.println((Layout.getWidth() - ScaleView.resetWidth(19) * 4) / 4);
                layoutParams.leftMargin = ScaleView.resetWidth(19);
                layoutParams.topMargin = ScaleView.resetHeight(6);
                // Copies the loop index into a final local so the click listener can capture it.
                final int y = j;
                mTextView.setLayoutParams(layoutParams);

                mTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The term is read from mlist at click time, so it matches the label only
                        // while the list stays unchanged after this call.
                        String str = mlist.get(y);
                        ControllerManager.getSearchInputController().SearchInput(str);

                        main_layout.setVisibility(View.VISIBLE);
                        defualt_Layout.setVisibility(View.GONE);
                    }
                });
                mLinearLayouts.addView(mTextView);

            }
            Layout.addView(mLinearLayouts);
        } else {
            Layout.removeAllViews();

        }

        return false;
    }

    /**
     * Passes each of the first four entries to the DAO's save with its position 0 to 3 as the
     * second argument. Later entries are visited by the loop but skipped.
     */
    public void save_history(List<String> mlist) {
        for (int x = 0; x < mlist.size(); x++) {
            if (x == 0) {
                TV_application.getInstance().getDao().save(mlist.get(x), 0);
                System.out.println("save db0==" + mlist.get(x));
            } else if (x == 1) {
                TV_application.getInstance().getDao().save(mlist.get(x), 1);
                System.out.println("save db1==" + mlist.get(x));
            } else if (x == 2) {
                TV_application.getInstance().getDao().save(mlist.get(x), 2);
                System.out.println("save db2==" + mlist.get(x));
            } else if (x == 3) {
                TV_application.getInstance().getDao().save(mlist.get(x), 3);
                System.out.println("save db3==" + mlist.get(x));
            }
        }

    }
}
