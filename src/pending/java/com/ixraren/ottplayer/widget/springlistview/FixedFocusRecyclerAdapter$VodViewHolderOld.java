package com.ixraren.ottplayer.widget.springlistview;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixraren.ottplayer.R$color;
import com.ixraren.ottplayer.R$id;
import com.ixraren.ottplayer.data.bean.EpgVideoBean$VBean$VideoListBean$Playlink2Bean;
import com.ixraren.ottplayer.widget.AsyncImageView;

/**
 * Cover-image row. Focus swaps the title for the description and removes the gray overlay.
 */
public class FixedFocusRecyclerAdapter$VodViewHolderOld
        extends FixedFocusRecyclerAdapter$ViewHolderBase<EpgVideoBean$VBean$VideoListBean$Playlink2Bean> {
    final FixedFocusRecyclerAdapter this$0;
    private AsyncImageView imageView;
    private final ColorDrawable forgroundColor;
    private FrameLayout converContainer;
    private TextView titleTV, descriptionTv;

    public FixedFocusRecyclerAdapter$VodViewHolderOld(FixedFocusRecyclerAdapter adapter, View view) {
        super(adapter, view);
        this.this$0 = adapter;
        this.titleTV = (TextView) view.findViewById(R$id.ottplayer_title);
        this.descriptionTv = (TextView) view.findViewById(R$id.ottplayer_title_copy);
        this.imageView = (AsyncImageView) view.findViewById(R$id.ottplayer_cover);
        this.converContainer = (FrameLayout) view.findViewById(R$id.cover_container);
        // Built once per holder and reused as the cover's foreground while unfocused.
        this.forgroundColor = new ColorDrawable(view.getResources().getColor(R$color.gray_80transparent));
        view.setOnClickListener(new FixedFocusRecyclerAdapter$VodViewHolderOld$1(this, adapter));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        this.converContainer.setSelected(hasFocus);
        if (hasFocus) {
            this.converContainer.setForeground(null);
            this.descriptionTv.setVisibility(View.VISIBLE);
            this.titleTV.setVisibility(View.INVISIBLE);
            // Padding is 5 raw pixels, not scaled by SizeUtil.
            this.converContainer.setPadding(5, 5, 5, 5);
            return;
        }
        this.converContainer.setForeground(this.forgroundColor);
        this.descriptionTv.setVisibility(View.INVISIBLE);
        this.titleTV.setVisibility(View.VISIBLE);
        this.converContainer.setPadding(0, 0, 0, 0);
    }

    @Override
    public void setData(EpgVideoBean$VBean$VideoListBean$Playlink2Bean item) {
        // get_attributes() must not be null. The title fills both text views.
        this.imageView.setImageUrl(item.get_attributes().getSloturl());
        this.titleTV.setText(item.get_attributes().getTitle());
        this.descriptionTv.setText(item.get_attributes().getTitle());
    }
}
