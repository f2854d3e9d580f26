/*
 * Shows a grid dialog of anthology episodes with VIP and preview badges, and reports the clicked
 * position to a listener. On creation it scales the root and the grid, then tries to load a saved
 * AnthologyRecord for the first episode's aid and restores that position. If there is no record,
 * it highlights the default selection after a short delay. The selection callbacks keep the
 * marquee scrolling on only the focused cell: they stop the previous cell and start the new one,
 * using selectedView as the shared state.
 */
package app.detail.plot;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.j256.ormlite.dao.Dao;
import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.AnthologyRecord;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.ui.video.detail.dialog.view.AnthologyGridView;

import java.sql.SQLException;
import java.util.List;

import app.autosize.ScaleFacade;
import app.autosize.ScreenScaler;
import app.util.view.BackgroundUtil;

public class AnthologyDialog extends Dialog implements AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {
    public final Dao<AnthologyRecord, Integer> recordDao;
    public final List<AnthologyEntity> episodes;
    public AnthologyGridView anthologyGrid;
    public OnAnthologyClickListener listener;
    public AnthologyRecord selectedRecord;
    public View selectedView;


    /**
     * recordDao may be null; in that case no saved position is looked up.
     */
    public AnthologyDialog(Context context, int themeResId, List<AnthologyEntity> episodes, Dao<AnthologyRecord, Integer> recordDao) {
        super(context, themeResId);
        this.episodes = episodes;
        this.recordDao = recordDao;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_anthology_dialog);
        // Scales the layout's root view to a 1496 by 478 design size before the grid inside it is
        // sized.
        ScreenScaler.setLayoutSize(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), 1496, 478);
        initGrid();

        if (recordDao != null) {
            try {
                // Looks up saved records whose aid matches the first episode. This needs episodes
                // to be non-empty, because get(0) has no guard.
                List<AnthologyRecord> recordList = recordDao.queryBuilder().where().eq("aid", episodes.get(0).aid).query();
                selectedRecord = recordList.size() > 0 ? recordList.get(0) : null;
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }

        if (selectedRecord != null) {
            // Restores the saved position, using the record's anthologyPos as the grid index.
            anthologyGrid.setSelection(selectedRecord.anthologyPos);
        } else {
            // With no saved record, waits 100 ms so the grid has child views, then highlights
            // whichever cell is selected and starts its marquee.
            anthologyGrid.postDelayed(new Runnable() {
                @Override
                public void run() {
                    View view = anthologyGrid.getSelectedView();
                    if (view != null) {
                        selectedView = view;
                        anthologyGrid.updateSelection(view);
                        ((MarqueeTextView) ((RelativeLayout) view).getChildAt(1)).setHorizontallyScrolling(true);
                    }
                }
            }, 100);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // listener is used without a null check, so setListener must be called before any item can
        // be clicked.
        listener.onAnthologyClick(position);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stops the marquee on the cell that just lost selection. This assumes child 1 of each
        // cell's RelativeLayout is the MarqueeTextView.
        if (selectedView != null) {
            ((MarqueeTextView) ((RelativeLayout) selectedView).getChildAt(1)).setHorizontallyScrolling(false);
        }
        selectedView = view;
        ((MarqueeTextView) ((RelativeLayout) view).getChildAt(1)).setHorizontallyScrolling(true);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public final void initGrid() {
        anthologyGrid = findViewById(R.id.plot_item_anthology);
        ScreenScaler.setLayoutSize(anthologyGrid, 1400, 362);
        // The negative spacing of 20 scaled units pulls cells together so their edges overlap.
        anthologyGrid.setVerticalSpacing(ScaleFacade.scaleVertical(-20));
        anthologyGrid.setHorizontalSpacing(ScaleFacade.scaleWidth(-20));
        anthologyGrid.setAdapter(new AnthologyAdapter(getContext(), episodes));
        anthologyGrid.setOnItemSelectedListener(this);
        anthologyGrid.setOnItemClickListener(this);
    }

    public void setListener(OnAnthologyClickListener listener) {
        this.listener = listener;
    }

    public interface OnAnthologyClickListener {
        void onAnthologyClick(int position);
    }

    /**
     * Binds each AnthologyEntity to a cell that shows its name and at most one badge.
     */
    public static class AnthologyAdapter extends BaseAdapter {
        public final List<AnthologyEntity> episodes;
        public final Context context;

        public AnthologyAdapter(Context context, List<AnthologyEntity> episodes) {
            this.context = context;
            this.episodes = episodes;
        }

        @Override
        public int getCount() {
            return episodes.size();
        }

        @Override
        public Object getItem(int position) {
            return episodes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AnthologyItemHolder holder;
            // New cells are inflated and sized to 292 by 134 scaled pixels, and their holder is
            // kept in the tag. Recycled cells reuse the holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_plot_item_anthology, parent, false);
                convertView.getLayoutParams().width = (ScreenScaler.getWidthPixels(292));
                convertView.getLayoutParams().height = (ScreenScaler.getHeightPixels(134));
                holder = new AnthologyItemHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (AnthologyItemHolder) convertView.getTag();
            }
            holder.titleView.setText(episodes.get(position).anthologyName);
            // Visibility is reset first, because a recycled cell may have been hidden by an
            // earlier item.
            holder.imageView.setVisibility(View.VISIBLE);
            // VIP takes priority over prevue. For example, an item with is_vip "1" and prevue "1"
            // shows only the VIP badge. Values other than the string "1" count as false.
            if ("1".equals(episodes.get(position).is_vip)) {
                BackgroundUtil.setBadge(holder.imageView, R.drawable.vip_video_icon);
            } else if ("1".equals(episodes.get(position).prevue)) {
                BackgroundUtil.setBadge(holder.imageView, R.drawable.pre_video_icon);
            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so titles stay aligned
                // across cells.
                holder.imageView.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

        public class AnthologyItemHolder {
            public final MarqueeTextView titleView;
            public final ImageView imageView;

            public AnthologyItemHolder(View convertView) {
                titleView = convertView.findViewById(R.id.plot_anthology_title);
                titleView.setMaxWidth(ScreenScaler.getWidthPixels(200));
                // The title is not focusable, so focus stays on the grid cell itself.
                titleView.setFocusable(false);
                ScreenScaler.setScaledTextSize(titleView, 30.0f);
                imageView = convertView.findViewById(R.id.plot_anthology_image);
                ScreenScaler.setScaledLayout(imageView, 48, 40, 0, 10, 10, 0);
                ScreenScaler.setLayoutSize(convertView.findViewById(R.id.plot_anthology_press), 272, 114);
            }
        }
    }
}
