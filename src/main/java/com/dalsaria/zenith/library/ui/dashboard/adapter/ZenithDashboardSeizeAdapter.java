package com.dalsaria.zenith.library.ui.dashboard.adapter;

/** The dashboard's list of cards, one view type per card. */
public class ZenithDashboardSeizeAdapter<K, T> extends com.wangjie.seizerecyclerview.a.a_2<T> {
}
