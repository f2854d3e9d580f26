/*
 * Shows a list of payment plans as focusable rows, each with an icon, a name, an enlarged price
 * and, when the entry carries a voucher amount, a voucher line. The caller passes the list through
 * setData and must then notify the adapter itself, because setData only swaps the reference. Each
 * holder binds its views through ButterKnife and builds its gradient focus background once. On
 * click or focus change, the holder reports the adapter position to the PayStatusListener and
 * switches the row between its focused and unfocused look.
 */
package com.tv.wellavex.ui.welfare.pay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.wellavex.provider.dal.net.http.entity.welfare.PayEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.common.view.baseView.KSView;

import app.welfare.pay.PayStatusListener;
import app.util.DrawableFactory;
import app.util.image.ImageLoader;
import app.util.view.BackgroundUtil;
import app.autosize.ScreenScaler;
import app.util.ResourceUtil;
import app.focus.ViewAnimations;

import java.util.List;

public class PayListAdater extends RecyclerView.Adapter<PayListAdater.PayListViewHolder> {

    /**
     * Used to inflate rows and to build each holder's focus-frame drawable.
     */
    public final Context context;
    /**
     * May be null; both holder callbacks check it before use.
     */
    public final PayStatusListener listener;
    /**
     * Null until setData is called; getItemCount treats null as an empty list.
     */
    public List<PayEntity> payList;

    public PayListAdater(Context context, PayStatusListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list means RecyclerView never calls onBindViewHolder before data
        // arrives, so the get below cannot hit a null list.
        return payList != null ? payList.size() : 0;
    }

    @Override
    public void onBindViewHolder(PayListViewHolder holder, int position) {
        PayEntity entity = payList.get(position);
        ImageLoader.load(entity.getIcon(), holder.itemPayListPicIv, R.drawable.default_icon_poster);
        holder.itemPayListNameTv.setText(entity.getCatename());
        holder.itemPayListPriceTv.setText(formatPrice(entity.getOrigin_price()));
        // The voucher line needs both the voucher object and its amount to be non-null. Visibility
        // is set in both branches because rows are recycled, and a row reused from a plan with a
        // voucher would otherwise keep showing the old line.
        boolean hasVoucher = entity.getUservouchers() != null && entity.getUservouchers().getAmount() != null;
        holder.itemPayListPriceDiscountTv.setVisibility(hasVoucher ? View.VISIBLE : View.GONE);
        // The text is only rewritten when the line is visible; a hidden line may keep stale text,
        // but it is GONE, so the text is not shown.
        if (hasVoucher)
            holder.itemPayListPriceDiscountTv.setText("代金券可抵扣" + entity.getUservouchers().getAmount() + "元");
    }

    @Override
    public PayListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved.
        return new PayListViewHolder(LayoutInflater.from(context).inflate(R.layout.app_item_pay_list, parent, false));
    }

    /**
     * Only replaces the reference; the caller must call a notify method afterwards, or the list
     * and what is shown fall out of step.
     */
    public void setData(List<PayEntity> payList) {
        this.payList = payList;
    }

    /**
     * Appends one currency character and enlarges everything before it. For example, "30" becomes
     * "30元" with a length of 3, and the span covers indices 0 to 2, so "30" is drawn at the scaled
     * 48-unit size while the final character keeps the view's normal size.
     */
    public final SpannableString formatPrice(String price) {
        String text = price + "元";

        SpannableString spannableString = new SpannableString(text);
        // Enlarge the amount; the trailing currency character keeps its normal size
        AbsoluteSizeSpan sp = new AbsoluteSizeSpan((int) ScreenScaler.scaleFloat(48.0F));
        // Subtracting 1 from the length keeps the appended character outside the span.
        spannableString.setSpan(sp, 0, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public class PayListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_pay_list_focus_view)
        public KSView itemPayListFocusView;
        @BindView(R.id.item_pay_list_pic_iv)
        public KSImageView itemPayListPicIv;
        @BindView(R.id.item_pay_list_name_tv)
        public TextView itemPayListNameTv;
        @BindView(R.id.item_pay_list_price_tv)
        public KSTextView itemPayListPriceTv;
        @BindView(R.id.item_pay_list_price_discount_tv)
        public KSTextView itemPayListPriceDiscountTv;
        @BindView(R.id.item_pay_list_item_rl)
        public KSRelativeLayout itemPayListItemRl;
        @BindView(R.id.item_pay_list_arrow_iv)
        public KSImageView itemPayListArrowIv;
        @BindView(R.id.item_pay_list_root_rl)
        public KSRelativeLayout itemPayListRootRl;

        /**
         * Built once per holder and reused on every focus gain, instead of creating a new drawable
         * for each focus event.
         */
        public final Drawable focusBackground;

        public PayListViewHolder(View view) {
            super(view);
            // Binding has to come first, because the lines below use the bound fields.
            ButterKnife.bind(this, view);
            ScreenScaler.scaleViewTree(itemPayListNameTv);
            BackgroundUtil.setBackground(itemPayListFocusView, DrawableFactory.createFocusDrawable(context));
            focusBackground = DrawableFactory.createGradient(0.0F, GradientDrawable.Orientation.TOP_BOTTOM,
                    Color.parseColor("#9963FF"),
                    Color.parseColor("#88CDFF"));
        }

        @OnClick(R.id.item_pay_list_root_rl)
        public void onClick(View view) {
            if (listener != null) {
                // getAdapterPosition returns NO_POSITION (-1) when the row no longer maps to an
                // item, for example while a data change is waiting for layout; the value is passed
                // on unchanged.
                listener.onCountdown(getAdapterPosition());
            }
        }

        @OnFocusChange(R.id.item_pay_list_root_rl)
        public void onFocusChanged(View view, boolean hasFocus) {
            // The listener is told about the focus change before the row's look changes.
            if (listener != null) listener.onStatusChanged(hasFocus, getAdapterPosition());
            // Gaining focus sets the gradient background, shows the focus frame and the arrow, and
            // scales the item by 1.03. Losing focus reverses each step with the same factor, so
            // the row returns to its normal size.
            if (hasFocus) {
                BackgroundUtil.setBackground(itemPayListItemRl, focusBackground);
                itemPayListFocusView.setVisibility(View.VISIBLE);
                ViewAnimations.zoomIn(itemPayListItemRl, 1.03f);
                itemPayListArrowIv.setVisibility(View.VISIBLE);
            } else {
                // The unfocused state uses a flat resource colour instead of the gradient.
                itemPayListItemRl.setBackgroundColor(ResourceUtil.getColorSafe(R.color.black_33));
                itemPayListFocusView.setVisibility(View.GONE);
                ViewAnimations.zoomOut(itemPayListItemRl, 1.03f);
                itemPayListArrowIv.setVisibility(View.GONE);
            }
        }
    }
}
