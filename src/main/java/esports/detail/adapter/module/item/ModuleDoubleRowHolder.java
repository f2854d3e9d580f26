/*
 * Holder for a module shown as a title over two rows of live rooms. The constructor inflates the
 * layout and scales the title once. Each bind reads the entry at the sub-source position of the
 * adapter's ModuleVM and sets the title and the first row. It shows the second row only when its
 * list has items.
 */
package esports.detail.adapter.module.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.ModuleEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.TitleTextView;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.row.view.ESportsRowView;
import com.tv.wellavex.ui.main.e_sports.detail.vm.ModuleVM;
import com.wangjie.seizerecyclerview.SeizePosition;

import app.autosize.ScreenScaler;
import app.zip.collection.CollectionUtils;
import d.p.c.SeizeHolder;
import esports.detail.adapter.module.ModuleAdapter;

import java.util.List;

public class ModuleDoubleRowHolder extends SeizeHolder {

    public final ModuleAdapter moduleAdapter;
    public final TitleTextView  titleView;
    public final ESportsRowView firstRowView;
    public final ESportsRowView secondRowView;

    public ModuleDoubleRowHolder(ViewGroup parent, ModuleAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.e_sport_detail_module_double_row, parent, false));
        this.moduleAdapter = adapter;
        // No cast is written because findViewById is generic, so the result takes its type from
        // the field.
        titleView = itemView.findViewById(R.id.double_row_title);
        ScreenScaler.setScaledTextSize(titleView, 36f);
        ScreenScaler.setLayoutMargins(titleView, -2, -2, 7, 53);
        firstRowView = itemView.findViewById(R.id.double_row_first);
        secondRowView = itemView.findViewById(R.id.double_row_last);
    }

    @Override
    public void a(SeizeHolder holder, SeizePosition pos) {
        int subPosition = pos.getSubSourcePosition();
        ModuleVM vm = moduleAdapter.getModuleVm();
        if (vm != null) {
            ModuleEntity entity = vm.getModel().get(subPosition);
            titleView.setText(entity.getTitle());
            firstRowView.setList(entity.getFirstRowList());
            List<LiveRoomEntity> secondRowList = entity.getSecondRowList();
            // An empty second list hides the second row and skips setList, so the view keeps
            // whatever it last held. A non-empty list makes the row visible again, for example
            // after an earlier entry hid it.
            if (CollectionUtils.isEmpty(secondRowList)) {
                secondRowView.setVisibility(View.GONE);
            } else {
                secondRowView.setVisibility(View.VISIBLE);
                secondRowView.setList(secondRowList);
            }
        }
    }
}
