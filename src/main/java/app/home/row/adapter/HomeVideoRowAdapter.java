/*
 * Adapter that shows each HomeItemEntity in a HomeVideoItemView created in code, with the
 * VERTICAL_MOVIE_TV type and row type "37". The statistics strings are stored once through
 * setStatisticsData and pushed into each view on bind, so they must be set before binding.
 * handleKeyEvent steers focus: it hands edge moves left and up to keyNavigator and passes right
 * and down moves to FocusNavUtil.
 */
package app.home.row.adapter;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.ui.main.home.view.extra.HomeVideoItemView;

import app.home.row.callback.KeyNavigationListener;
import app.util.FocusNavUtil;
import app.zip.collection.CollectionUtils;

import java.util.List;

public class HomeVideoRowAdapter extends RecyclerView.Adapter {

    public final KeyNavigationListener keyNavigator;
    public List<HomeItemEntity> items;

    public String statsPage;
    public String statsBlock;
    public String statsCategory;
    public String statsPosition;
    public String statsTag;
    public String statsExtra;

    public HomeVideoRowAdapter(KeyNavigationListener keyNavigator) {
        this.keyNavigator = keyNavigator;
    }

    /**
     * The parameter order differs from the field order, with statsPosition last. That same order
     * is used when the fields are passed on at bind.
     */
    public void setStatisticsData(String statsPage, String statsBlock, String statsCategory, String statsTag, String statsExtra, String statsPosition) {
        this.statsPage = statsPage;
        this.statsBlock = statsBlock;
        this.statsCategory = statsCategory;
        this.statsPosition = statsPosition;
        this.statsTag = statsTag;
        this.statsExtra = statsExtra;
    }

    @Override public int getItemCount() {
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeItemEntity item = items.get(position);
        // A null entry leaves the recycled view showing what it was last bound to.
        if (item == null) {
            return;
        }
        VideoHolder firstVideoHolder = (VideoHolder) holder;
        HomeVideoItemView itemView = (HomeVideoItemView) firstVideoHolder.itemView;
        itemView.setStatisticsData(statsPage, statsBlock, statsCategory, statsTag, statsExtra, statsPosition);
        itemView.setData(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HomeVideoItemView bootADView = new HomeVideoItemView(parent.getContext(), HomeVideoItemView.RecommendType.VERTICAL_MOVIE_TV);
        bootADView.setRowType("37");
        return new VideoHolder(bootADView);
    }

    /**
     * Only swaps the list; the caller must notify the adapter.
     */
    public void setData(List<HomeItemEntity> items) {
        this.items = items;
    }

    public class VideoHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public VideoHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Only ACTION_DOWN is handled, so key-up events fall through to the view.
            this.itemView.setOnKeyListener((v, keyCode, event) -> event.getAction() == KeyEvent.ACTION_DOWN && handleKeyEvent(v, event.getKeyCode()));
        }
    }

    /**
     * Left goes to keyNavigator.onLeft only on the first item. Right and down call FocusNavUtil
     * with 1, and up always goes to onUp. Any other key, or an exception, returns false.
     */
    public boolean handleKeyEvent(View v, int code) {
        try {
            if (code == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (FocusNavUtil.isFirstItem(v)) {
                    return keyNavigator.onLeft(v);
                }
            } else if (code == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return FocusNavUtil.moveForwardOnLast(v, 1);
            } else if (code == KeyEvent.KEYCODE_DPAD_DOWN) {
                return FocusNavUtil.focusOuterLast(v, 1);
            } else if (code == KeyEvent.KEYCODE_DPAD_UP) {
                return keyNavigator.onUp(v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
