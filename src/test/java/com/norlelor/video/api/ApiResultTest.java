package com.norlelor.video.api;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class ApiResultTest {

    @Test
    public void theNormalCodeA00000IsNotAFailure() {
        ApiResult result = new ApiResult();
        result.code = "A00000";
        assertFalse(result.isFailed());
    }
}
