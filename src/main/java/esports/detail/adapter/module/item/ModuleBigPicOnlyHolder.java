/*
 * Holder for a module shown as a single big-picture row with an optional title. The constructor
 * inflates the layout, scales the title's text and margins, initialises the row view and scales
 * its layout, all once per holder. Each bind takes the entry at the sub-source position of the
 * adapter's ModuleVM and uses its title and items.
 */
package esports.detail.adapter.module.item;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.e_sports.ModuleEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.TitleTextView;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.recommend.view.ESportsBigPicRowView;
import com.tv.wellavex.ui.main.e_sports.detail.vm.ModuleVM;
import com.wangjie.seizerecyclerview.SeizePosition;

import app.autosize.ScreenScaler;
import d.p.c.SeizeHolder;
import esports.detail.adapter.module.ModuleAdapter;

public class ModuleBigPicOnlyHolder extends SeizeHolder {

    public final ModuleAdapter moduleAdapter;
    public final TitleTextView titleView;
    public final ESportsBigPicRowView bigPicRowView;

    public ModuleBigPicOnlyHolder(ViewGroup parent, ModuleAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.e_sport_detail_module_big_pic, parent, false));
        this.moduleAdapter = adapter;
        titleView = (TitleTextView) itemView.findViewById(R.id.big_pic_title);
        ScreenScaler.setScaledTextSize(titleView, 36f);
        ScreenScaler.setLayoutMargins(titleView, -2, -2, 7, 53);
        bigPicRowView = (ESportsBigPicRowView) itemView.findViewById(R.id.big_pic_row);
        // Called once in the constructor, so it runs before the first setList made during bind.
        bigPicRowView.init();
        ScreenScaler.setScaledLayout(bigPicRowView, -1, -2, 0, 33, 0, 0);
    }

    @Override
    public void a(SeizeHolder holder, SeizePosition pos) {
        // The sub-source position indexes vm.getModel() and must be within its size.
        int subPosition = pos.getSubSourcePosition();
        ModuleVM vm = moduleAdapter.getModuleVm();
        if (vm != null) {
            ModuleEntity entity = vm.getModel().get(subPosition);
            String title = entity.getTitle();
            // An empty title hides the title view. The else branch restores VISIBLE so that a hide
            // from an earlier bind does not carry over to an entry that has a title.
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }
            bigPicRowView.setList(entity.getItems());
        }
    }
}
