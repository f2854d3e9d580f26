package com.dalsaria.flames.ui.base.statistics;

/** What happened to a message, as the statistics report names it. */
public enum StatisticsType {
    SHOW, JUMP_DETAIL
}
