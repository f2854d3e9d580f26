package com.dalsaria.mvparchitecture.b;

import com.dalsaria.mvparchitecture.viewer.Viewer;

/**
 * The presenter side of the maker's MVP library (absent from the tree; the code names it by this
 * short name): bound to its viewer, its running tasks closed when the viewer goes.
 */
public interface Presenter {
    void bind(Viewer viewer);

    void closeAllTask();
}
