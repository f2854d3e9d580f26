/*
 * Binds a preview thumbnail into a PreviewItemView. It looks up the entity by sub-source position
 * in an EntityProvider, then loads the entity's image URL through ImageLoader as a bitmap. The
 * load uses a crop transformation built from the entity's crop info and a fixed target size.
 */
package com.tv.wellavex.ui.thirdplay.iqiyi.preview;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.tv.wellavex.ui.thirdplay.iqiyi.preview.view.PreviewItemView;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import unnamed.EntityProvider;
import app.preview.PreviewEntity;
import app.util.image.ImageLoader;
import unnamed.ImageRequest;
import unnamed.PreviewCropTransformation;

/**
 * 预览视图 holder
 */

public class PreviewHolder extends BaseViewHolder {
    /**
     * Shared lookup source, read on every bind.
     */
    public final EntityProvider<PreviewEntity> dataSource;

    public PreviewHolder(View itemView, EntityProvider<PreviewEntity> dataSource) {
        super(itemView);
        this.dataSource = dataSource;
    }

    @Override
    public void a(BaseViewHolder holder, SeizePosition seizePosition) {
        // A null entity means nothing is loaded and the image view keeps its old picture.
        PreviewEntity entity = dataSource.getItem(seizePosition.getSubSourcePosition());
        if (entity == null) {
            return;
        }
        // itemView must be a PreviewItemView, since only that type exposes the target ImageView.
        ImageView previewIv = ((PreviewItemView) itemView).getPreviewIv();
        ImageRequest<Bitmap> bitmapRequestBuilder = ImageLoader.with(previewIv.getContext()).asBitmap();
        // RGB_565 decoding uses half the memory per pixel of ARGB_8888 and drops alpha.
        bitmapRequestBuilder.format(DecodeFormat.PREFER_RGB_565);
        // Low priority lets other image loads run ahead of preview thumbnails.
        bitmapRequestBuilder.priority(Priority.LOW);
        // The crop runs on the decoded bitmap, using this entity's crop info.
        bitmapRequestBuilder.transform(new PreviewCropTransformation(entity.getCropInfo()));
        // The decode target size is fixed, the same for every entity.
        bitmapRequestBuilder.override(220, 3720);
        bitmapRequestBuilder.load(entity.getImageUrl()).into(previewIv);
        String str = "PreviewHolder  onBindViewHolder entity = " + entity;

    }
}
