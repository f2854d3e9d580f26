/*
 * Static registry through which controller objects are shared across the app: one component stores
 * a controller with a setter, and others read it back with the matching getter. Each of the six
 * controller types has exactly one static slot, so a second set replaces the first and passing
 * null clears it. Getters return null until their setter has run, so callers depend on the
 * registering code having run first. The fields are plain statics with no synchronization or
 * lifecycle handling.
 */
package com.tv.wellavex.controllerlyer.manager;

import com.tv.wellavex.controller.KeySearchController;
import com.tv.wellavex.controller.MainActivityController;
import com.tv.wellavex.controller.MainFragmentController;
import com.tv.wellavex.controller.MainViewLiefCycleController;
import com.tv.wellavex.controller.SearchController;
import com.tv.wellavex.controller.SearchInputController;

public class ControllerManager {

    /**
     * Each slot holds a strong static reference, so a registered controller and everything it
     * refers to stays reachable until it is replaced or set to null.
     */
    private static MainViewLiefCycleController mMainViewLiefCycle;
    private static MainActivityController mMainActivityController;
    private static KeySearchController mKeySearchController;
    private static SearchInputController mSearchInputController;
    private static MainFragmentController mMainFragmentController;
    private static SearchController mSearchController;

    public static MainViewLiefCycleController getMainViewLiefCycle() {
        return mMainViewLiefCycle;
    }

    /**
     * The parameter shadows the field, which is why the assignment qualifies the field with the
     * class name.
     */
    public static void setMainViewLiefCycle(MainViewLiefCycleController mMainViewLiefCycle) {
        ControllerManager.mMainViewLiefCycle = mMainViewLiefCycle;
    }

    public static MainActivityController getmMainActivityController() {
        return mMainActivityController;
    }

    public static void setmMainActivityController(MainActivityController mMainActivityController) {
        ControllerManager.mMainActivityController = mMainActivityController;
    }

    public static KeySearchController getKeySearchController() {
        return mKeySearchController;
    }

    public static void setKeySearchController(KeySearchController keySearchController) {
        ControllerManager.mKeySearchController = keySearchController;
    }

    public static SearchInputController getSearchInputController() {
        return mSearchInputController;
    }

    public static void setSearchInputController(SearchInputController searchInputController) {
        ControllerManager.mSearchInputController = searchInputController;
    }

    public static MainFragmentController getMainFragmentController() {
        return mMainFragmentController;
    }

    public static void setMainFragmentController(MainFragmentController mainFragmentController) {
        ControllerManager.mMainFragmentController = mainFragmentController;
    }

    public static SearchController getSearchController() {
        return mSearchController;
    }

    public static void setSearchController(SearchController mSearchController) {
        ControllerManager.mSearchController = mSearchController;
    }
}
