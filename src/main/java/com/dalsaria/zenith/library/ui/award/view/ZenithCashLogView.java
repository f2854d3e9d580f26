package com.dalsaria.zenith.library.ui.award.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithLinearLayout;
import com.dalsaria.zenith.library.ui.award.vm.ZenithCashLogItemVM;

import java.util.List;

/** The cash log: one line per win or cash-out (what, how much, when), or a note when empty. */
public class ZenithCashLogView extends XZenithLinearLayout {
    public ZenithCashLogView(Context context) {
        this(context, null);
    }

    public ZenithCashLogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setCashLogItems(List<ZenithCashLogItemVM> items) {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (items == null || items.isEmpty()) {
            TextView empty = new TextView(getContext());
            empty.setText(R.string.zenith_cash_log_empty);
            addView(empty);
            return;
        }
        for (ZenithCashLogItemVM item : items) {
            View line = inflater.inflate(R.layout.zenith_item_cash_log, this, false);
            ((TextView) line.findViewById(R.id.item_cash_log_title_tv)).setText(item.getModel().getTitle());
            ((TextView) line.findViewById(R.id.item_cash_log_money_tv)).setText(item.getModel().getMoney());
            ((TextView) line.findViewById(R.id.item_cash_log_time_tv)).setText(item.getModel().getTime());
            addView(line);
        }
    }
}
