package com.tv.wellavex.activity;

import android.view.View;
import android.widget.AdapterView;

final class ShortVideoSelectionListener implements AdapterView.OnItemSelectedListener {
    private ShortVideoActivity activity;

    ShortVideoSelectionListener(ShortVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int focusIndex, long id) {
        // focusIndex is only stored while it is inside the adapter's range.
        if (focusIndex < activity.relatedAdapter.getCount())
            activity.focusIndex = focusIndex;
        // Load the next page once the last item is selected
        if (focusIndex + 1 == activity.relatedAdapter.getCount()) {
            // firstLoad guards against a second request while one is pending, and the load-more
            // callback clears it. Paging stops at 100 items.
            if (activity.relatedAdapter.getCount() < 100 && !activity.firstLoad) {
                activity.firstLoad = true;
                ShortVideoActivity.access$1100(activity, activity.videoId, true, activity.defaultIndex);
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
