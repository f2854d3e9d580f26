// Stand-in for RapidRouter's router (named d.p.b.a.c_2 in this code), which no registry serves:
// matches a uri such as dbys://payrecord?type=1 to its activity and opens it with the query
// parameters as typed extras.
package d.p.b.a;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class c_2 {
    public interface Callback {
        void a(c_2 request);
    }

    private final Context context;
    private final HashMap<String, d.p.b.a.g.a> routes;
    private final HashMap<String, d.p.b.a.g.a> patterns;
    private String uri;
    private Callback callback;
    private Intent intent;

    c_2(Context context, HashMap<String, d.p.b.a.g.a> routes, HashMap<String, d.p.b.a.g.a> patterns) {
        this.context = context;
        this.routes = routes;
        this.patterns = patterns;
    }

    public c_2 a(String uri) {
        this.uri = uri;
        return this;
    }

    /** Opens the intent itself instead of the router. */
    public c_2 a(Callback callback) {
        this.callback = callback;
        return this;
    }

    /** The intent of the matched route (after b()). */
    public Intent e() {
        return intent;
    }

    /** Opens the route of the uri; false when no route matches. */
    public boolean b() {
        if (uri == null) {
            return false;
        }
        Uri parsed = Uri.parse(uri);
        String key = parsed.getScheme() + "://" + parsed.getAuthority() + (parsed.getPath() == null ? "" : parsed.getPath());
        d.p.b.a.g.a target = routes.get(key);
        if (target == null) {
            for (Map.Entry<String, d.p.b.a.g.a> entry : patterns.entrySet()) {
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
            callback.a(this);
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
