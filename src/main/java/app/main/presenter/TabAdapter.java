/*
 * RecyclerView adapter for a row of main tabs, each drawn either as a text tab or as an image tab
 * that loads one of three background images by state. A tab gets the image layout only when all
 * three background URLs are present; otherwise it falls back to the text layout. The adapter
 * tracks one selected index, copies selection changes into the entities' select flags, and keeps
 * the index on the same tab when tabs are moved. Listeners and drawables set on the adapter reach
 * only views inflated afterwards, since onCreateViewHolder attaches them.
 */
package app.main.presenter;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ResourceUtil;
import app.autosize.ScreenScaler;

import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.ixraren.ottplayer.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> implements View.OnFocusChangeListener {

    /**
     * Returned as is by getItems, so callers that change it must send the matching notify call
     * themselves.
     */
    public final ArrayList<MainTabEntity> items = new ArrayList<>();
    /**
     * The state background is built only when both this and selectedDrawable are set.
     */
    public Drawable focusedDrawable;
    public View.OnKeyListener onKeyListener;
    public View.OnFocusChangeListener onFocusChangeListener;
    public View.OnClickListener onClickListener;
    public View.OnLongClickListener onLongClickListener;
    /**
     * -1 means no tab is selected yet.
     */
    public int selectedPosition = -1;
    public Drawable selectedDrawable;

    /**
     * Holds the views of either layout: text tabs leave imageView null, image tabs leave titleView
     * and indicatorView null.
     */
    public class TabViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public View indicatorView;
        public ImageView imageView;

        public TabViewHolder(View view, int viewType) {
            super(view);
            // A type 1 layout must be a ViewGroup with the title TextView at child 0 and the
            // indicator at child 1. The indicator starts hidden.
            if (viewType == 1) {
                ViewGroup viewGroup = (ViewGroup) view;
                this.titleView = (TextView) viewGroup.getChildAt(0);
                this.indicatorView = viewGroup.getChildAt(1);
                this.indicatorView.setVisibility(View.GONE);
                return;
            }
            // Image tabs find their image by id instead of by child position.
            this.imageView = (ImageView) view.findViewById(R.id.app_main_tab_img);
        }

        public static ImageView getImageView(TabViewHolder tabViewHolder) {
            return tabViewHolder.imageView;
        }

        /**
         * The null check lets this be called on image tabs, which have no title view.
         */
        public void setTitleSelected(boolean z) {
            if (this.titleView != null) {
                this.titleView.setSelected(z);
            }
        }

        // Intentionally does nothing with the tab id.
        public void setTabId(int id) {
        }
    }

    /**
     * Only focused and selected states get drawables; since the focused state is added first and
     * the first match wins, a view both focused and selected shows the focused drawable.
     */
    public final StateListDrawable createStateBackground() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, this.focusedDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, this.selectedDrawable);
        return stateListDrawable;
    }

    public ArrayList<MainTabEntity> getItems() {
        return this.items;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int i) {
        return this.items.get(i).getId();
    }

    @Override
    public int getItemViewType(int i) {
        MainTabEntity mainTabEntity = this.items.get(i);
        // Example: a tab with lostbg and getsbg set but selectbg empty gets type 1, the text
        // layout.
        return (TextUtils.isEmpty(mainTabEntity.getLostbg()) || TextUtils.isEmpty(mainTabEntity.getGetsbg()) || TextUtils.isEmpty(mainTabEntity.getSelectbg())) ? 1 : 2;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (this.onFocusChangeListener != null) {
            this.onFocusChangeListener.onFocusChange(view, hasFocus);
        }
        // Hide the second child (indicator) once focus changes.
        if (view instanceof ViewGroup) {
            View childAt = ((ViewGroup) view).getChildAt(1);
            // The indicator is only touched when shown.
            if (childAt != null && childAt.getVisibility() == View.VISIBLE) {
                childAt.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 1 inflates the text layout; any other type inflates the image layout.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(i == 1 ? R.layout.app_main_tab_item : R.layout.app_main_tab_spic_item, viewGroup, false);
        if (this.onKeyListener != null) {
            inflate.setOnKeyListener(this.onKeyListener);
        }
        // The adapter is always the view's focus listener and forwards to the external one, so a
        // listener set later still takes effect.
        inflate.setOnFocusChangeListener(this);
        if (this.onClickListener != null) {
            inflate.setOnClickListener(this.onClickListener);
        }
        if (this.onLongClickListener != null) {
            inflate.setOnLongClickListener(this.onLongClickListener);
        }
        if (!(this.focusedDrawable == null || this.selectedDrawable == null)) {
            inflate.setBackgroundDrawable(createStateBackground());
        }
        // Scaling runs before the holder reads the children.
        ScreenScaler.scaleViewTree(inflate);
        return new TabViewHolder(inflate, i);
    }

    @Override
    public void onBindViewHolder(TabViewHolder tabViewHolder, int i) {
        MainTabEntity mainTabEntity = this.items.get(i);
        tabViewHolder.setTabId(mainTabEntity.getId());
        // The holder's own view type is used instead of recomputing it from the entity.
        int itemViewType = tabViewHolder.getItemViewType();
        if (itemViewType == 1) {
            tabViewHolder.titleView.setText(mainTabEntity.getTitle(getDefaultTitle(mainTabEntity.getId())));
            tabViewHolder.itemView.setSelected(i == this.selectedPosition);
            TextPaint paint = tabViewHolder.titleView.getPaint();
            // Three looks: an unselected tab is dim white, a selected focused tab is plain white,
            // and a selected unfocused tab is bold red.
            if (i != this.selectedPosition) {
                paint.setFakeBoldText(false);
                tabViewHolder.titleView.setTextColor(ResourceUtil.getColorSafe(R.color.white_60p));
            } else if (tabViewHolder.itemView.isFocused()) {
                paint.setFakeBoldText(false);
                tabViewHolder.titleView.setTextColor(ResourceUtil.getColorSafe(R.color.white));
            } else {
                paint.setFakeBoldText(true);
                tabViewHolder.titleView.setTextColor(ResourceUtil.getColorSafe(R.color.main_red));
            }
        } else if (itemViewType == 2) {
            tabViewHolder.itemView.setSelected(i == this.selectedPosition);
            // Width comes from itemBgWidth when positive, else 198, with height fixed at 70; "240"
            // gives 240, "0" gives 198, and non-numeric text makes Integer.valueOf throw
            // NumberFormatException.
            int intValue = (TextUtils.isEmpty(mainTabEntity.getItemBgWidth()) || Integer.valueOf(mainTabEntity.getItemBgWidth()).intValue() <= 0) ? 198 : Integer.valueOf(mainTabEntity.getItemBgWidth()).intValue();
            ScreenScaler.setLayoutSize(TabViewHolder.getImageView(tabViewHolder), intValue, 70);
            // Focus wins over selection here, and selection is read from the entity's select flag
            // rather than from selectedPosition.
            if (tabViewHolder.itemView.isFocused()) {
                Glide.with(tabViewHolder.itemView.getContext()).load(mainTabEntity.getGetsbg()).apply(RequestOptions.overrideOf(ScreenScaler.scaleWidth(intValue), ScreenScaler.scaleHeight(70))).into(TabViewHolder.getImageView(tabViewHolder));
            } else if (mainTabEntity.isSelect()) {
                Glide.with(tabViewHolder.itemView.getContext()).load(mainTabEntity.getSelectbg()).apply(RequestOptions.overrideOf(ScreenScaler.scaleWidth(intValue), ScreenScaler.scaleHeight(70))).into(TabViewHolder.getImageView(tabViewHolder));
            } else {
                Glide.with(tabViewHolder.itemView.getContext()).load(mainTabEntity.getLostbg()).apply(RequestOptions.overrideOf(ScreenScaler.scaleWidth(intValue), ScreenScaler.scaleHeight(70))).into(TabViewHolder.getImageView(tabViewHolder));
            }
        }
    }

    /**
     * Returns false for -1 or for picking the current text tab again; image tabs are always picked
     * again. With selected 2, selectPosition(5) clears tab 2's flag, sets tab 5's, rebinds both
     * rows and returns true. The first selection only stores the index, with no flag change or
     * notify.
     */
    public boolean selectPosition(int position) {
        if (position == -1) {
            return false;
        }
        if (this.selectedPosition == -1 || getItemViewType(position) == 2 || position != this.selectedPosition) {
            int position2 = this.selectedPosition;
            this.selectedPosition = position;
            if (position2 != -1) {
                this.items.get(position2).setSelect(false);
                this.items.get(position).setSelect(true);
                notifyItemChanged(position2);
                notifyItemChanged(position);
            }
            return true;
        }
        return false;
    }

    /**
     * `to` indexes the list after removal, e.g. [A,B,C,D] with moveItem(0,2) gives [B,C,A,D]. Rows
     * from the lower of `from` and `to` to the end are notified, and the selected index follows
     * its tab.
     */
    public void moveItem(int from, int to) {
        MainTabEntity mainTabEntity = this.items.get(from);
        this.items.remove(from);
        this.items.add(to, mainTabEntity);
        // Example: selected 1 on [A,B,C,D] with moveItem(0,2) falls in the second branch and
        // becomes 0, still pointing at B.
        if (this.selectedPosition == from) {
            this.selectedPosition = to;
        } else if (from < this.selectedPosition && this.selectedPosition <= to) {
            this.selectedPosition--;
        } else if (to <= this.selectedPosition && this.selectedPosition < from) {
            this.selectedPosition++;
        }
        int start = Math.min(from, to);
        // Rows are reported as changed, not moved, so the whole affected range rebinds in place.
        notifyItemRangeChanged(start, this.items.size() - start);
    }

    public void setOnKeyListener(View.OnKeyListener onKeyListener) {
        this.onKeyListener = onKeyListener;
    }

    public void setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    // Fallback tab titles by tab id.
    public final String getDefaultTitle(int i) {
        // Ids not listed, such as 7, 8 or 24, reach the default branch.
        switch (i) {
            case 1:
                return "分类";
            case 2:
                return "直播";
            case 3:
                return "短视频";
            case 4:
                return "电影";
            case 5:
                return "电视剧";
            case 6:
                return "综艺";
            case 9:
                return "聚体育";
            case 22:
                return "应用";
            case 23:
                return "发现";
            case 25:
                return "VIP精选";
            case 125:
                return "少儿";
            default:
                return "";
        }
    }
}
