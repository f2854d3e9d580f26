package com.norlelor.imageprovider.util;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Times the steps of each image load, by url: a point is noted with record (trace and track are
 * the same), a step's time between two noted points is logged while ImageLog.DEBUG is on, and
 * flush forgets the url's points.
 */
public class ImageTracer {
    private static final String TAG = "ImageProvider/Tracer";
    private static final ConcurrentHashMap<String, Map<ImageTimingPoint, Long>> points = new ConcurrentHashMap<>();

    public static void record(Object url, ImageTimingPoint point) {
        if (!ImageLog.DEBUG || url == null) {
            return;
        }
        Map<ImageTimingPoint, Long> times = points.get(String.valueOf(url));
        if (times == null) {
            times = new EnumMap<>(ImageTimingPoint.class);
            Map<ImageTimingPoint, Long> existing = points.putIfAbsent(String.valueOf(url), times);
            if (existing != null) {
                times = existing;
            }
        }
        synchronized (times) {
            times.put(point, System.currentTimeMillis());
        }
    }

    public static void record(Object url, ImageTimingPoint begin, ImageTimingPoint end, String step) {
        Map<ImageTimingPoint, Long> times = url == null ? null : points.get(String.valueOf(url));
        if (!ImageLog.DEBUG || times == null) {
            return;
        }
        synchronized (times) {
            if (times.containsKey(begin) && times.containsKey(end)) {
                ImageLog.debug(TAG, step + ": " + (times.get(end) - times.get(begin)) + " ms, url=" + url);
            }
        }
    }

    public static void trace(Object url, ImageTimingPoint point) {
        record(url, point);
    }

    public static void trace(Object url, ImageTimingPoint begin, ImageTimingPoint end, String step) {
        record(url, begin, end, step);
    }

    public static void track(Object url, ImageTimingPoint point) {
        record(url, point);
    }

    public static void track(Object url, ImageTimingPoint begin, ImageTimingPoint end, String step) {
        record(url, begin, end, step);
    }

    public static void flush(Object url) {
        if (url != null) {
            points.remove(String.valueOf(url));
        }
    }
}
