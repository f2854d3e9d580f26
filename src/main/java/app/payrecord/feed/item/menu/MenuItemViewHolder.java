/*
 * Shows one feed's title as a clickable menu entry and reports each click to a listener, together
 * with the entry's sub-source position. The feed view model is fetched from the given adapter at
 * bind time. The holder registers itself as the view's click listener in its constructor.
 */
package app.payrecord.feed.item.menu;

import android.view.View;
import android.view.ViewGroup;

import app.util.check.Nullables;
import app.adapter.MultiTypeAdapter;

import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordFeed;
import com.tv.wellavex.ui.pay.record.adapter.menu.PayRecordMenuItemView;
import com.tv.wellavex.ui.pay.record.vm.PayRecordFeedVM;
import com.wangjie.seizerecyclerview.SeizePosition;

import app.adapter.BaseViewHolder;

public class MenuItemViewHolder extends BaseViewHolder implements View.OnClickListener {
  public final PayRecordMenuItemView menuView;
  public final MultiTypeAdapter<PayRecordFeedVM> feedSource;

  public interface OnMenuItemClickListener {
    void onMenuItemClick(View view, int subSourcePosition);
  }

  public final OnMenuItemClickListener menuListener;


  public MenuItemViewHolder(ViewGroup parent, MultiTypeAdapter<PayRecordFeedVM> adapter, OnMenuItemClickListener listener) {
    super(new PayRecordMenuItemView(parent.getContext()));
    this.feedSource = adapter;
    // itemView is the PayRecordMenuItemView passed to super, so this cast always holds.
    this.menuView = (PayRecordMenuItemView) itemView;
    this.menuView.setOnClickListener(this);
    this.menuListener = listener;
  }

  @Override
  public void onBindViewHolder(BaseViewHolder viewHolder, SeizePosition seizePosition) {
    // A null view model returns early and leaves the shown title unchanged.
    PayRecordFeedVM vm = feedSource.getItem(seizePosition.getSubSourcePosition());
    if (vm == null) {
      return;
    }

    final PayRecordFeed model = vm.getModel();
    menuView.setName(model.getTitle());
  }

  @Override
  public void onClick(View v) {
    // Clicks are ignored when no listener was supplied.
    if (menuListener == null) {
      return;
    }
    Nullables.accept(h(), p -> menuListener.onMenuItemClick(menuView, p.getSubSourcePosition()));
  }
}
