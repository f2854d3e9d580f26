/*
 * Shows one pay-list row's views through the holder's fields and sends clicks and focus changes on
 * the row root back to the holder, then undoes all of that on unbind. The constructor looks up
 * each view by id with ButterKnife's required-view helpers, which throw when a view is missing or
 * has another type, and stores the views in the holder. It keeps the root view so that unbind can
 * detach the two listeners from it. unbind may run only once: a second call throws because the
 * holder reference has already been cleared.
 */
package com.tv.wellavex.ui.welfare.pay.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.common.view.baseView.KSView;

public class PayListAdater$PayListViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; a null value here is how a repeated unbind
   * is detected.
   */
  public PayListAdater.PayListViewHolder holder;

  /**
   * The row root that carries both listeners, kept so unbind can remove them and then drop the
   * view.
   */
  public View rootView;

  @UiThread
  public PayListAdater$PayListViewHolder_ViewBinding(PayListAdater.PayListViewHolder holder,
      View source) {
    this.holder = holder;

    holder.itemPayListFocusView = Utils.findRequiredViewAsType(source, R.id.item_pay_list_focus_view, "field 'itemPayListFocusView'", KSView.class);
    holder.itemPayListPicIv = Utils.findRequiredViewAsType(source, R.id.item_pay_list_pic_iv, "field 'itemPayListPicIv'", KSImageView.class);
    holder.itemPayListNameTv = Utils.findRequiredViewAsType(source, R.id.item_pay_list_name_tv, "field 'itemPayListNameTv'", TextView.class);
    holder.itemPayListPriceTv = Utils.findRequiredViewAsType(source, R.id.item_pay_list_price_tv, "field 'itemPayListPriceTv'", KSTextView.class);
    holder.itemPayListPriceDiscountTv = Utils.findRequiredViewAsType(source, R.id.item_pay_list_price_discount_tv, "field 'itemPayListPriceDiscountTv'", KSTextView.class);
    holder.itemPayListItemRl = Utils.findRequiredViewAsType(source, R.id.item_pay_list_item_rl, "field 'itemPayListItemRl'", KSRelativeLayout.class);
    holder.itemPayListArrowIv = Utils.findRequiredViewAsType(source, R.id.item_pay_list_arrow_iv, "field 'itemPayListArrowIv'", KSImageView.class);
    // The root is looked up once and then cast, because the same view serves as a field and as the
    // target of two listeners; the description string names all three uses for the error message.
    View view = Utils.findRequiredView(source, R.id.item_pay_list_root_rl, "field 'itemPayListRootRl', method 'onClick', and method 'onFocusChanged'");
    holder.itemPayListRootRl = Utils.castView(view, R.id.item_pay_list_root_rl, "field 'itemPayListRootRl'", KSRelativeLayout.class);
    rootView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so rapid presses do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        holder.onFocusChanged(v, hasFocus);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local and the field is cleared before any views are released, so
    // any later call fails at the null check.
    PayListAdater.PayListViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.itemPayListFocusView = null;
    holder.itemPayListPicIv = null;
    holder.itemPayListNameTv = null;
    holder.itemPayListPriceTv = null;
    holder.itemPayListPriceDiscountTv = null;
    holder.itemPayListItemRl = null;
    holder.itemPayListArrowIv = null;
    holder.itemPayListRootRl = null;

    // The listeners are removed before the view is released, because the anonymous listeners hold
    // the holder and would otherwise keep it reachable from the view.
    rootView.setOnClickListener(null);
    rootView.setOnFocusChangeListener(null);
    rootView = null;
  }
}
