/*
 * RecyclerView adapter for a channel tab strip in which each entry is a KSTextView title inflated
 * from a layout. A channel type string, set through setChannelType, picks the focus gradient and
 * the text colours. Each HomeItemData carries a selected flag that decides between coloured and
 * plain white text. Key presses on an entry go through handleKey, which either consumes edge moves
 * or hands them to the ChannelNavListener. Clicks go to the ChannelClickListener together with the
 * bound item.
 */
package com.tv.wellavex.ui.main.home.view.extra.chanel.adapter;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemData;
import com.ixraren.ottplayer.R;
import com.tv.wellavex.common.view.baseView.KSTextView;

import java.util.List;

import unnamed.RecyclerLayoutHelper;
import com.norlelor.video.lib.framework.core.utils.ListUtils;
import unnamed.GradientUtils;
import unnamed.KeyNavUtils;
import unnamed.ViewBackgroundUtils;
import unnamed.ColorUtils;
import unnamed.ChannelClickListener;
import unnamed.ChannelNavListener;

/**
 * Description:频道tab的适配器
 */
public class HomeVideoChannelAdapter extends RecyclerView.Adapter {

    /*** 数据源 **/
    public List<HomeItemData> items;

    /*** 适配器所处频道类型 **/
    public String channelType;

    /*** 导航相关接口 **/
    public final ChannelNavListener navListener;

    /*** 点击事件相关接口 **/
    public final ChannelClickListener clickListener;

    /**
     * 构造方法初始化NavListener和ClickListener
     *
     * @param navListener   NavListener
     * @param clickListener ClickListener
     */
    public HomeVideoChannelAdapter(ChannelNavListener navListener, ChannelClickListener clickListener) {
        super();
        this.navListener = navListener;
        this.clickListener = clickListener;
    }

    /**
     * 获取频道类型
     *
     * @return HomeVideoChannelAdapter#channelType
     */
    public static String getChannelType(HomeVideoChannelAdapter videoChannelAdapter) {
        // These static accessors let the ItemHolder lambdas read the outer instance's channelType
        // and clickListener.
        return videoChannelAdapter.channelType;
    }

    /**
     * 获取ClickListener
     *
     * @return HomeVideoChannelAdapter#clickListener
     */
    public static ChannelClickListener getClickListener(HomeVideoChannelAdapter videoChannelAdapter) {
        return videoChannelAdapter.clickListener;
    }

    /**
     * 返回数据源条数
     *
     * @return 数据条数
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows show before setItems.
        return ListUtils.isEmpty(items) ? 0 : items.size();
    }

    /**
     * 将数据绑定到viewHolder上
     *
     * @param holder   viewHolder
     * @param position 下标
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry returns without binding the holder.
        HomeItemData itemData = items.get(position);
        if (itemData == null)
            return;

        ((ItemHolder) holder).bind(itemData);
    }

    /**
     * 创建viewHolder
     *
     * @param parent   parent
     * @param viewType viewType
     * @return ItemHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131362179, parent, false);
        // The inflated root is cast to ViewGroup for the ItemHolder constructor, which looks up
        // content_title inside it.
        return new HomeVideoChannelAdapter.ItemHolder((ViewGroup) view);
    }

    /**
     * 设置数据源
     *
     * @param items 数据源
     */
    public void setItems(List<HomeItemData> items) {
        // Only replaces the list and posts no change notification, so the RecyclerView refreshes
        // only on a separate notify call.
        this.items = items;
    }

    /**
     * 获取数据源
     *
     * @return 数据源
     */
    public List<HomeItemData> getItems() {
        return this.items;
    }

    /**
     * 设置当前tab数据
     *
     * @param channelType 频道类型
     * @param channelData 频道数据
     */
    public void setChannelType(String channelType, String channelData) {
        // Only channelType is stored. It is read when a view gains focus and when colours are
        // chosen, so a change shows as views next gain focus or rebind.
        this.channelType = channelType;
    }

