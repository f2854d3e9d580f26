package unnamed;

/**
 * ThreadUtils2 under the name the live tab's views use (runOnUiThread, runOnMain).
 */
public class ThreadUtil extends app.util.ThreadUtils2 {
}
