package com.zalnera.streamingsdk;

public class PPStreamingSDK {
}
