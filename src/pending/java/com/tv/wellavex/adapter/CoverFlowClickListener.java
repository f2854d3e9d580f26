/*
 * Logs the same click event to two analytics agents, then opens the trailer file paired with the
 * clicked movie; any exception is caught and ignored.
 */
package com.tv.wellavex.adapter;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.tv.wellavex.utils.AppLaunchHelper;
import com.umeng.analytics.MobclickAgent;

final class CoverFlowClickListener implements View.OnClickListener {
    private CoverFlowAdapter adapter;
    private int position;

    CoverFlowClickListener(CoverFlowAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        try {
            MobclickAgent.onEvent(this.adapter.context, "click_localmovie_yugao");
            TCAgent.onEvent(this.adapter.context, "click_localmovie_yugao");
            // Pairing is by index: a name found at index 2 of movieNames opens
            // trailerFiles.get(2).
            AppLaunchHelper.openDetail(this.adapter.context, this.adapter.trailerFiles.get(this.adapter.movieNames.indexOf(this.adapter.movies.get(position).getMovie_name())));
        } catch (Exception e) {

        }
    }
}
