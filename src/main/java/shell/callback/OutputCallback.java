/*
 * Called once per reader, with joined stderr text and stdout lines.
 */
package shell.callback;

import java.util.List;

public interface OutputCallback {
    void onOutput(String errorMessage, List<String> messageList);
}
