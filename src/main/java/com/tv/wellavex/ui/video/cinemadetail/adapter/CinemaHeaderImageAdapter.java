/*
 * Adapter for the header photo strip. It repeats the photo list 100 times for a near-endless row,
 * so position p shows photo p mod size. Each bind keeps the photo comb as the row's tag, shows the
 * mask, loads the picture and shows the play mark only for non-pictures. Click and focus listeners
 * are attached when a holder is created, so they must be set before the list creates rows.
 */
package com.tv.wellavex.ui.video.cinemadetail.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellavex.provider.bll.interactor.comb.cinemadetail.CinemaMoviePhotoComb;
import com.tv.wellavex.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.util.image.ImageLoader;
import app.autosize.ScreenScaler;

public class CinemaHeaderImageAdapter extends RecyclerView.Adapter<CinemaHeaderImageAdapter.mViewHolder> {

    public List<CinemaMoviePhotoComb> photos;
    public View.OnClickListener clickListener;
    public View.OnFocusChangeListener focusListener;

    @Inject
    public CinemaHeaderImageAdapter() {
        photos = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // For example, 4 photos give 400 rows; no photos give 0 rows, so bind never runs with a
        // zero divisor.
        return photos.size() * 100;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(2131427550, parent, false);
        ScreenScaler.scaleViewTree(item);
        return new mViewHolder(item);
    }

    @Override
    public void onBindViewHolder(mViewHolder holder, int position) {
        // For example, with 4 photos position 9 shows photo 1.
        CinemaMoviePhotoComb moviePhotoComb = photos.get(position % photos.size());
        // The photo comb is stored as the row's tag, where the shared click and focus listeners
        // can reach it.
        holder.itemView.setTag(moviePhotoComb);
        holder.maskView.setVisibility(View.VISIBLE);
        ImageLoader.load(moviePhotoComb.getPic(), holder.imageView, R.drawable.cinema_photo_default);
        // Non-picture items show the play mark; pictures hide it with INVISIBLE, so it keeps its
        // layout space.
        holder.playMark.setVisibility(moviePhotoComb.isPic() ? View.INVISIBLE : View.VISIBLE);
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnFocusChangeListener(View.OnFocusChangeListener focusChangeListener) {
        this.focusListener = focusChangeListener;
    }

    /**
     * Replaces the contents of the existing list and sends no change notification.
     */
    public void setPhotos(List<CinemaMoviePhotoComb> photos) {
        this.photos.clear();
        this.photos.addAll(photos);
    }

    public class mViewHolder extends RecyclerView.ViewHolder {

        public View maskView;
        public ImageView imageView;
        public View playMark;


        public mViewHolder(View itemView) {
            super(itemView);
            // Listeners are copied once here, so holders created before a setter call never
            // receive that listener.
            if (focusListener != null) {
                itemView.setOnFocusChangeListener(focusListener);
            }
            if (clickListener != null) {
                itemView.setOnClickListener(clickListener);
            }
            maskView = itemView.findViewById(R.id.detail_banner_image_mask);
            imageView = (ImageView) itemView.findViewById(R.id.detail_banner_image);
            playMark = itemView.findViewById(R.id.view_detail_play_mark);
        }
    }
}
