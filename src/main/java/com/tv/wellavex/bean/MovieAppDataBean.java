package com.tv.wellavex.bean;

import java.io.Serializable;

/**
 * The apps that a video's detail data carries (BaseDetailData.appidsEntities). Written from its
 * callers, which only hold the list.
 */
public class MovieAppDataBean implements Serializable {

    /** One app offered with the video. */
    public static class AppidsEntity implements Serializable {
    }
}
