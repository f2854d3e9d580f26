package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** The content grid's layout in touch mode: spanCount columns. */
public class ColumnLayoutManager extends GridLayoutManager {

    public ColumnLayoutManager(Context context, FocusCallback callback, int spanCount) {
        super(context, spanCount);
    }
}
