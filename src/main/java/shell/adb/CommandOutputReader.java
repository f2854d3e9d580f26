/*
 * Reads a started process's stdout on the calling thread while a second thread drains stderr. Once
 * both reach end of stream, it hands the joined stderr text and the stdout lines to the callback.
 * Draining both pipes together keeps the process from blocking on a full buffer.
 */
package shell.adb;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import shell.callback.OutputCallback;

/*
 * 读取命令的输出结果
 */
public class CommandOutputReader implements Runnable {
    public Process process;
    public OutputCallback callback;

    public CommandOutputReader(Process process, OutputCallback callback) {
        this.process = process;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The stderr reader, used by the background thread. reader2 reads stdout.
        final BufferedReader reader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
        BufferedReader reader2 = new BufferedReader(new InputStreamReader(process.getInputStream()));
        final StringBuffer errorSb = new StringBuffer();
        String lineStr = "";
        List<String> messageList = new ArrayList<String>();
        try {

            // stderr is drained on its own thread while stdout is read. Its lines are joined with no
            // separator.
            Thread errThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String errLine;
                        while ((errLine = reader.readLine()) != null) {
                            errorSb.append(errLine);
                        }
                    } catch (IOException e) {
                    }
                }
            });
            errThread.start();
            while ((lineStr = reader2.readLine()) != null) {
                messageList.add(lineStr);
            }
            // Waits for stderr to be fully read so the callback gets the complete error text.
            errThread.join();
        } catch (IOException e) {
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the pool thread can still see it.
            Thread.currentThread().interrupt();
        } finally {
            // Runs even after an IOException or interrupt, so the callback still fires once with
            // whatever output was collected.
            if (callback != null) {
                callback.onOutput(errorSb.toString(), messageList);
            }
            try {
                reader.close();
                reader2.close();

            } catch (IOException e) {
            }
        }
    }
}
