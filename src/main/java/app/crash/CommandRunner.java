package app.crash;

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
        return builder.start().waitFor();
    }
}
