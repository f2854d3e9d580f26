package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
