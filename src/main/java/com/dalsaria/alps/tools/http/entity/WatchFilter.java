package com.dalsaria.alps.tools.http.entity;

import java.io.Serializable;

/**
 * One entry of the watch config's "noreport" list (WatchConfig.filterList); nothing reads its
 * fields, so it holds none.
 */
public class WatchFilter implements Serializable {
}
