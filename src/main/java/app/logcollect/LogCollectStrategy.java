/*
 * Adapts a LogCollector to the DefaultLogCollectStrategy lifecycle. init configures the shared
 * LogCollector for the application and, when an ILogCollect is supplied, turns persistence off and
 * forwards each collected line to it. start and stop then drive that collector.
 */
package app.logcollect;

import android.app.Application;

import app.crash.LogCollector;
import app.crash.LogLineListener;

import com.zenderex.logupdate.ALog;
import com.zenderex.logupdate.LogLoader;
import com.zenderex.logupdate.logcollect.DefaultLogCollectStrategy;
import com.zenderex.logupdate.logcollect.ILogCollect;

/**
 * @extraDesc: 日志收集策略
 */
public class LogCollectStrategy extends DefaultLogCollectStrategy {

    public LogCollector logCollector;
    public Application application;
    public String logDir;

    public LogCollectStrategy(Application application, String logDir) {
        this.application = application;
        this.logDir = logDir;
    }

    @Override
    public void init(ILogCollect logCollect) {
        super.init(logCollect);
        ALog.d("LogCollectStrategy:init");

        LogCollector logCollector = LogCollector.getInstance(application);
        logCollector.setLogDir(logDir);
        logCollector.setMainBuffer(false);
        logCollector.setCleanOldFiles(true);
        this.logCollector = logCollector;
        // Without an ILogCollect, persistence is left as LogCollector had it and no line listener
        // is installed.
        if (logCollect != null){
            logCollector.setPersist(false);
            logCollector.setLogLineListener(new LogLineListener() {

                @Override
                public void onLogLine(String line) {
                    logCollect.loadCollect(line);
                }
            });
        }
    }

    @Override
    public void start() {
        ALog.d("LogCollectStrategy:start");
        LogLoader.write("LogCollectStrategy:start");
        // Calling start or stop before init finds logCollector null, so the call only logs.
        if (logCollector != null) {
            logCollector.start();
        }
    }

    @Override
    public void stop() {
        ALog.d("LogCollectStrategy:stop");
        if (logCollector != null) {
            // stop calls onCrash on the collector.
            logCollector.onCrash();
        }
    }
}
