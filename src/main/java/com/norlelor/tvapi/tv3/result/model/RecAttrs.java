package com.norlelor.tvapi.tv3.result.model;

import java.io.Serializable;

/**
 * The recommendation attributes of an EPGData item; no caller reads its fields.
 */
public class RecAttrs implements Serializable {
}
