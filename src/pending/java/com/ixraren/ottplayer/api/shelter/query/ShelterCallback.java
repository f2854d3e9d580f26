package com.ixraren.ottplayer.api.shelter.query;

public interface ShelterCallback {
}
