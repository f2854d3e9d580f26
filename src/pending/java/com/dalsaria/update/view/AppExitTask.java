/*
 * Finishes the activity held in AppUtils.activity, then ends the whole process with exit status 0.
 */
package com.dalsaria.update.view;

import app.util.AppUtils;

 final class AppExitTask implements Runnable {

     AppExitTask(UpdateDialog dialog) {
    }

    @Override
    public final void run() {
        //退出各个界面
        AppUtils.activity.finish();
        //退出程序
        System.exit(0);
    }
}
