/*
 * Handles key-down events on a cinema's movie cover flow. Left on the first cover and Right on the
 * last wrap around and are consumed. Other presses fall through, since the method returns false,
 * so the cover flow still moves. Left and Right first show the focus and play markers on the
 * neighbouring cover, and Up focuses the selected cinema card. Center or Enter on a movie with a
 * trailer logs an analytics event and opens that trailer's detail page.
 */
package com.tv.wellavex.detail;

import android.view.KeyEvent;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.NearbyCinemaData.ResultEntity.MoviesEntity;
import com.tv.wellavex.utils.AppLaunchHelper;
import com.tv.wellavex.view.CinemaItemView;
import com.umeng.analytics.MobclickAgent;

final class CinemaMovieKeyListener implements View.OnKeyListener {
    private NearbyCinemaView fragment;

    CinemaMovieKeyListener(NearbyCinemaView fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // 在第一张海报上按左键时跳到最后一张
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && fragment.coverFlow.getSelectedPosition() == 0) {
                // With five covers, Left on position 0 selects position 4 and shows its focus
                // marker.
                fragment.coverFlow.setSelectedPosition(fragment.coverFlow.getChildCount() - 1);
                fragment.coverFlow.getChildAt(fragment.coverFlow.getChildCount() - 1).findViewById(R.id.img_focus).setVisibility(View.VISIBLE);
                return true;
            }
            // 在最后一张海报上按右键时跳到第一张
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && fragment.coverFlow.getSelectedPosition() == fragment.coverFlow.getChildCount() - 1) {
                fragment.coverFlow.setSelectedPosition(0);
                fragment.coverFlow.getChildAt(0).findViewById(R.id.img_focus).setVisibility(View.VISIBLE);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                ((CinemaItemView) fragment.cinemaCards.get(fragment.selectedIndex)).requestFocus();
            }

            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                int position;
                // 21 is KEYCODE_DPAD_LEFT. The neighbour is clamped so the position stays between
                // 0 and getChildCount() - 1.
                if (keyCode == 21) {
                    position = fragment.coverFlow.getSelectedPosition() - 1;
                    if (position == -1) {
                        position = 0;
                    }
                } else {
                    position = fragment.coverFlow.getSelectedPosition() + 1;
                    if (position == fragment.coverFlow.getChildCount()) {
                        position = fragment.coverFlow.getChildCount() - 1;
                    }
                }
                fragment.coverFlow.getChildAt(position).findViewById(R.id.img_focus).setVisibility(View.VISIBLE);
                fragment.coverFlow.getChildAt(position).findViewById(R.id.img_play).setVisibility(View.VISIBLE);
            }
            // 预告片点击事件
            if (fragment.prevuesData != null && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) && fragment.prevueNames.contains(((MoviesEntity) fragment.movies.get(fragment.focusedIndex)).getMovie_name())) {
                MobclickAgent.onEvent(fragment.getContext(), "click_localmovie_yugao");
                TCAgent.onEvent(fragment.getContext(), "click_localmovie_yugao");
                AppLaunchHelper.openDetail(fragment.getContext(), (String) fragment.prevuePageIds.get(fragment.prevueNames.indexOf(((MoviesEntity) fragment.movies.get(fragment.focusedIndex)).getMovie_name())));
            }
        }
        return false;
    }
}
