/*
 * Guards native data callbacks: the first Throwable from readDatas is swallowed and turns off
 * forwarding for this object.
 */
package com.norlelor.report.logs;

import java.io.IOException;

/**
 * <p>
 * 此类作用是 增加JNI 容错率,防止Java层数据处理问题导致app崩溃,
 * 一旦出现问题后,就不再进行写回数据,后续业务可以继续进行,不影响
 * </p>
 */
public abstract class SimpleDataStream implements XLog.DataStream {

    public boolean canWrite = true;

    @Override
    public void readData(byte[] data, int size) throws Exception {
        try {
            if (canWrite) {
                readDatas(data, size);
            }
        } catch (Throwable e) {
            // Nothing sets this back to true, so one failure disables the stream for the rest of
            // its life.
            canWrite = false;
        }
    }

    public abstract void readDatas(byte[] data, int size) throws IOException;
};
