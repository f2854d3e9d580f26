package com.norlelor.tvapi.tv3.result.model;

import java.io.Serializable;

/**
 * A recommendation attached to an EPGData item (its recoms list); no caller reads its fields.
 */
public class Recom implements Serializable {
}
