package com.ixraren.ottplayer.ad.listener;

public interface OnGetVideoAdUrlListener {
    void onGetVideoAdUrl(String url);
}
