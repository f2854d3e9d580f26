/*
 * Lists live-channel menu entries by name in rows whose holder views are bound through
 * ButterKnife. The adapter stores the entry list, counts it, and writes each entry's name into the
 * row's text view. When a row gains or loses focus, the holder tells the FocusCallback and,
 * depending on ColorResolver.shouldSelectOnFocus, also reports a selection. It then swaps the
 * row's background between a gradient and a resource color and scales it.
 */
package com.tv.wellavex.ui.live.newchannel.adapter;

import com.tv.wellavex.R;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.wellavex.provider.dal.net.http.entity.livechannel.LiveChannelMenuEntity;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.common.view.baseView.KSView;

import java.util.List;

import unnamed.ListUtil;
import unnamed.ScaleAnimUtil;
import app.autosize.ScreenScaler;
import unnamed.DrawableFactory;
import unnamed.FocusCallback;
import unnamed.DrawableUtil;
import unnamed.ColorResolver;

public class LiveNewChannelMenuAdapter extends RecyclerView.Adapter<LiveNewChannelMenuAdapter.MenuListViewHolder> {

    public Context context;
    public List<LiveChannelMenuEntity> menuEntities;

    /**
     * May be null. onFocusChanged checks it before every callback.
     */
    public final FocusCallback listener;

    public LiveNewChannelMenuAdapter(Context context, FocusCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return ListUtil.isEmpty(menuEntities) ? 0 : menuEntities.size();
    }

    @Override
    public void onBindViewHolder(final MenuListViewHolder holder, int position) {
        // There is no null check here. getItemCount returns 0 for a null or empty list, so
        // RecyclerView never binds a row in that case.
        LiveChannelMenuEntity menuEntity = menuEntities.get(position);
        holder.menuTv.setText(menuEntity.getName());
    }

    @Override
    public MenuListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's.
        View itemView = LayoutInflater.from(context)
                .inflate(2131427591, parent, false);
        return new MenuListViewHolder(itemView);
    }

    /**
     * Only stores the reference, so the caller must notify the adapter for the rows to change.
     */
    public void setMenuEntities(List<LiveChannelMenuEntity> menuEntities) {
        this.menuEntities = menuEntities;
    }

    public class MenuListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.live_new_channel_menu_focus)
        public KSView menuFocusView;
        @BindView(R.id.live_new_channel_menu_tv)
        public KSTextView menuTv;
        @BindView(R.id.live_new_channel_menu_focus_right)
        public KSView menuFocusRightView;
        @BindView(R.id.live_new_channel_menu_root)
        public KSRelativeLayout menuRootRl;

        public MenuListViewHolder(View itemView) {
            super(itemView);
            // Must run before the styling below, because the annotated view fields stay null until
            // ButterKnife binds them.
            ButterKnife.bind(this, itemView);

            DrawableUtil.setBackgroundColorRes(menuRootRl, R.color.live_new_channel_item_bg);
            DrawableUtil.setBackground(menuFocusView,DrawableFactory.createFocusDrawable(context));
            DrawableUtil.setBackground(menuFocusRightView, DrawableFactory.createGradientDrawable(ScreenScaler.scaleWidth(3),
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    -942334,
                    -99840));

        }

        @OnClick(R.id.live_new_channel_menu_root)
        public void onClick(View v) {

        }

        @OnFocusChange(R.id.live_new_channel_menu_root)
        public void onFocusChanged(View v, boolean hasFocus) {
            if (listener != null) {
                // When the flag is true, onMenuSelected fires on every focus change, whether
                // gaining or losing, and always before onMenuFocusChanged. Both calls receive the
                // holder's current adapter position.
                if (ColorResolver.shouldSelectOnFocus()) {
                    listener.onMenuSelected(getAdapterPosition());
                }
                listener.onMenuFocusChanged(hasFocus, getAdapterPosition());
            }
            if (hasFocus) {
                DrawableUtil.setBackground(menuRootRl, DrawableFactory.createGradientDrawable(0.0f,
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        -942334,
                        -99840));
                // While the row is focused, the whole root shows the gradient, so the separate
                // right-edge gradient strip is hidden.
                menuFocusRightView.setVisibility(View.GONE);
                ScaleAnimUtil.scaleUp(menuRootRl, 1.05f);
            } else {
                DrawableUtil.setBackgroundColorRes(menuRootRl, R.color.live_new_channel_item_bg);
                ScaleAnimUtil.scaleDown(menuRootRl, 1.05f);
            }
        }
    }

}
