package app.home.row.callback;

import android.view.View;

/**
 * @describe 用于行Adapter的键盘事件通知
 */

public interface KeyNavigationListener {
    /**
     * 向左走
     * @param firstItemView 当前焦点正在的第一个itemView
     * @return 返回true，表示已处理此事件
     */
    boolean onLeft(View firstItemView);
    /**
     * 向右走
     */
    boolean onRight(View lastItemView);
    /**
     * 向上走
     */
    boolean onUp(View anyItemView);
    /**
     * 向下走
     */
    boolean onDown(View anyItemView);
}
