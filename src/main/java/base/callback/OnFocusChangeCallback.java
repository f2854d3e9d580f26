package base.callback;

import android.view.View;

/**
 * 焦点改变时回调
 */
public interface OnFocusChangeCallback {
    /**
     * 在焦点改变时作一些样式变化
     *
     * @param view       焦点所在View
     * @param hasFocused 当前位置获取得焦点时为true 否则为false
     */
    void onViewFocused(View view, boolean hasFocused);
}
