/*
 * A badge that inflates its layout, binds the count label and shows how many apps have updates,
 * hiding itself when the count is zero.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tv.wellavex.common.view.baseView.KSBaseView;

/**
 * 首页，有新版本应用更新个数统计显示
 */

public class NewAppUpdateCountView extends KSBaseView {
    public TextView countText;

    public NewAppUpdateCountView(Context context) {
        this(context, null);
    }

    public NewAppUpdateCountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewAppUpdateCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        inflateLayout(2131427771);
        countText = (TextView) findViewById(2131232437);
    }

    /**
     * 首页有新版本应用请求更新
     */
    public void setAppUpdateCount(int count) {
        // Does nothing before the label is bound. Zero hides the whole badge while keeping its
        // space (INVISIBLE); any other value, negatives included, is shown as text, e.g. 3
        // displays "3".
        if (countText != null) {
            if (count == 0) {
                setVisibility(INVISIBLE);
            } else {
                setVisibility(VISIBLE);
                countText.setText(String.valueOf(count));
            }
        }
    }
}
