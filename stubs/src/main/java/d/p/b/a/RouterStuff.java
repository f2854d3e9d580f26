// Stand-in for RapidRouter's router (d.p.b.a.RouterStuff here), which no registry serves:
// matches a uri such as dbys://payrecord?type=1 to its activity and opens it with the query
// parameters as typed extras.
package d.p.b.a;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class RouterStuff {
    public interface Callback {
        void open(RouterStuff request);
    }

    private final Context context;
    private final HashMap<String, d.p.b.a.g.RouterTarget> routes;
    private final HashMap<String, d.p.b.a.g.RouterTarget> patterns;
    private String uri;
    private Callback callback;
    private Intent intent;

    RouterStuff(Context context, HashMap<String, d.p.b.a.g.RouterTarget> routes, HashMap<String, d.p.b.a.g.RouterTarget> patterns) {
        this.context = context;
        this.routes = routes;
        this.patterns = patterns;
    }

    public RouterStuff uri(String uri) {
        this.uri = uri;
        return this;
    }

    /** Opens the intent itself instead of the router. */
    public RouterStuff callback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /** The intent of the matched route (after go()). */
    public Intent getIntent() {
        return intent;
    }

    /** Opens the route of the uri; false when no route matches. */
    public boolean go() {
        if (uri == null) {
            return false;
        }
        Uri parsed = Uri.parse(uri);
        String key = parsed.getScheme() + "://" + parsed.getAuthority() + (parsed.getPath() == null ? "" : parsed.getPath());
        d.p.b.a.g.RouterTarget target = routes.get(key);
        if (target == null) {
            for (Map.Entry<String, d.p.b.a.g.RouterTarget> entry : patterns.entrySet()) {
                if (key.matches(entry.getKey())) {
                    target = entry.getValue();
                    break;
                }
            }
        }
        if (target == null) {
            return false;
        }
        intent = new Intent(context, target.target);
        if (target.params != null) {
            for (Map.Entry<String, Class> param : target.params.entrySet()) {
                String value = parsed.getQueryParameter(param.getKey());
                if (value != null) {
                    putExtra(param.getKey(), param.getValue(), value);
                }
            }
        }
        if (callback != null) {
            callback.open(this);
        } else {
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        return true;
    }

    private void putExtra(String name, Class type, String value) {
        try {
            if (type == Integer.class || type == int.class) {
                intent.putExtra(name, Integer.parseInt(value));
            } else if (type == Long.class || type == long.class) {
                intent.putExtra(name, Long.parseLong(value));
            } else if (type == Boolean.class || type == boolean.class) {
                intent.putExtra(name, Boolean.parseBoolean(value));
            } else {
                intent.putExtra(name, value);
            }
        } catch (NumberFormatException e) {
            intent.putExtra(name, value);
        }
    }
}
