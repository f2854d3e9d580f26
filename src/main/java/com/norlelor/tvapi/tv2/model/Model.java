package com.norlelor.tvapi.tv2.model;

import java.io.Serializable;

/**
 * Base of the TV API's tv2 data models (JSON-mapped, kept in bundles as Serializable).
 */
public class Model implements Serializable {
}
