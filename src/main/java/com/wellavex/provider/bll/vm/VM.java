package com.wellavex.provider.bll.vm;

import java.io.Serializable;

/**
 * A view model: the entity that a view shows and the view type that its adapter picks.
 */
public class VM<T> implements Serializable {

    public T model;
    private int viewType;

    public VM(T model) {
        this.model = model;
    }

    public VM(T model, int viewType) {
        this.model = model;
        this.viewType = viewType;
    }

    public T getModel() {
        return model;
    }

    public int getViewType() {
        return viewType;
    }
}
