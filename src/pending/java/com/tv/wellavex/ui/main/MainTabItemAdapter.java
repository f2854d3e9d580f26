/*
 * Drives the row of main-screen tabs, where each MainTabEntity becomes a text tab (type 1) or an
 * image tab (type 2). onCreateViewHolder inflates the view and attaches the listeners and the
 * focused/selected background once per holder. onBindViewHolder then styles the tab from
 * selectedPosition, the view's focus and the entity's select flag. The adapter is also each tab's
 * focus listener; it forwards the event and hides the view's second child. selectItem and moveItem
 * change the selection or the list order, then notify the affected rows.
 */
package com.tv.wellavex.ui.main;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.ixraren.ottplayer.R;

import java.util.ArrayList;

import app.util.image.ImageLoader;
import unnamed.ImageOptions;
import unnamed.RecyclerLayoutHelper;
import app.util.ResourceUtil;

public class MainTabItemAdapter extends RecyclerView.Adapter<MainTabItemAdapter.TabViewHolder>
        implements View.OnFocusChangeListener {

    /**
     * Holds views for either layout: text tabs fill titleView and divider and leave imageView
     * null, while image tabs fill only imageView.
     */
    public class TabViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        private ImageView imageView;
        public View divider;

        public TabViewHolder(View view, int tabTypeText) {
            super(view);
            // The text layout must hold the title as child 0 and the divider as child 1, and the
            // divider starts hidden.
            if (tabTypeText == 1) {
                ViewGroup v = (ViewGroup) view;
                titleView = (TextView) v.getChildAt(0);
                divider = v.getChildAt(1);
                divider.setVisibility(View.GONE);
            } else {
                imageView = (ImageView) view.findViewById(R.id.main_tab_iv);
            }
        }

        /**
         * This does nothing for image tabs, whose titleView is null.
         */
        public void setTitleSelected(boolean isSelected) {
            if (titleView != null) {
                titleView.setSelected(isSelected);
            }
        }

        public void bindItemId(int id) {

        }

        private ImageView getImageView() {
            return imageView;
        }
    }

    /**
     * Index of the selected tab, or -1 until something has been selected.
     */
    public int selectedPosition = -1;
    public final ArrayList<MainTabEntity> items;

    /**
     * clickListener, keyListener and longClickListener are read only when a view is created, so
     * they must be set before views exist; changing them later does not reach existing tabs.
     * focusChangeListener is read on every focus event instead.
     */
    public View.OnClickListener clickListener;
    public View.OnKeyListener keyListener;
    public View.OnFocusChangeListener focusChangeListener;
    public View.OnLongClickListener longClickListener;
    /**
     * Both must be non-null before either is used as a tab background.
     */
    public Drawable focusedDrawable, selectedDrawable;


    public MainTabItemAdapter() {
        super();
        items = new ArrayList<>();
    }

    /**
     * Focused is added before selected, so a tab that is both shows focusedDrawable, because a
     * StateListDrawable uses the first state that matches. A new instance is built for each tab
     * view.
     */
    public final StateListDrawable createStateDrawable() {
        StateListDrawable sd = new StateListDrawable();
        sd.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
        sd.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        return sd;
    }

    public ArrayList<MainTabEntity> getItems() {
        return items;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    // Image tab (type 2) when all three backgrounds are set, otherwise text tab (type 1)
    @Override
    public int getItemViewType(int position) {
        MainTabEntity entity = items.get(position);
        if (!TextUtils.isEmpty(entity.getLostbg())
                && !TextUtils.isEmpty(entity.getGetsbg())
                && !TextUtils.isEmpty(entity.getSelectbg())) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(v, hasFocus);
        }
        // On every focus change, in either direction, child 1 of the tab is hidden if it is
        // visible; for a text tab that child is the divider.
        if (v instanceof ViewGroup) {
            View tline = ((ViewGroup) v).getChildAt(1);
            if (tline != null) {
                if (tline.getVisibility() == View.VISIBLE) {
                    tline.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setOnClickListener(View.OnClickListener l) {
        clickListener = l;
    }

    public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
        focusChangeListener = l;
    }

    public void setOnKeyListener(View.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    public void setOnLongClickListener(View.OnLongClickListener l) {
        longClickListener = l;
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates the text-tab layout, and any other type inflates the image-tab layout.
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType == 1 ? 2131362056 :
                2131362055, parent, false);

        if (keyListener != null) {
            v.setOnKeyListener(keyListener);
        }

        // The adapter is always set as the focus listener, unlike the optional listeners, so
        // divider hiding runs even when no focusChangeListener is set.
        v.setOnFocusChangeListener(this);

        if (clickListener != null) {
            v.setOnClickListener(clickListener);
        }

        if (longClickListener != null) {
            v.setOnLongClickListener(longClickListener);
        }

        if (focusedDrawable != null && selectedDrawable != null) {
            v.setBackgroundDrawable(createStateDrawable());
        }

        RecyclerLayoutHelper.scaleView(v);

        return new TabViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, final int position) {
        MainTabEntity entity = items.get(position);
        holder.bindItemId(entity.getId());

        int viewType = holder.getItemViewType();
        if (viewType == 1) {
            // The category label for the entity id is passed to getTitle; an id with no label
            // passes an empty string.
            holder.titleView.setText(entity.getTitle(getCategoryName(entity.getId())));
            holder.itemView.setSelected(position == selectedPosition);

            TextPaint t = holder.titleView.getPaint();
            // There are three text states: selected and focused is plain white, selected but
            // unfocused is fake bold in one colour, and unselected is plain in another. Bold is
            // set in every branch because holders are reused.
            if (position == selectedPosition) {
                if (holder.itemView.isFocused()) {
                    t.setFakeBoldText(false);
                    holder.titleView.setTextColor(ResourceUtil.getColor(R.color.white));
                } else {
                    t.setFakeBoldText(true);
                    holder.titleView.setTextColor(ResourceUtil.getColor(2131034188));
                }
            } else {
                t.setFakeBoldText(false);
                holder.titleView.setTextColor(ResourceUtil.getColor(2131034190));
            }

        } else {
            holder.itemView.setSelected(position == selectedPosition);

            // Width defaults to 198 unless itemBgWidth parses to a positive number: "240" gives
            // 240, while "" or "0" keeps 198. A non-numeric value makes Integer.valueOf throw
            // NumberFormatException. Height is fixed at 70, and both values are scaled for the
            // image request.
            int w = 198;
            if (!TextUtils.isEmpty(entity.getItemBgWidth()) && Integer.valueOf(entity.getItemBgWidth()) > 0) {
                w = Integer.valueOf(entity.getItemBgWidth());
            }
            int h = 70;
            RecyclerLayoutHelper.setSize(holder.getImageView(), w, h);
            // Focus takes priority, so a focused tab loads getsbg. Otherwise the entity's select
            // flag picks selectbg or lostbg. Text tabs use selectedPosition instead, and
            // selectItem updates these flags only once an earlier selection exists.
            if (holder.itemView.isFocused()) {
                ImageLoader.with(holder.itemView.getContext())
                        .load(entity.getGetsbg())
                        .apply(ImageOptions.sizeOf(RecyclerLayoutHelper.scaleWidth(w), RecyclerLayoutHelper.scaleHeight(h)))
                        .into(holder.getImageView());
            } else {
                if (entity.isSelect()) {
                    ImageLoader.with(holder.itemView.getContext())
                            .load(entity.getSelectbg())
                            .apply(ImageOptions.sizeOf(RecyclerLayoutHelper.scaleWidth(w), RecyclerLayoutHelper.scaleHeight(h)))
                            .into(holder.getImageView());
                } else {
                    ImageLoader.with(holder.itemView.getContext())
                            .load(entity.getLostbg())
                            .apply(ImageOptions.sizeOf(RecyclerLayoutHelper.scaleWidth(w), RecyclerLayoutHelper.scaleHeight(h)))
                            .into(holder.getImageView());
                }
            }
        }
    }

    public boolean selectItem(int position) {
        // -1 stands for no position and is rejected without any change.
        if (-1 == position) {
            return false;
        }

        // Reselecting the current text tab returns false, but an image tab at the current position
        // passes through and counts as selected again.
        if (selectedPosition != -1) {
            if (getItemViewType(position) != 2 && position == selectedPosition) {
                return false;
            }
        }

        int oldPosition = selectedPosition;
        selectedPosition = position;

        // On the first selection (old value -1) only selectedPosition changes: no entity flag is
        // set and no row is notified, so the tabs update only when next bound. Otherwise the flags
        // are swapped and both rows redrawn; reselecting the same image tab notifies that row
        // twice.
        if (-1 != oldPosition) {
            items.get(oldPosition).setSelect(false);
            items.get(position).setSelect(true);
            notifyItemChanged(oldPosition);
            notifyItemChanged(position);
        }
        return true;
    }

    /**
     * toPosition is an index into the list after removal. Items from the lower of the two
     * positions to the end are reported changed, not moved.
     */
    public void moveItem(int fromPosition, int toPosition) {
        MainTabEntity entity = items.get(fromPosition);
        items.remove(fromPosition);
        items.add(toPosition, entity);
        // For example, moving index 1 to 4 in six items gives start 1 and count 5, so rows 1 to 5
        // are redrawn.
        int start = Math.min(fromPosition, toPosition);
        notifyItemRangeChanged(start, items.size() - start);
    }

    /**
     * Maps tab ids to built-in labels, and any other id gives an empty string.
     */
    public final String getCategoryName(int id) {
        switch (id) {
            case 9:
                return "聚体育";
            case 25:
                return "VIP精选";
            case 125:
                return "少儿";
            case 1:
                return "分类";
            case 22:
                return "应用";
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
            case 23:
                return "发现";
            default:
                return "";
        }
    }
}
