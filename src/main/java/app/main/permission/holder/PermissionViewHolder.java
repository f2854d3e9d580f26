/*
 * Shows one PermissionInfoEntity per row. Each holder builds its own PermissionItemView, and bind
 * looks up the row's entry in the shared adapter and pushes it into that view.
 */
package app.main.permission.holder;

import android.view.ViewGroup;

import app.adapter.BaseViewHolder;
import app.base.list.FocusAwareAdapter;

import com.tv.wellavex.ui.main.permission.model.PermissionInfoEntity;
import com.tv.wellavex.ui.main.permission.view.PermissionItemView;
import com.wangjie.seizerecyclerview.SeizePosition;

public class PermissionViewHolder extends BaseViewHolder {

    public FocusAwareAdapter<PermissionInfoEntity> dataSource;

    public PermissionViewHolder(ViewGroup parent, FocusAwareAdapter<PermissionInfoEntity> dataSource) {
        // The view is built from the parent's context; bind later casts itemView back to
        // PermissionItemView.
        super(new PermissionItemView(parent.getContext()));
        this.dataSource = dataSource;
        PermissionItemView itemView = (PermissionItemView) this.itemView;
    }

    @Override
    public void bind(BaseViewHolder holder, SeizePosition seizePosition) {
        // When getItemOrNull gives back nothing for the sub-source position, bind returns without
        // touching the view, so the view keeps its previous content.
        PermissionInfoEntity item = dataSource.getItemOrNull(seizePosition
                .getSubSourcePosition());
        if (item == null) {
            return;
        }
        ((PermissionItemView) itemView).setData(item);
    }
}
