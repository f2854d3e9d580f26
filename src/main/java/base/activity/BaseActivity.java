package base.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the old screens. It keeps the screen in front, so that app-wide code (the package
 * receiver) can hand events to it: getInstance() is the latest screen created,
 * getCurrentActivity() the one that is resumed now, or null.
 */
public class BaseActivity extends Activity {
    private static BaseActivity instance;
    private static Activity currentActivity;

    public static BaseActivity getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentActivity = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (currentActivity == this) {
            currentActivity = null;
        }
    }

    @SuppressWarnings("unchecked")
    protected <T> T findView(int id) {
        return (T) findViewById(id);
    }
}
