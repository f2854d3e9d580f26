package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * The short-video subscribe dialog of the older short-video tab, in its plainest form: no file
 * names its content, and only ShortVideoSubscribeItemView's long click (which the built KSBaseView
 * never calls) creates it.
 */
public class SubscribeDialog extends Dialog {

    public SubscribeDialog(Context context) {
        super(context);
    }
}
