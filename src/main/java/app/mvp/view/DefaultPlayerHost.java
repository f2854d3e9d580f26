/*
 * Concrete PlayerHost that adds nothing to AbstractPlayerHost's shared dispatch.
 */
package app.mvp.view;

import android.content.Context;

/**
 * 默认播放器主机
 */
public class DefaultPlayerHost extends AbstractPlayerHost {

    public DefaultPlayerHost(Context context) {
        super(context);
    }

}
