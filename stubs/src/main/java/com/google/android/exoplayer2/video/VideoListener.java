package com.google.android.exoplayer2.video;

public interface VideoListener {
}
