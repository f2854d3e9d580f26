// Stand-in for RapidRouter's entry (named d.p.b.a.a in this code), which no registry serves:
// holds the registered route tables and hands out routers over them.
package d.p.b.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class a {
    private static final List<d.p.b.a.d.a> factories = new ArrayList<>();

    /** Adds the routes of factory's table to every router made from now on. */
    public static synchronized void register(d.p.b.a.d.a factory) {
        factories.add(factory);
    }

    /** A router for context over the registered routes. */
    public static synchronized c_2 a(Context context) {
        HashMap<String, d.p.b.a.g.a> routes = new HashMap<>();
        HashMap<String, d.p.b.a.g.a> patterns = new HashMap<>();
        for (d.p.b.a.d.a factory : factories) {
            b_2 table = factory.c();
            table.b(routes);
            table.a(patterns);
        }
        return new c_2(context, routes, patterns);
    }
}
