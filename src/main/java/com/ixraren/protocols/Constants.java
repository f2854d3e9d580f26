package com.ixraren.protocols;

/** Which of PPTV's service environments the SDK talks to (UrlConfig picks its templates by it). */
public class Constants {
    public enum ProductDataLevel {
        SIT, PRE, PRD
    }

    public static ProductDataLevel HOST_LEVEL = ProductDataLevel.PRD;
}
