/*
 * Two card styles for a recommendation item, each holding its string key in the public type field.
 */
package com.tv.wellavex.ui.main.common.view;

public enum CommonExtraItemDetailView$RecommendType {
    HORIZONTAL_COMMON("horizontal_common"),
    VERTICAL_MOVIE_TV("vertical_movie_tv");

    public String type;

    CommonExtraItemDetailView$RecommendType(String type) {
        this.type = type;
    }
}
