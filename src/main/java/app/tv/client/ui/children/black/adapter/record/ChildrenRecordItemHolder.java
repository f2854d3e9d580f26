/*
 * Binds a PlayRecordItemVM from a shared FocusAwareAdapter into a ChildrenRecordItemView and
 * handles the view's two actions. A click opens the record's detail page through PlayUtils. The
 * add action reports the record's aid to the ChildrenItemListener as a delete. Each action looks
 * the item up again from the sub-source position and does nothing when no item is found.
 */
package app.tv.client.ui.children.black.adapter.record;

import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.play.PlayRecordItem;
import com.tv.wellavex.ui.children.black.adapter.record.ChildrenRecordItemView;
import com.tv.wellavex.ui.main.mine.record.vm.PlayRecordItemVM;
import com.wangjie.seizerecyclerview.SeizePosition;

import app.util.check.Nullables;
import app.adapter.BaseViewHolder;
import app.base.list.FocusAwareAdapter;
import app.children.listener.ChildrenItemListener;
import app.util.PlayUtils;

public class ChildrenRecordItemHolder extends BaseViewHolder implements ChildrenRecordItemView.OnRecordItemClickListener {

    public final ChildrenRecordItemView recordView;
    public final FocusAwareAdapter<PlayRecordItemVM> dataSource;
    public final ChildrenItemListener listener;

    public ChildrenRecordItemHolder(ViewGroup parent, FocusAwareAdapter<PlayRecordItemVM> dataSource, ChildrenItemListener listener) {
        super(new ChildrenRecordItemView(parent.getContext()));
        this.dataSource = dataSource;
        this.listener = listener;
        // The cast holds because the constructor handed a ChildrenRecordItemView to super.
        recordView = (ChildrenRecordItemView) itemView;
        recordView.setOnRecordItemClick(this);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final SeizePosition p) {
        PlayRecordItemVM vm = dataSource.getItemOrNull(p.getSubSourcePosition());
        if (vm == null) {
            return;
        }
        // Title, image, tag and play source come from the model, and the last argument is the view
        // model's bottom tag.
        recordView.setData(vm.getModel().getTitle(), vm.getModel().getImg(), vm.getModel().getTag(), vm.getModel().getPlay_source(), vm.getBottomTag());
    }

    @Override
    public void onItemClick() {
        // The lambda runs on the value from h() and resolves the item from its sub-source position
        // at click time, not at bind time.
        Nullables.acceptIfNonNull(h(), p -> {
            PlayRecordItemVM vm = dataSource.getItemOrNull(p.getSubSourcePosition());
            if (vm == null) {
                return;
            }
            PlayRecordItem item = vm.getModel();
            // getFullscreen is given "3", and its string result goes through Integer.parseInt, so
            // a non-numeric value throws NumberFormatException inside this click handler; the
            // empty string and "5" are passed to openDetailPage as literals.
            PlayUtils.openDetailPage(itemView.getContext(), item.getIs_aqyplayer(), Integer.parseInt(item.getFullscreen("3")), item.getAid(), "", "5");
        });
    }

    @Override
    public void onAddClick() {
        // This action sends the record's aid to the listener's delete callback. When no item is
        // found or no listener was supplied, the action is ignored.
        Nullables.acceptIfNonNull(h(), p -> {
            PlayRecordItemVM vm = dataSource.getItemOrNull(p.getSubSourcePosition());
            if (vm == null) {
                return;
            }
            PlayRecordItem item = vm.getModel();
            if (listener != null) {
                listener.onRecordDelete(item.getAid());
            }
        });
    }
}
