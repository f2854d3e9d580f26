package com.norlelor.video.lib.framework.core.utils;

/**
 * A named thread that asks for a small (8 KB) stack, for the executors of NameExecutors.
 */
public class Thread8K extends Thread {

    public static final long STACK_SIZE = 8 * 1024;

    public Thread8K(Runnable target, String name) {
        super(null, target, name, STACK_SIZE);
    }
}