    /**
     * 处理按键事件
     *
     * @param v       被绑定的view
     * @param keyCode 按键 keyCode
     */
    public boolean handleKey(View v, int keyCode) {
        try {
            // A true result consumes the key. Left is consumed on the first item, which keeps
            // focus from leaving the strip leftward. Right is consumed only on the last item when
            // onRightEdge returns true; the && skips onRightEdge everywhere else. Down is decided
            // by onDownKey. Other keys, and any exception thrown while checking, return false so
            // default focus search runs.
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return KeyNavUtils.isFirstItem(v);
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return KeyNavUtils.isLastItem(v)
                            && navListener.onRightEdge(v);
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return navListener.onDownKey(v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Description: viewHolder 与View绑定ViewHolder
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        /*** 视图 **/
        public final KSTextView titleView;

        /*** 当前viewHolder绑定的数据实体 **/
        public HomeItemData item;

        /**
         * 构造方法
         *
         * @param itemView 条目视图
         */
        public ItemHolder(ViewGroup itemView) {
            super(itemView);

            titleView = (KSTextView) itemView.findViewById(com.tv.wellavex.R.id.content_title);
            // On focus gain the channel gradient is drawn, and on loss the background is cleared.
            // In both cases the selection state is reapplied, so the text colour follows the new
            // focus state.
            titleView.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus)
                    updateBackground(HomeVideoChannelAdapter.getChannelType(HomeVideoChannelAdapter.this));
                else
                    ViewBackgroundUtils.setBackground(titleView, null);

                // 设置当前展示
                setSelectedState(item.isSelected());
            });
            // Only ACTION_DOWN events reach handleKey; key-up events return false.
            titleView.setOnKeyListener((v, keyCode, event) -> event.getAction() == KeyEvent.ACTION_DOWN && handleKey(v, event.getKeyCode()));
            titleView.setOnClickListener(view -> {
                // Sends the item last bound to this holder, not one looked up by position.
                getClickListener(HomeVideoChannelAdapter.this).onItemClick(view, item);
            });
        }

        /**
         * 根据频道类型更新背景
         * @param channelType 频道类型
         */
        public void updateBackground(String channelType) {
            // Starts from the default gradient colours. Channel types "25" and "125" replace them,
            // while null or any other type keeps the default. For "125" both ends come from the
            // same colour resource, giving a flat fill.
            int startColor = -942334;
            int endColor = -99840;
            if (channelType != null){
                switch (channelType) {
                    case "25":
                        startColor = -71742;
                        endColor = -342645;
                        break;
                    case "125":
                        startColor = ColorUtils.getColor(2131034159);
                        endColor = ColorUtils.getColor(2131034159);
                        break;
                }
            }

            // The gradient runs left to right and is given a value scaled from 28 before being set
            // as the title background.
            ViewBackgroundUtils.setBackground(titleView, GradientUtils.createGradientDrawable(RecyclerLayoutHelper.scaleWidth(28), GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, endColor}));
        }

        /**
         * 根据频道类型获取获取文字Onfocus颜色
         *
         * @return int值
         */
        public final int getFocusTextColor() {
            // Returns a colour resource id, not a resolved colour; setSelectedState resolves it
            // through ColorUtils. Types other than "25" and "125" get white.
            int focusTextColor = R.color.white;
            if (HomeVideoChannelAdapter.this.channelType != null) {
                switch (HomeVideoChannelAdapter.this.channelType) {
                    case "25":
                        focusTextColor = 2131034213;
                        break;
                    case "125":
                        focusTextColor = 2131034163;
                        break;
                }
            }
            return focusTextColor;
        }

        /**
         * 根据频道类型获取未获得焦点时的文字颜色
         *
         * @return int色值
         */
        public final int getNormalTextColor() {
            // Same lookup as getFocusTextColor but for the unfocused state, also returning a
            // resource id.
            int normalTextColor = 2131034188;
            if (HomeVideoChannelAdapter.this.channelType != null) {
                switch (HomeVideoChannelAdapter.this.channelType) {
                    case "25":
                        normalTextColor = 2131034212;
                        break;
                    case "125":
                        normalTextColor = 2131034159;
                        break;
                }
            }
            return normalTextColor;
        }

        /**
         * 数据绑定
         *
         * @param itemData 数据源
         */
        public void bind(HomeItemData itemData) {
            // The item is stored first because the focus and click listeners read it.
            item = itemData;
            titleView.setText(itemData.getTitle());

            setSelectedState(itemData.isSelected());
        }

        /**
         * 设置选中状态并更新文字颜色
         *
         * @param isSelected 是否被选中(点击过的)
         */
        public void setSelectedState(boolean isSelected) {
            // Writes the flag back into the item. Example: for channel "25", a selected, focused
            // item resolves the "25" focus colour, and the same item unfocused takes the "25"
            // normal colour. An unselected item is white whether focused or not.
            item.setSelected(isSelected);
            if (isSelected) {
                titleView.setTextColor(ColorUtils.getColor(titleView.hasFocus() ? getFocusTextColor() : getNormalTextColor()));
            } else {
                titleView.setTextColor(ColorUtils.getColor(R.color.white));
            }
        }
    }
}
