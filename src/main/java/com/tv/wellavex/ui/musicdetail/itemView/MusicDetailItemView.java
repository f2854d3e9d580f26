/*
 * A row of the music detail list that shows a cover image and a title taken from a MusicDetailVM,
 * and restyles itself by focus and play state. Clicks and focus changes are caught on the inner
 * focus layout, not on the row itself. A focus change swaps the background and then recolors the
 * title. setData binds a new view model and recolors the title for the current focus, and the
 * registered listener receives both the row and its view model when clicked.
 */
package com.tv.wellavex.ui.musicdetail.itemView;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.gonzalez.view.GonImageView;
import com.dalsaria.gonzalez.view.GonTextView;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.musicdetail.vm.MusicDetailVM;

import app.util.DrawableFactory;
import app.util.ResourceUtil;
import app.util.image.ImageLoader;

public class MusicDetailItemView extends RelativeLayout implements View.OnFocusChangeListener, View.OnClickListener {

    public GonImageView coverImage;
    public GonTextView titleText;
    public GonRelativeLayout focusLayout;

    /**
     * Null until setData gets a non-null model; onClick passes it on as-is, so a listener can
     * receive null.
     */
    public MusicDetailVM viewModel;

    public OnMusicItemClickListener itemClickListener;

    public MusicDetailItemView(Context context) {
        super(context);
        initLayout();
    }

    public MusicDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public MusicDetailItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    public final void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_musicdetail_item, this);
        coverImage = findViewById(R.id.cover_image_view);
        titleText = findViewById(R.id.title_text_view);
        focusLayout = findViewById(R.id.musicdetail_item_focus_layout);
        // The listeners sit on the focus layout, so the View given to onFocusChange is that
        // layout, and the background change lands on it rather than on the row.
        focusLayout.setOnClickListener(this);
        focusLayout.setOnFocusChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) itemClickListener.onItemClick(this, this.viewModel);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // When focused, a left-to-right gradient between two fixed colors with no corner
            // radius; when unfocused, a flat color_333333 rectangle, also with radius 0.
            v.setBackground(DrawableFactory.createGradientDrawable(0.0F, GradientDrawable.Orientation.LEFT_RIGHT, 0xfff19f02, 0xfffe7a00));
        } else {
            v.setBackground(DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.color_333333), 0.0F));
        }
        // Runs after the background change so the title color always follows the new focus state.
        setTextStyle(hasFocus);
    }

    public void setData(MusicDetailVM vm) {
        if (vm == null) return;
        this.viewModel = vm;
        ImageLoader.loadImage(vm.getModel().getImg(), coverImage);
        titleText.setText(vm.getModel().getTitle());
        // Reapplies the title color for the current focus, so a row rebound while focused, or with
        // a changed play state, does not keep its old color.
        setTextStyle(focusLayout.hasFocus());
    }

    /**
     * Three outcomes: focused gives white whatever the play state; unfocused and playing gives
     * color_f16f02; unfocused otherwise, including before any view model is set, gives
     * color_e5e5e5.
     */
    private void setTextStyle(boolean hasFocus) {
        if (hasFocus) {
            titleText.setTextColor(ResourceUtil.getColorSafe(com.ixraren.ottplayer.R.color.white));
        } else {
            if(viewModel !=null&&viewModel.isPlaying()){
                titleText.setTextColor(ResourceUtil.getColorSafe(R.color.color_f16f02));
            }else {
                titleText.setTextColor(ResourceUtil.getColorSafe(R.color.color_e5e5e5));
            }
        }
    }

    public void setOnMusicItemClickListener(OnMusicItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Called on a click of a row with the row view and the view model bound to it.
     */
    public interface OnMusicItemClickListener {
        void onItemClick(MusicDetailItemView itemView, MusicDetailVM viewModel);
    }

}
