/*
 * Shows a blurred dialog with a title and a horizontal list of actor entries, built from search
 * results. The items list is created once and handed to the list adapter, so setItems refills that
 * same list and then refreshes the adapter. The title can be set before or after the views exist:
 * setTitle keeps it in subtitle, and initViews applies it once the title view is found. onCreate
 * adds the layout and then runs initViews; setItems depends on that having happened.
 */
package app.detail.plot;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.video.detail.dialog.view.ActorDetailItemView;

import java.util.ArrayList;

import app.video.detail.adapter.ActorListAdapter;
import app.autosize.ScreenScaler;
import app.base.ui.BlurDialog;

public class ActorDetailDialog extends BlurDialog {

    public final ActorDetailItemView.ActorItemClickListener listener;
    public DalsariaHorizontalRecyclerView horizontalList;
    public TextView titleText;
    public final ArrayList<SearchDataBean> items;
    public String subtitle;


    public ActorDetailDialog(Context context, ArrayList<SearchDataBean> items, ActorDetailItemView.ActorItemClickListener listener) {
        super(context);
        // A null argument becomes an empty list, so items is never null and the adapter always
        // gets a live list to read.
        this.items = items == null ? new ArrayList<SearchDataBean>() : items;
        this.listener = listener;
        setHeaderVisible(true);
    }

    /**
     * Before initViews runs, titleText is null, so the value is only stored here and initViews
     * applies it later.
     */
    public void setTitle(String title) {
        subtitle = title;
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * Clears the shared list in place. Null input returns early and leaves the list empty. It
     * needs initViews to have run already, because horizontalList and its adapter are used without
     * a null check.
     */
    public void setItems(ArrayList<SearchDataBean> searchDataBeenList) {
        items.clear();
        if (searchDataBeenList == null) {
            return;
        }
        if (items != null) {
            items.addAll(searchDataBeenList);
        }
        // Moves the list back to the first entry, so the focus does not point past the end of a
        // shorter list.
        horizontalList.setItemPosition(0);
        horizontalList.getAdapter().notifyDataSetChanged();
    }

    public final void initViews() {
        horizontalList = findViewById(R.id.RelateActorDetailAdapter_horizontal_list);
        titleText = findViewById(R.id.tvRelateActorRecycler_titletv);
        findViewById(R.id.RelateActorDetailAdapter_layout_mask);
        if (subtitle != null) {
            titleText.setText(subtitle);
        }
        horizontalList.setClipChildren(false);
        horizontalList.setClipToPadding(false);
        ScreenScaler.scaleViewTree(findViewById(R.id.RelateActorDetailAdapter_scroll_list));
        horizontalList.setInterval(150);
        horizontalList.setHorizontalMargin(22);
        // The adapter gets the same list object that setItems later clears and refills.
        horizontalList.setAdapter(new ActorListAdapter(items, listener));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content layout must be added before initViews, because every findViewById there
        // searches this layout.
        addContentLayout(R.layout.layout_relate_actor_detail_adapter);
        initViews();
    }
}
