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
        // focusIndex is only stored (as prevIndex) while it is inside the adapter's range.
        if (focusIndex < activity.adapter.getCount())
            activity.prevIndex = focusIndex;
        // Load the next page once the last item is selected
        if (focusIndex + 1 == activity.adapter.getCount()) {
            // isLoading guards against a second request while one is pending, and the load-more
            // callback clears it. Paging stops at 100 items.
            if (activity.adapter.getCount() < 100 && !activity.isLoading) {
                activity.isLoading = true;
                activity.requestList(activity.vid, activity.startPage, true);
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
