package com.ixraren.ottplayer.api.shelter.query;

import com.ixraren.ottplayer.data.bean.LiveShelterBean;

/** The answer of a shelter query: code 1 with the shelter, or the failure's code and message. */
public interface ShelterCallback {
    void onResult(int code, String message, LiveShelterBean bean);
}
