/*
 * Shows live-channel content in one of three fixed layouts, chosen once by the constructor's
 * viewType: 1 shows category names as text rows, 2 shows category names with icons, and 3 shows
 * channel items through a LiveChannelItemView. Modes 1 and 2 read catList from setCatList, and
 * mode 3 reads catData and channels from setChannelData. The setters only store references, so the
 * caller must refresh the adapter after calling them. Every holder reports focus changes with its
 * adapter position to the FocusCallback. The text and icon holders also restyle and scale their
 * root on focus, and on click they launch a live app and may record a statistics event.
 */
package com.tv.wellavex.ui.live.newchannel.adapter;

import com.tv.wellavex.R;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.bean.LiveChannelsData;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.common.view.baseView.KSView;
import com.tv.wellavex.ui.live.channel.view.LiveChannelItemView;
import com.tv.wellavex.ui.main.live.channel.model.LiveCatData;
import com.tv.wellavex.ui.main.live.channel.model.LiveChannelItemData;

import java.util.List;

import unnamed.ListUtil;
import unnamed.ScaleAnimUtil;
import app.autosize.ScreenScaler;
import unnamed.DrawableFactory;
import unnamed.FocusCallback;
import unnamed.StatisticsManager;
import app.util.image.ImageLoader;
import unnamed.DrawableUtil;
import unnamed.ActivityLauncher;
import unnamed.ColorResolver;

