/*
 * Builds preview list holders: each createHolder call makes a new PreviewItemView and a
 * PreviewHolder that shares this adapter's data source.
 */
package app.preview;

import android.content.Context;
import android.view.ViewGroup;

import com.tv.wellavex.ui.thirdplay.iqiyi.preview.view.PreviewItemView;

import app.adapter.ViewHolderFactory;
import app.base.list.FocusAwareAdapter;
import app.adapter.BaseViewHolder;

/**
 * 预览专用adapter
 */
public class PreviewAdapter extends ViewHolderFactory {

    public final FocusAwareAdapter<PreviewEntity> dataSource;

    public PreviewAdapter(Context context, FocusAwareAdapter<PreviewEntity> dataSource) {
        super(context);
        this.dataSource = dataSource;
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup viewGroup) {
        // Every holder reads the same dataSource, so item changes show up without rebuilding the
        // adapter.
        final PreviewItemView view = new PreviewItemView(context);
        return new PreviewHolder(view, dataSource);
    }
}
