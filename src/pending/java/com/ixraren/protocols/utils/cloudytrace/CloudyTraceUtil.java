package com.ixraren.protocols.utils.cloudytrace;

public class CloudyTraceUtil {
}
