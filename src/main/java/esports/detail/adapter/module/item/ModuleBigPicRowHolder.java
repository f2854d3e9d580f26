/*
 * Holder for a module made of a titled big-picture row above a smaller row. The constructor
 * inflates the layout, scales the title, has the big-picture row add its items with fixed
 * arguments and scales that row's layout. Each bind takes the entry at the sub-source position of
 * the adapter's ModuleVM. It sends the entry's first row list to the big-picture row and its
 * second row list to the small row.
 */
package esports.detail.adapter.module.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.e_sports.ModuleEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.TitleTextView;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.recommend.view.ESportsBigPicRowView;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.row.view.ESportsRowView;
import com.tv.wellavex.ui.main.e_sports.detail.vm.ModuleVM;
import com.wangjie.seizerecyclerview.SeizePosition;

import app.autosize.ScreenScaler;
import d.p.c.SeizeHolder;
import esports.detail.adapter.module.ModuleAdapter;

public class ModuleBigPicRowHolder extends SeizeHolder {

    public final ModuleAdapter               moduleAdapter;
    public final TitleTextView               titleView;
    public final ESportsBigPicRowView        bigPicRowView;
    public final ESportsRowView              rowView;

    public ModuleBigPicRowHolder(ViewGroup parent, ModuleAdapter adapter) {
        super(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.e_sport_detail_module_big_row, parent, false));
        this.moduleAdapter = adapter;
        titleView = (TitleTextView) itemView.findViewById(R.id.big_row_title);
        ScreenScaler.setScaledTextSize(titleView, 36f);
        ScreenScaler.setLayoutMargins(titleView, -2, -2, 7, 53);
        bigPicRowView = (ESportsBigPicRowView) itemView.findViewById(R.id.big_row_view);
        rowView = (ESportsRowView) itemView.findViewById(R.id.big_row_small);
        // Unlike ModuleBigPicOnlyHolder, which calls init, this row is set up through addItems
        // with explicit arguments before any list is set.
        bigPicRowView.addItems(3, 564, 232, 0, 0, 28, 0);
        ScreenScaler.setScaledLayout(bigPicRowView, -2, -2, 0, 33, 0, 0);
    }

    @Override
    public void a(SeizeHolder holder, SeizePosition pos) {
        int subPosition = pos.getSubSourcePosition();
        ModuleVM vm = moduleAdapter.getModuleVm();
        if (vm != null) {
            ModuleEntity entity = vm.getModel().get(subPosition);
            // The title is set as given; no visibility is toggled here, unlike
            // ModuleBigPicOnlyHolder.
            titleView.setText(entity.getTitle());
            bigPicRowView.setList(entity.getFirstRowList());
            rowView.setList(entity.getSecondRowList());
        }
    }
}
