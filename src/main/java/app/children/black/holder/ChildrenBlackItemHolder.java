/*
 * Binds one ChildrenBlackItemVM from a shared FocusAwareAdapter into a newly created
 * ChildrenBlackItemView and forwards clicks on that view to a ChildrenItemListener. The holder
 * registers itself as the view's click listener. Binding and clicks both look the item up by
 * sub-source position instead of keeping a reference to it.
 */
package app.children.black.holder;

import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.children.ChildrenBlackItem;
import com.tv.wellavex.ui.children.black.adapter.black.ChildrenBlackItemView;
import com.tv.wellavex.ui.children.black.vm.ChildrenBlackItemVM;
import com.wangjie.seizerecyclerview.SeizePosition;

import app.util.check.Nullables;
import app.adapter.BaseViewHolder;
import app.base.list.FocusAwareAdapter;
import app.children.listener.ChildrenItemListener;

public class ChildrenBlackItemHolder extends BaseViewHolder implements ChildrenBlackItemView.OnBlackItemClickListener {

    public final ChildrenBlackItemView blackView;
    public final FocusAwareAdapter<ChildrenBlackItemVM> dataSource;
    public final ChildrenItemListener listener;

    public ChildrenBlackItemHolder(ViewGroup parent, FocusAwareAdapter<ChildrenBlackItemVM> dataSource, ChildrenItemListener listener) {
        super(new ChildrenBlackItemView(parent.getContext()));
        this.dataSource = dataSource;
        this.listener = listener;
        // The cast cannot fail because the constructor handed a ChildrenBlackItemView to super,
        // which stores it as itemView.
        blackView = (ChildrenBlackItemView) itemView;
        blackView.setOnBlackItemClick(this);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final SeizePosition p) {
        // When no item is found the method returns without touching the view, so it keeps whatever
        // it showed before.
        ChildrenBlackItemVM vm = dataSource.getItemOrNull(p.getSubSourcePosition());
        if (vm == null) {
            return;
        }
        ChildrenBlackItem item = vm.getModel();
        blackView.setItemType(vm.getType());
        // The last argument is an empty string here, while the record holder passes a bottom tag
        // in that slot.
        blackView.setData(item.getTitle(), item.getPic(), item.getTag(), item.getPlaySource(), "");
    }

    @Override
    public void onItemClick(int position) {
        // The int argument is not read. The item is looked up again from the sub-source position
        // handed to the lambda, and nothing happens when no item is found or no listener was
        // supplied.
        Nullables.acceptIfNonNull(h(), p -> {
            ChildrenBlackItemVM vm = dataSource.getItemOrNull(p.getSubSourcePosition());
            if (vm == null) {
                return;
            }
            if (listener != null) {
                listener.onBlackItemClick(vm);
            }
        });
    }
}
