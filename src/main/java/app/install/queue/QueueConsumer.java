/*
 * Runs on its own thread, blocking on take until an item arrives, and keeps looping until the
 * thread is interrupted. Interruption, such as from shutdownNow on its executor, prints the trace
 * and ends run.
 */
package app.install.queue;

import android.os.Handler;

import com.dalsaria.carpo.ext.Entity.InnerInstallData;

import java.util.concurrent.BlockingQueue;

public class QueueConsumer implements Runnable {
    public BlockingQueue<InnerInstallData> queue;

    public QueueConsumer(BlockingQueue<InnerInstallData> queue, Handler handler) {
        this.queue = queue;
    }

    @Override
    public void run() {
        while (true) {
            try {
                queue.take();


            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            }

        }
    }
}
