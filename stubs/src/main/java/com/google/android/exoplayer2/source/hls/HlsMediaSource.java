package com.google.android.exoplayer2.source.hls;

public class HlsMediaSource {
}
