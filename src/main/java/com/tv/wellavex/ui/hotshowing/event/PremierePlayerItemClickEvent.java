/*
 * Event posted when a player card gets the OK key, carrying the player view model and the pressed
 * card view. create fills both fields on this instance and returns it so it can be chained.
 */
package com.tv.wellavex.ui.hotshowing.event;

import android.view.View;

import com.tv.wellavex.ui.hotshowing.vm.HotShowingPlayerVM;

import java.io.Serializable;

public class PremierePlayerItemClickEvent implements Serializable {
    public HotShowingPlayerVM playerVM;
    public View view;

    public PremierePlayerItemClickEvent create(HotShowingPlayerVM playerVM, View view) {
        this.playerVM = playerVM;
        this.view = view;
        return this;
    }

    public HotShowingPlayerVM getPlayerVM() {
        return playerVM;
    }

    public void setPlayerVM(HotShowingPlayerVM playerVM) {
        this.playerVM = playerVM;
    }

    public View getView() {
        return view;
    }

}
