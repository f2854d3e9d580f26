/*
 * Callback that receives the clicked view and its HomeItemData.
 */
package app.home.row.callback;

import android.view.View;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemData;

public interface ItemClickListener {
    void onItemClick(View view, HomeItemData itemData);
}
