/*
 * Shows one filter row as a horizontal list of options, where the first string of the data is the
 * row title and only the rest become items. A parallel list of selection flags, rebuilt by
 * setData, drives text colour. Clicking an option makes it the only selected one, redraws the row
 * and reports the choice to the listener. Focus swaps in a gradient background and white text,
 * then restores the selection colour when focus leaves.
 */
package com.tv.wellavex.ui.video.classify.adapter;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixraren.ottplayer.R;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;

import app.zip.collection.CollectionUtils;
import app.video.classify.VideoTabListener;
import app.util.DrawableFactory;
import app.util.ResourceUtil;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;
import app.util.view.BackgroundUtil;

import java.util.ArrayList;
import java.util.List;

public class FilterRowAdapter extends RecyclerView.Adapter<FilterRowAdapter.FilterRowViewHolder> {
    /**
     * May be null, in which case options are shown but clicks report nothing.
     */
    public final VideoTabListener listener;
    /**
     * Passed back with every tab change so the listener can tell which filter row it came from.
     */
    public final int filterId;

    /**
     * Index 0 is the row title, so item position p shows titles[p + 1].
     */
    public List<String> titles;
    /**
     * One flag per option, aligned with item positions rather than with titles; exactly one is
     * true after setData or a click.
     */
    public List<Boolean> selections;

    public FilterRowAdapter(VideoTabListener listener, int filterId) {
        this.listener = listener;
        this.filterId = filterId;
    }

    @NonNull
    @Override
    public FilterRowAdapter.FilterRowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(2131427615, parent, false);
        return new FilterRowViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterRowAdapter.FilterRowViewHolder holder, int position) {
        // Mirrors getItemCount: with no titles, or only a title, nothing is bound.
        if (!CollectionUtils.isEmpty(titles) && titles.size() > 1) {
            holder.itemNewVideosFilterTv.setText(titles.get(position + 1));
            // The selected option and the others take different colours; focus handling below
            // reuses the same rule.
            holder.itemNewVideosFilterTv.setTextColor(ResourceUtil.getColorSafe(
                    selections.get(position) ?
                            2131034194 :
                            2131034196));
            holder.itemNewVideosFilterTv.setTag(holder.itemNewVideosFilterTv);
            if (listener != null) {
                holder.itemNewVideosFilterTv.setOnClickListener(view -> {
                    StatsTracker.getInstance().trackEvent("BestvDB_click_screen");
                    // The holder's current layout position is read at click time, not the bound
                    // position, so the index matches where the row now sits.
                    int index = holder.getLayoutPosition();
                    // Example: titles ["Genre","All","Drama","Comedy"] give flags
                    // [true,false,false]; clicking index 1 makes them [false,true,false].
                    for (int i = 0; i < selections.size(); i++) {
                        selections.set(i, i == index);
                    }
                    // Every row is rebound so the previously selected option loses its selected
                    // colour.
                    notifyDataSetChanged();

                    // With the example above this reports (filterId, 1, "Genre", "Drama"): the row
                    // title and the chosen option's text.
                    listener.onTabChange(filterId, index, titles.get(0), titles.get(index + 1));
                });
            }
            holder.itemNewVideosFilterTv.setOnFocusChangeListener((v, hasFocus) -> {
                int index = holder.getLayoutPosition();
                if (hasFocus) {
                    BackgroundUtil.setBackground(holder.itemNewVideosFilterTv,
                            FilterRowViewHolder.getFocusDrawable(holder));
                    holder.itemNewVideosFilterTv.setTextColor(ResourceUtil.getColorSafe(R.color.white));
                } else {
                    BackgroundUtil.setBackground(holder.itemNewVideosFilterTv, null);
                    holder.itemNewVideosFilterTv.setTextColor(ResourceUtil.getColorSafe(
                            selections.get(index) ? 2131034194 :
                                    2131034196));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: four titles give three items; a single title, an empty list or null gives zero.
        return !CollectionUtils.isEmpty(titles) && titles.size() > 1 ?
                titles.size() - 1 :
                0;
    }

    /**
     * Each position reports its own view type, so a holder is only reused for the position it was
     * first created at.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    // The first entry is the row title; the remaining entries are the options, the first one selected.
    public void setData(List<String> filter) {
        this.titles = filter;
        // A fresh list replaces the old one, so flags never outlive the titles they match; null or
        // empty input leaves it empty.
        selections = new ArrayList<>();
        if (!CollectionUtils.isEmpty(filter)) {
            for (int i = 1; i < filter.size(); i++) {
                selections.add(i == 1);
            }
        }
        notifyDataSetChanged();
    }

    public class FilterRowViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131231845)
        public KSTextViewRemovePadding itemNewVideosFilterTv;

        /**
         * Built once per holder and applied as the background whenever the option gains focus.
         */
        public final Drawable focusDrawable;

        public FilterRowViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            focusDrawable = DrawableFactory.createGradientDrawable(
                    ScreenScaler.scaleWidth(28),
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    -942334,
                    -99840);
        }

        public static Drawable getFocusDrawable(FilterRowViewHolder holder) {
            return holder.focusDrawable;
        }
    }
}
