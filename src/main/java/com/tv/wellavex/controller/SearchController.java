/*
 * Contract for a search-deletion action that takes a flag and an activity.
 */
package com.tv.wellavex.controller;

import android.app.Activity;

public interface SearchController {
    public void To_delete_search(boolean isDeleteImageView, Activity mActivity);
}
