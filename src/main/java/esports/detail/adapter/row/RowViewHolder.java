/*
 * Holder for one RowVM, shown as a title above an ESportsRowView. The constructor inflates the
 * layout and scales the title. Each bind takes the RowVM at the sub-source position from the
 * adapter's list. When that entry is not null, it shows or hides the title by its category name,
 * re-applies the row layout and sets the row's list.
 */
package esports.detail.adapter.row;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.TitleTextView;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.row.view.ESportsRowView;
import com.tv.wellavex.ui.main.e_sports.detail.vm.RowVM;
import com.wangjie.seizerecyclerview.SeizePosition;

import app.autosize.ScreenScaler;
import app.zip.collection.CollectionUtils;
import d.p.c.SeizeHolder;

import java.util.List;

public class RowViewHolder extends SeizeHolder {

    public final RowAdapter         adapter;
    public final TitleTextView      titleView;
    public final ESportsRowView     rowView;

    public RowViewHolder(ViewGroup parent, RowAdapter adapter) {
        super(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.e_sport_detail_row, parent, false));
        this.adapter = adapter;
        titleView = (TitleTextView) itemView.findViewById(R.id.row_title);
        ScreenScaler.setScaledTextSize(titleView, 36f);
        ScreenScaler.setLayoutMargins(titleView, -2, -2, 7, 53);
        rowView = (ESportsRowView) itemView.findViewById(R.id.row_view);
    }

    @Override
    public void a(SeizeHolder holder, SeizePosition pos) {
        int subPosition = pos.getSubSourcePosition();
        List<RowVM> rowVms = adapter.getRowVms();
        // An empty list or a null entry skips the bind entirely and leaves the views as they were
        // last bound.
        if (!CollectionUtils.isEmpty(rowVms)) {
            RowVM vm = rowVms.get(subPosition);
            if (vm != null) {
                if (!TextUtils.isEmpty(vm.getCateName())) { //有标题
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(vm.getCateName());
                    // The two branches differ only in the fourth layout argument: 33 with a title
                    // and 36 without. The layout is therefore re-applied on every bind so that a
                    // rebound holder does not keep the other value.
                    ScreenScaler.setScaledLayout(rowView, -2, -2, 0, 33, 0, 0);
                } else {
                    titleView.setVisibility(View.GONE);
                    ScreenScaler.setScaledLayout(rowView, -2, -2, 0, 36, 0, 0);
                }
                rowView.setList(vm.getList());
            }
        }
    }
}
