/*
 * Daemon service whose task list is a new list, built on each call, holding the single task
 * created by DaemonTaskFactory.
 */
package com.lanvezo.ott.sdk.service;

import java.util.ArrayList;
import java.util.List;

import unnamed.DaemonTask;
import unnamed.DaemonTaskFactory;

/**
 * 功能描述：鉴权守护服务
 */
public class AuthenDaemonService extends DaemonService {
    @Override
    public List<DaemonTask> getDaemonTasks() {
        List<DaemonTask> tasks = new ArrayList<DaemonTask>();
        tasks.add(DaemonTaskFactory.createDaemonTask());
        return tasks;
    }
}
