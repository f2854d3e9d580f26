package com.ixraren.ottplayer.player.error;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.net.ConnectException;

public class ApiErrorTest {

    @Test
    public void numberParseFailureGetsItsOwnCode() {
        Exception e;
        try {
            Integer.parseInt("12a");
            return;
        } catch (NumberFormatException nfe) {
            e = nfe;
        }
        assertEquals(ApiError.NumberFormatException, ApiError.getExceptionCode(e));
    }

    @Test
    public void refusedConnectionGetsTheConnectCode() {
        assertEquals(ApiError.ConnectException, ApiError.getExceptionCode(new ConnectException("Connection refused")));
    }
}
