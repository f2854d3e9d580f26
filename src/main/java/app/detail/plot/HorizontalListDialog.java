/*
 * A BlurDialog subclass whose only members are a protected constructor and an accessor typed to
 * return a horizontal recycler list.
 */
package app.detail.plot;

import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;

import app.base.ui.BlurDialog;

public class HorizontalListDialog extends BlurDialog {

    public DalsariaHorizontalRecyclerView getHorizontalList() {
        throw null;
    }

    protected HorizontalListDialog() {
        super(null);
    }
}
