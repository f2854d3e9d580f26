/*
 * Holds one shared manager that, once started, creates two bounded blocking queues of install data
 * and gives each its own single-thread executor. QueueConsumer loops on inputQueue and QueueWorker
 * loops on outputQueue. Queues and executors stay null until start runs, so start must come before
 * anything uses them.
 */
package app.install.queue;

import android.os.Handler;
import android.os.Message;

import com.dalsaria.carpo.ext.Entity.InnerInstallData;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
 * 安装队列：
对 安装信息队列 管理
 1.队列用阻塞的队列
 */
public class InstallQueueManager {
    public BlockingQueue<InnerInstallData> inputQueue;
    public BlockingQueue<InnerInstallData> outputQueue;


    public ExecutorService inputExecutor;
    public ExecutorService outputExecutor;
    /**
     * Read only inside start, so changing it later does not resize queues that already exist.
     */
    public int queueCapacity = 100;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the manager, so the
     * first getInstance call needs a thread with a Looper.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public static InstallQueueManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The JVM initialises this holder class on the first getInstance call, which creates the
     * single instance lazily and thread-safely.
     */
    public static class InstanceHolder {
        public static InstallQueueManager instance = new InstallQueueManager();
    }

    /**
     * Each call builds new queues and executors, and threads started by an earlier call keep
     * waiting on the old queues.
     */
    public void start() {
        /*
         *创建一个安装队列
         */
        inputQueue = new ArrayBlockingQueue<InnerInstallData>(queueCapacity);

        /*
         *创建一个执行队列
         */
        outputQueue = new ArrayBlockingQueue<InnerInstallData>(queueCapacity);
        new ArrayBlockingQueue<InnerInstallData>(queueCapacity);
        new ArrayBlockingQueue<InnerInstallData>(queueCapacity);
        //创建一个单线程
        inputExecutor = Executors.newSingleThreadExecutor();
        outputExecutor = Executors.newSingleThreadExecutor();
        //用单线程去消费
        inputExecutor.execute(new QueueConsumer(inputQueue, handler));
        outputExecutor.execute(new QueueWorker(outputQueue, handler));


    }

}
