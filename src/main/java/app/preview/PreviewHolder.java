/*
 * Binds one preview row: it looks up the entry at the sub-source position, skips the bind when
 * none exists, and loads the entry's url with Glide into the row's image.
 */
package app.preview;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.tv.wellavex.ui.thirdplay.iqiyi.preview.view.PreviewItemView;
import com.wangjie.seizerecyclerview.SeizePosition;

import app.core.GlideApp;
import app.base.list.FocusAwareAdapter;
import app.player2.BitmapPieceTransform;
import app.adapter.BaseViewHolder;

public class PreviewHolder extends BaseViewHolder {

    public final FocusAwareAdapter<PreviewEntity> dataSource;

    public PreviewHolder(View itemView, FocusAwareAdapter<PreviewEntity> dataSource) {
        super(itemView);
        this.dataSource = dataSource;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        // getItemOrNull covers positions past the data, leaving the old image in place.
        final PreviewEntity entity = dataSource.getItemOrNull(seizePosition.getSubSourcePosition());
        if (entity == null) {
            return;
        }
        final ImageView image = ((PreviewItemView) itemView).getPreviewIv();

        // RGB_565 halves memory per pixel compared with ARGB_8888, and the low priority lets other
        // loads go first. The fixed 220 x 3720 size is decoded before the transform takes the
        // piece for the entry's index.
        GlideApp.with(image.getContext())
                .asBitmap()
                .format(DecodeFormat.PREFER_RGB_565)
                .priority(Priority.LOW)
                .transform(new BitmapPieceTransform(entity.getIndex()))
                .override(220, 3720)
                .load(entity.getUrl())
                .into(image);
    }

}
