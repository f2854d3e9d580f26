package app.crash;

import java.io.InputStream;
import java.util.List;

/**
 * Runs one command (program and arguments) and waits for it to end. With needResult false its
 * output is dropped. Root is not used on this app's devices, so asRoot is only kept for callers.
 */
public final class CommandRunner {

    public static int execute(List<String> command, boolean asRoot, boolean needResult) throws Exception {
        ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
        if (!needResult) {
            builder.redirectOutput(ProcessBuilder.Redirect.DISCARD);
        }
        Process process = builder.start();
        try (InputStream in = process.getInputStream()) {
            byte[] buffer = new byte[8192];
            while (in.read(buffer) != -1) {
                // keep the pipe drained so the command can finish
            }
        }
        return process.waitFor();
    }
}
