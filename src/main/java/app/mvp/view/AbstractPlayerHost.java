/*
 * Collects Lifecycle and Destroyable objects and passes host resume, pause and destroy calls on to
 * them, in the order they were registered. Each list is created when its first object is
 * registered, and an object equal to one already listed is skipped. destroy calls the lifecycles
 * first, then the destroyables, then drops the context reference and both lists. The toast and
 * loading hooks are empty so that subclasses can fill them in.
 */
package app.mvp.view;

import android.content.Context;

import player.callback.Destroyable;
import player.callback.Lifecycle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractPlayerHost implements PlayerHost, Lifecycle {

    /**
     * Null until the first addLifecycle and again after destroy, which is why every loop below
     * checks for null first.
     */
    public List<Lifecycle> lifecycles;
    public List<Destroyable> destroyables;
    public WeakReference<Context> contextRef;

    public AbstractPlayerHost(Context context) {
        // Held weakly so the host never keeps the Context alive; getHostContext returns null once it
        // is collected and must not be called after destroy, which nulls contextRef.
        contextRef = new WeakReference<>(context);
    }

    @Override
    public PlayerHost addLifecycle(Lifecycle lifecycle) {
        if (null == lifecycles) {
            lifecycles = new ArrayList<>();
            lifecycles.add(lifecycle);
        } else {
            // contains compares with equals, so adding the same object twice keeps one entry, and
            // that object gets one call per event.
            if (!lifecycles.contains(lifecycle)) {
                lifecycles.add(lifecycle);
            }
        }
        return this;
    }

    @Override
    public PlayerHost onRadioItemSelected(Destroyable destroyable) {
        if (null == destroyables) {
            destroyables = new ArrayList<>();
            destroyables.add(destroyable);
        } else {
            if (!destroyables.contains(destroyable)) {
                destroyables.add(destroyable);
            }
        }
        return this;
    }

    @Override
    public Context getHostContext() {
        return contextRef.get();
    }

    @Override
    public void showHostToast(String playerTag) {
    }

    @Override
    public void showHostLoading(String playerName) {
    }

    @Override
    public void hideHostLoading() {
    }

    @Override
    public void resume() {
        if (null != lifecycles && !lifecycles.isEmpty()) {
            for (Lifecycle lifecycle : lifecycles) {
                lifecycle.resume();
            }
        }
    }

    @Override
    public void pause() {
        if (null != lifecycles && !lifecycles.isEmpty()) {
            for (Lifecycle lifecycle : lifecycles) {
                lifecycle.pause();
            }
        }
    }

    @Override
    public void destroy() {
        // Lifecycle extends Destroyable, so each lifecycle gets its own destroy call here before
        // any entry of the destroyables list is called.
        if (null != lifecycles && !lifecycles.isEmpty()) {
            for (Lifecycle lifecycle : lifecycles) {
                lifecycle.destroy();
            }
        }

        if (null != destroyables && !destroyables.isEmpty()) {
            for (Destroyable destroyable : destroyables) {
                destroyable.destroy();
            }
        }

        if (null != contextRef) {
            if (null != contextRef.get()) {
                contextRef.clear();
            }
            contextRef = null;
        }

        // Dropping both lists means anything registered after destroy starts a fresh list rather
        // than joining the old one.
        destroyables = null;
        lifecycles = null;
    }
}
