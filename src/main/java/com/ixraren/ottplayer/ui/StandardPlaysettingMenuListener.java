/*
 * Routes menu events from the two-column select view into StandardPlaysettingView: a finished
 * scroll on the left column switches the setting category, a selection on the right column applies
 * a value, and a finished scroll updates the highlighted row of both adapters.
 */
package com.ixraren.ottplayer.ui;

import com.ixraren.ottplayer.widget.videoselect.BaseVideoSelectView;

class StandardPlaysettingMenuListener implements BaseVideoSelectView.MenuStateChangedListener {

    final  StandardPlaysettingView settingView;
    StandardPlaysettingMenuListener(StandardPlaysettingView playView){
        settingView = playView ;
    }
    @Override
    public void onItemSelected(final int side, final int[] position) {
        // Only side 1, the right column, acts, and position[1] is the row chosen there.
        if (1 == side) {
            settingView.rightSelected(position[1]);
        }

    }

    @Override
    public void onFirstScrolledFinished(final int positionLeft) {
        settingView.leftPosition = positionLeft;

        settingView.changeLeftSetting(positionLeft);

    }

    @Override
    public void onSecondScrolledFinished(final int positionRight) {

    }

    @Override
    public void onScrolledFinished(final int[] position) {
        if (null != settingView.leftAdapter) {
            settingView.leftAdapter.setSelectPosition(position[0]);
        }
        if (null != settingView.rightAdapter) {
            settingView.rightAdapter.setSelectPosition(position[1]);
        }
    }
}
