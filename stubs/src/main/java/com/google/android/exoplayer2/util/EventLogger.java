package com.google.android.exoplayer2.util;

public class EventLogger {
}
