package com.google.android.exoplayer2.ext.okhttp;

public class OkHttpDataSourceFactory {
}
