/*
 * Picks a PropNotify by the simple class name sent with a property change: TvInput gets a
 * TvInputPropChange, and any other name gets null, which NotifyListenerProxy logs as an error.
 */
package com.ixraren.framework.tv.policy;

import android.content.Context;

import com.ixraren.framework.tv.Channel;
import com.ixraren.framework.tv.TvInput;

class PropNotifyFactory {
    /**
     * 创建属性改变通知器
     * 
     * @param className
     *            类名
     * @return 属性改变通知器
     */
    public static PropNotify createPropNotify(Context context, String className) {
        PropNotify notify = null;
        if (className.equals(TvInput.class.getSimpleName())) {
            notify = new TvInputPropChange(context);
        } else if (className.equals(Channel.class.getSimpleName())) {
            //待实现
        }
        return notify;
    }
}
