package base.page;

import android.content.Context;
import android.widget.FrameLayout;

/** A whole page of an old screen, which the screen shows as its content. */
public class PageView extends FrameLayout {
    public PageView(Context context) {
        super(context);
    }
}