public class LiveNewChannelContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<LiveChannelsData.LiveChannelsEntity> catList;
    public LiveCatData catData;
    /**
     * Selects the layout for the whole adapter, not for each row. getItemCount, onBindViewHolder
     * and onCreateViewHolder all switch on it, and any value other than 1, 2 or 3 gives zero rows.
     */
    public int viewType;
    public List<LiveChannelItemData> channels;
    public FocusCallback focusListener;

    /**
     * Only enableCctvFor sets this, and nothing here sets it back to false, so once true it stays
     * true for the life of the adapter. Only the text holder's click reads it.
     */
    public boolean cctvEnabled = false;

    public LiveNewChannelContentAdapter(Context context, int viewType, FocusCallback focusListener) {
        this.context = context;
        this.viewType = viewType;
        this.focusListener = focusListener;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0, so RecyclerView never asks for a bind or a holder when
        // there is no data for the current mode.
        switch (viewType) {
            case 1:
            case 2:
                return ListUtil.isEmpty(catList) ? 0 : catList.size();
            case 3:
                return ListUtil.isEmpty(channels) ? 0 : channels.size();
            default:
                return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 1:
                // Guards against the list having been emptied after the item count was taken, so
                // get(position) is never called on an empty list.
                if (ListUtil.isEmpty(catList)) {
                    return;
                }
                // The cast holds because onCreateViewHolder builds a CategoryTextHolder whenever
                // the mode is 1.
                CategoryTextHolder categoryTextHolder = (CategoryTextHolder) holder;
                categoryTextHolder.title.setText(catList.get(position).getCatname());
                break;
            case 2:
                if (ListUtil.isEmpty(catList)) {
                    return;
                }
                CategoryIconHolder categoryIconHolder = (CategoryIconHolder) holder;
                categoryIconHolder.title.setText(catList.get(position).getCatname());
                ImageLoader.loadImage(catList.get(position).getIcon(), categoryIconHolder.icon);
                break;
            case 3:
                // Mode 3 needs both the category data and the channel list. The category arguments
                // go to the item view first, then the channel at this position.
                if (catData == null) {
                    return;
                }
                if(ListUtil.isEmpty(channels)){
                    return;
                }
                ((LiveChannelItemView) holder.itemView).setArgsData(catData);
                ((LiveChannelItemView) holder.itemView).setData(channels.get(position));
                break;
            default:
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on the adapter field rather than the parameter. getItemViewType is not
        // overridden here, so the parameter is the same for every row and carries no mode.
        switch (this.viewType) {
            case 1:
                View root = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.live_new_channel_category_text, parent, false);
                return new CategoryTextHolder(root);
            case 2:
                View root2 = LayoutInflater.from(parent.getContext())
                        .inflate(2131427588, parent, false);
                return new CategoryIconHolder(root2);
            case 3:
                // The channel row is built in code rather than inflated, and ChannelItemHolder
                // wires its focus handling.
                LiveChannelItemView itemView = new LiveChannelItemView(parent.getContext());
                return new ChannelItemHolder(itemView);
            default:
                return null;
        }
    }

    /**
     * 菜单位置为4时开启CCTV直播播放统计
     */
    public void enableCctvFor(int position) {
        // Only an exact match with 4 changes the flag, and any other position leaves it as it is.
        if (position == 4) {
            cctvEnabled = true;
        }
    }

    public void setCatList(List<LiveChannelsData.LiveChannelsEntity> catList) {
        this.catList = catList;
    }

    /**
     * Both values are stored in one call so that binding in mode 3 always sees a category and a
     * channel list that were set together.
     */
    public void setChannelData(LiveCatData catData, List<LiveChannelItemData> channels) {
        this.catData = catData;
        this.channels = channels;
    }

    class CategoryTextHolder extends RecyclerView.ViewHolder implements
            View.OnFocusChangeListener, View.OnClickListener {
        public KSRelativeLayout root;
        public KSView focusView;
        public KSTextView title;
        public final Drawable normalBg;
        public final Drawable focusBg;

        public CategoryTextHolder(View itemView) {
            super(itemView);
            normalBg = DrawableFactory.createShapeDrawable(ScreenScaler.scaleWidth(1),
                    ColorResolver.getColor(R.color.live_new_channel_item_stroke),
                    ColorResolver.getColor(R.color.live_new_channel_item_fill));
            // focusBg must be assigned before bindViews runs, because bindViews attaches it to
            // focusView. In the other order, focusView would get a null background.
            focusBg = DrawableFactory.createFocusDrawable(context);
            bindViews(itemView);
        }

        public final void bindViews(View itemView) {
            root = (KSRelativeLayout) itemView.findViewById(R.id.live_new_channel_text_root);
            focusView = (KSView) itemView.findViewById(R.id.live_new_channel_text_focus);
            title = (KSTextView) itemView.findViewById(R.id.live_new_channel_text_title);
            // The root starts with the same resource color that onFocusChange restores when focus
            // leaves, so the first unfocused look matches later ones.
            DrawableUtil.setBackgroundColorRes(root, R.color.live_new_channel_item_bg);
            DrawableUtil.setBackground(focusView, focusBg);
            root.setOnFocusChangeListener(this);
            root.setOnClickListener(this);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The callback runs before the restyling and can receive RecyclerView.NO_POSITION (-1)
            // if the holder is no longer bound to a row.
            if (focusListener != null) {
                focusListener.onChannelItemFocusChanged(hasFocus, getAdapterPosition());
            }
            if (hasFocus) {
                title.setTextColor(ColorResolver.getColor(R.color.live_new_channel_text_focused));
                // On focus, a left-to-right gradient between two fixed colors replaces the
                // background and the root scales up by 1.05. Losing focus restores the resource
                // color and scales down by the same factor, so repeated focus changes do not drift
                // in size.
                DrawableUtil.setBackground(root,DrawableFactory.createGradientDrawable(0.0f,
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        -942334,
                        -99840));
                ScaleAnimUtil.scaleUp(root, 1.05f);
            } else {
                title.setTextColor(ColorResolver.getColor(R.color.live_new_channel_text_normal));
                DrawableUtil.setBackgroundColorRes(root, R.color.live_new_channel_item_bg);
                ScaleAnimUtil.scaleDown(root, 1.05f);
            }
        }

        @Override
        public void onClick(View v) {
            // Nothing is launched when the list is empty, the holder has no position, the entry is
            // null, or the entry has no app list.
            if (ListUtil.isEmpty(catList)) {
                return;
            }
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            LiveChannelsData.LiveChannelsEntity model = catList.get(position);
            if (model == null || ListUtil.isEmpty(model.getApp()))
                return;

            ActivityLauncher.launchLiveApp(context,
                    model.getApp(),
                    model.getCatid(),
                    model.getCatname());
            // The launch happens either way. Only the CCTV event depends on the flag set by
            // enableCctvFor.
            if (cctvEnabled) {
                StatisticsManager.getInstance().trackEventWithLabel("CCTV_live_play", model.getCatname());
            }
        }
    }

    class CategoryIconHolder extends RecyclerView.ViewHolder implements
            View.OnFocusChangeListener, View.OnClickListener {
        public KSImageView icon;
        public KSRelativeLayout root;
        public KSView focusView;
        public KSTextView title;

        public final Drawable normalBg;
        public final Drawable focusBg;

        public CategoryIconHolder(View itemView) {
            super(itemView);
            normalBg = DrawableFactory.createShapeDrawable(ScreenScaler.scaleWidth(1),
                    ColorResolver.getColor(R.color.live_new_channel_item_stroke),
                    ColorResolver.getColor(R.color.live_new_channel_item_fill));
            // Unlike the text holder, the icon holder's focus drawable is built from a fixed color
            // passed to createColorFocusDrawable.
            focusBg = DrawableFactory.createColorFocusDrawable(context, Color.parseColor("#F0C41C"));
            bindViews(itemView);
        }

        public final void bindViews(View itemView) {
            root = (KSRelativeLayout) itemView.findViewById(R.id.live_new_channel_icon_root);
            focusView = (KSView) itemView.findViewById(R.id.live_new_channel_icon_focus);
            icon = (KSImageView) itemView.findViewById(R.id.live_new_channel_icon_iv);
            title = (KSTextView) itemView.findViewById(R.id.live_new_channel_icon_title);
            DrawableUtil.setBackgroundColorRes(root, R.color.live_new_channel_item_bg);
            DrawableUtil.setBackground(focusView, focusBg);
            root.setOnFocusChangeListener(this);
            root.setOnClickListener(this);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (focusListener != null) {
                focusListener.onChannelItemFocusChanged(hasFocus, getAdapterPosition());
            }
            if (hasFocus) {
                title.setTextColor(ColorResolver.getColor(R.color.live_new_channel_text_focused));
                DrawableUtil.setBackground(root,DrawableFactory.createGradientDrawable(0.0f,
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        -942334,
                        -99840));
                ScaleAnimUtil.scaleUp(root, 1.05f);
            } else {
                title.setTextColor(ColorResolver.getColor(R.color.live_new_channel_text_normal));
                DrawableUtil.setBackgroundColorRes(root, R.color.live_new_channel_item_bg);
                ScaleAnimUtil.scaleDown(root, 1.05f);
            }
        }

        @Override
        public void onClick(View v) {
            if (ListUtil.isEmpty(catList)) {
                return;
            }
            LiveChannelsData.LiveChannelsEntity model = catList.get(getAdapterPosition());
            if (model == null || ListUtil.isEmpty(model.getApp()))
                return;

            ActivityLauncher.launchLiveApp(context,
                    model.getApp(),
                    model.getCatid(),
                    model.getCatname());
            // In icon mode, every click that gets past the guard logs the TV event, with no flag
            // involved.
            StatisticsManager.getInstance().trackEventWithLabel("TV_live_play", model.getCatname());
        }
    }

    /**
     * The focus listener sits on the channel view itself, and the view's own getFocus and
     * clearFocusState methods draw the focused and unfocused looks.
     */
    class ChannelItemHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener {
        public LiveChannelItemView channelView;

        public ChannelItemHolder(View itemView) {
            super(itemView);
            this.channelView = (LiveChannelItemView) itemView;
            channelView.setOnFocusChangeListener(this);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (focusListener != null) {
                focusListener.onChannelItemFocusChanged(hasFocus, getAdapterPosition());
            }
            if (hasFocus) {
                channelView.getFocus();
            } else {
                channelView.clearFocusState();
            }
        }

    }

}
