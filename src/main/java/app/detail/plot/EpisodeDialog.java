/*
 * Shows the same scaled grid dialog as the anthology version, but for detail episodes collected
 * from several pages. The constructor joins all page items into one list in page order, so a grid
 * position indexes straight into it. A click passes the DetailEpisodeEntity at that position to
 * the listener. Selection changes move the marquee from the old cell to the new one through
 * selectedView.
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

import com.wellavex.provider.dal.net.http.entity.video.detail.DetailEpisodeEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailEpisodePageEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.ui.video.detail.dialog.view.AnthologyGridView;

import java.util.ArrayList;
import java.util.List;

import app.autosize.ScaleFacade;
import app.autosize.ScreenScaler;
import app.util.view.BackgroundUtil;

public class EpisodeDialog extends Dialog implements AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {
    /**
     * A flattened list across all pages. For example, pages holding 3 and 2 items give positions 0
     * to 4, and positions 3 and 4 come from the second page.
     */
    public final List<DetailEpisodeEntity> episodes = new ArrayList<>();
    public AnthologyGridView grid;
    public OnEpisodeClickListener listener;
    public View selectedView;

    public EpisodeDialog(Context context, int themeResId, List<DetailEpisodePageEntity> episodePages) {
        super(context, themeResId);
        // episodePages and each page's item list must be non-null, because both are iterated
        // without checks.
        for (DetailEpisodePageEntity entity : episodePages) {
            episodes.addAll(entity.getItems());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_anthology_dialog);
        // Sizes the layout root to a 1496 by 478 design size before the grid inside it is set up.
        ScreenScaler.setLayoutSize(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), 1496, 478);
        initGrid();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Maps the grid position straight into the flattened list. listener must already be set
        // through setListener, because it has no null check.
        DetailEpisodeEntity episode = episodes.get(position);
        listener.onEpisodeClick(episode);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Turns off scrolling on the previously selected cell. Child 1 of the cell's
        // RelativeLayout is expected to be the MarqueeTextView.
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
        grid = findViewById(R.id.plot_item_anthology);
        ScreenScaler.setLayoutSize(grid, 1400, 362);
        // The negative spacing of 20 scaled units makes neighbouring cells overlap slightly.
        grid.setVerticalSpacing(ScaleFacade.scaleVertical(-20));
        grid.setHorizontalSpacing(ScaleFacade.scaleWidth(-20));
        grid.setAdapter(new EpisodeGridAdapter(getContext()));
        grid.setOnItemSelectedListener(this);
        grid.setOnItemClickListener(this);
    }

    public void setListener(OnEpisodeClickListener listener) {
        this.listener = listener;
    }

    public interface OnEpisodeClickListener {
        void onEpisodeClick(DetailEpisodeEntity entity);
    }

    /**
     * An inner, non-static class, so it reads the dialog's episodes field directly instead of
     * holding its own copy.
     */
    public class EpisodeGridAdapter extends BaseAdapter {
        public final Context context;

        public EpisodeGridAdapter(Context context) {
            this.context = context;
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
            EpisodeItemHolder holder;
            // Inflates and scales new cells to 292 by 134 and keeps the holder in the tag.
            // Recycled cells fetch their holder from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_plot_item_anthology, parent, false);
                convertView.getLayoutParams().width = (ScreenScaler.getWidthPixels(292));
                convertView.getLayoutParams().height = (ScreenScaler.getHeightPixels(134));
                holder = new EpisodeItemHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (EpisodeItemHolder) convertView.getTag();
            }
            holder.titleView.setText(episodes.get(position).getEp_title());
            // Resets visibility, because a recycled cell may still be hidden from its previous
            // item.
            holder.imageView.setVisibility(View.VISIBLE);
            // VIP is checked before prevue, so an episode that is both shows the VIP badge. An
            // episode that is neither hides the badge but keeps its space.
            if (episodes.get(position).isVip()) {
                BackgroundUtil.setBadge(holder.imageView, R.drawable.vip_video_icon);
            } else if (episodes.get(position).isPrevue()) {
                BackgroundUtil.setBadge(holder.imageView, R.drawable.pre_video_icon);
            } else {
                holder.imageView.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

        public class EpisodeItemHolder {
            public final MarqueeTextView titleView;
            public final ImageView imageView;

            public EpisodeItemHolder(View convertView) {
                titleView = convertView.findViewById(R.id.plot_anthology_title);
                titleView.setMaxWidth(ScreenScaler.getWidthPixels(200));
                // Keeping the title unfocusable leaves focus on the grid cell.
                titleView.setFocusable(false);
                ScreenScaler.setScaledTextSize(titleView, 30.0f);
                imageView = convertView.findViewById(R.id.plot_anthology_image);
                ScreenScaler.setScaledLayout(imageView, 48, 40, 0, 10, 10, 0);
                ScreenScaler.setLayoutSize(convertView.findViewById(R.id.plot_anthology_press), 272, 114);
            }
        }
    }
}
