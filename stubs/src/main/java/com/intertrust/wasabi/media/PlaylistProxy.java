package com.intertrust.wasabi.media;

public class PlaylistProxy {
}
